package oracle.essbasedcrt.mdx;

/**
 * BaseTerm for propertytermimpl; it is a numeric, string and search
 * condition term.
 */
public interface PropertyTerm extends NumericExprTerm, StringExprTerm,
        SearchConditionTerm {

    /**
     * Definition of PropertyTermType.
     * 
     * @return PropertyTermType
     */
    int getPropertyType();

    /**
     * Set ValueExprType.
     * 
     * @param valueExprType
     *            valueExprType
     */
    void setValueExprType(int valueExprType);

    /**
     * Set PropertySpecTerm.
     * 
     * @param propSpecTerm
     *            propSpecTerm
     */
    void setPropSpecTerm(PropertySpecTerm propSpecTerm);

    /**
     * Retrieve the PropertySpecTerm.
     * 
     * @return PropertySpecTerm
     */
    PropertySpecTerm getPropSpecTerm();
}

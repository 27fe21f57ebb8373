package oracle.essbasedcrt.mdx;

/**
 * BaseTerm for propertyspectermimpl and it is subClass of BaseTerm.
 */
public interface PropertySpecTerm extends BaseTerm {

    /**
     * PropertySpecTermType.
     * 
     * @return PropertySpecTermType
     */
    int getPropertySpecType();
}

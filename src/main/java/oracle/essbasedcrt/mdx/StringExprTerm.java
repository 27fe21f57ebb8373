package oracle.essbasedcrt.mdx;

/**
 * StringExprTerm that issubclass of ValueExprTerm.
 */
public interface StringExprTerm extends ValueExprTerm {

    /**
     * Definition of StringExprTermType.
     * 
     * @return StringExprTermType
     */
    int getStringExprType();
}

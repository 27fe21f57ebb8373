package oracle.essbasedcrt.mdx;

/**
 * ValueExprTerm that issubclass of BaseTerm.
 */
public interface ValueExprTerm extends BaseTerm {

    /**
     * Definition of ValueExprTermType.
     * 
     * @return ValueExprTermType
     */
    int getValueExprType();
}

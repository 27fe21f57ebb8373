package oracle.essbasedcrt.mdx;

/**
 * NumericExprTerm that issubclass of ValueExprTerm.
 */
public interface NumericExprTerm extends ValueExprTerm {

    /**
     * NumericExprTermType.
     * 
     * @return NumericExprTermType.
     */
    int getNumericExprType();
}

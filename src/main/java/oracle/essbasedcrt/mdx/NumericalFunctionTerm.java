package oracle.essbasedcrt.mdx;

/**
 * NumericalFunctionTerm that issubclass of NumericExprTerm.
 */
public interface NumericalFunctionTerm extends NumericExprTerm {

    /**
     * based on current numericalFunction to retrieve the numericalFunctionType.
     * 
     * @return numericalFunctionType
     */
    int getNumericalFunctionType();
}

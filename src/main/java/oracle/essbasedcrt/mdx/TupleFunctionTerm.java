package oracle.essbasedcrt.mdx;

/**
 * TupleFunctionTerm that issubclass of TupleTerm.
 */
public interface TupleFunctionTerm extends TupleTerm {

    /**
     * based on current TupleFunction to retrieve the TupleFunctionType.
     * 
     * @return TupleFunctionType
     */
    int getTupleFunctionType();

}

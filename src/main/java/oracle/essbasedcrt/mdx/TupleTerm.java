package oracle.essbasedcrt.mdx;

/**
 * TupleTerm that issubclass of NumericExprTerm.
 */
public interface TupleTerm extends NumericExprTerm {

    /**
     * Definition of TupleTermType.
     * 
     * @return TupleTermType
     */
    int getTupleTermType();
}

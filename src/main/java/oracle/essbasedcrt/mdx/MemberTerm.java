package oracle.essbasedcrt.mdx;

/**
 * MemberTerm that issubclass of NumericExprTerm.
 */
public interface MemberTerm extends NumericExprTerm {

    /**
     * Definition of MemberTermType.
     * 
     * @return MemberTermType
     */
    int getMemberTermType();
}

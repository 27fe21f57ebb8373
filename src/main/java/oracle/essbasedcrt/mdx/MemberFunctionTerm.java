package oracle.essbasedcrt.mdx;

/**
 * Common Member Function Term.
 */
public interface MemberFunctionTerm extends MemberTerm {

    /**
     * Get MemberFunctoinTermType.
     * 
     * @return MemberFunctionTermType
     */
    int getMemberFunctionType();
}

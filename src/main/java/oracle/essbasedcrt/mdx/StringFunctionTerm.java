package oracle.essbasedcrt.mdx;

/**
 * StringFunctionTerm.
 */
public interface StringFunctionTerm extends StringExprTerm {

    /**
     * String function type.
     * 
     * @return String function type.
     */
    int getStringFunctionType();
}

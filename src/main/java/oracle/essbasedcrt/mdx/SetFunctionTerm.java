package oracle.essbasedcrt.mdx;

/**
 * SetFunctionTerm that issubclass of SetTerm.
 */
public interface SetFunctionTerm extends SetTerm {

    /**
     * Definition of SetFunctionTermType.
     * 
     * @return SetFunctionTermType
     */
    int getSetFunctionType();
}

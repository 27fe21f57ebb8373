package oracle.essbasedcrt.mdx;

/**
 * SetTerm that issubclass of BaseTerm.
 */
public interface SetTerm extends BaseTerm {

    /**
     * Definition of SetTermType.
     * 
     * @return SetTermType
     */
    int getSetTermType();
}

package oracle.essbasedcrt.mdx.setfunctionimpl;

import oracle.essbasedcrt.mdx.ESetFunctionType;
import oracle.essbasedcrt.mdx.ESetTermType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.SetFunctionTerm;
import oracle.essbasedcrt.mdx.SetTerm;
import oracle.essbasedcrt.mdx.impl.BaseTermImpl;

/**
 * The original MDX definition of <code>HIERARCHIZE</code>:
 * <pre><code>
 *   SetFunctionTerm:
 *       HIERARCHIZE ( Set {, POST } )
 * </code></pre>
 */
public class Hierarchize extends BaseTermImpl implements SetFunctionTerm {
    /* Argument 1: Set */
    private SetTerm m_oArgument1 = null;

    /* Argument 2: POST */
    private boolean m_bArgument2 = false;

    /**
     * To set the first argument
     */
    public void setArgument1(SetTerm set) {
        // A null set throws here, because the parent link is set without a null check.
        m_oArgument1 = set;
        set.setParentTerm(this);
    }

    /**
     * To retrieve the first argument
     */
    public SetTerm getArgument1() {
        return m_oArgument1;
    }

    /**
     * To set the second argument
     */   
    public void setArgument2(boolean post) {
        // POST is a flag, not a child term, so no parent link is set; it defaults to false.
        m_bArgument2 = post;
    }

    /**
     * To retrieve the second argument
     */
    public boolean getArgument2() {
        return m_bArgument2;
    }

    public String getFunctionName() {
        return "Hierarchize";
    }

    public StringBuffer toMDX() {
        StringBuffer sb = new StringBuffer();

        sb.append("Hierarchize ( " + m_oArgument1.toMDX());

        // Argument 2
        if (m_bArgument2 == true) {
            // POST is written only when the flag is true, giving "Hierarchize ( S, POST ) ".
            sb.append(", POST");
        }
        sb.append(" ) ");

        return sb;
    }

    public int getTermType() {
        return ETermType.HIERARCHIZE;
    }

    public int getSetTermType() {
        return ESetTermType.SETFUNCTIONTERM;
    }

    public int getSetFunctionType() {
        return ESetFunctionType.HIERARCHIZE;
    }
}

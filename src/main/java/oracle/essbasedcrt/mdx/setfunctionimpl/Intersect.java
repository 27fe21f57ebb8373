package oracle.essbasedcrt.mdx.setfunctionimpl;

import oracle.essbasedcrt.mdx.ESetFunctionType;
import oracle.essbasedcrt.mdx.ESetTermType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.SetFunctionTerm;
import oracle.essbasedcrt.mdx.SetTerm;
import oracle.essbasedcrt.mdx.impl.BaseTermImpl;

/**
 * The original MDX definition of <code>INTERSECT</code>:
 * <pre><code>
 *   SetFunctionTerm:
 *       INTERSECT ( Set, Set {, ALL } )
 * </code></pre>
 */
public class Intersect extends BaseTermImpl implements SetFunctionTerm {
    /* Argument 1: Set */
    private SetTerm m_oArgument1 = null;

    /* Argument 2: Set */
    private SetTerm m_oArgument2 = null;

    /* Argument 3: ALL */
    private boolean m_bArgument3 = false;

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
    public void setArgument2(SetTerm set) {
        // The second set is required; a null value throws when the parent link is set.
        m_oArgument2 = set;
        set.setParentTerm(this);
    }

    /**
     * To retrieve the second argument
     */
    public SetTerm getArgument2() {
        return m_oArgument2;
    }

    /**
     * To set the third argument
     */   
    public void setArgument3(boolean all) {
        // ALL is a flag, not a child term, so no parent link is set; it defaults to false.
        m_bArgument3 = all;
    }

    /**
     * To retrieve the third argument
     */
    public boolean getArgument3() {
        return m_bArgument3;
    }

    public String getFunctionName() {
        return "Intersect";
    }

    public StringBuffer toMDX() {
        StringBuffer sb = new StringBuffer();

        // Both sets must be set before rendering, or this line throws.
        sb.append("Intersect ( " + m_oArgument1.toMDX()
                  + ", " + m_oArgument2.toMDX());

        // Argument 3
        if (m_bArgument3 == true) {
            // ALL is written only when the flag is true, giving "Intersect ( A, B, ALL ) ".
            sb.append(", ALL");
        }

        sb.append(" ) ");

        return sb;
    }

    public int getTermType() {
        return ETermType.INTERSECT;
    }

    public int getSetTermType() {
        return ESetTermType.SETFUNCTIONTERM;
    }

    public int getSetFunctionType() {
        return ESetFunctionType.INTERSECT;
    }
}

package oracle.essbasedcrt.mdx.setfunctionimpl;

import oracle.essbasedcrt.mdx.ESetFunctionType;
import oracle.essbasedcrt.mdx.ESetTermType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.MemberTerm;
import oracle.essbasedcrt.mdx.SetFunctionTerm;
import oracle.essbasedcrt.mdx.impl.BaseTermImpl;

/**
 * The original MDX definition of <code>MEMBERRANGE</code>:
 * <pre><code>
 *   SetFunctionTerm:
 *       MEMBERRANGE ( Member, Member {, Layer {, Member } } )
 * </code></pre>
 */
public class MemberRange extends BaseTermImpl implements SetFunctionTerm {
    /* Argument 1: Member */
    private MemberTerm m_oArgument1 = null;

    /* Argument 2: Member */
    private MemberTerm m_oArgument2 = null;

    /* Argument 3: Layer */
    private int m_iArgument3 = -1;

    /* Argument 4: Member */
    private MemberTerm m_oArgument4 = null;

    /**
     * To set the first argument
     */
    public void setArgument1(MemberTerm net) {
        // Both range ends are required; a null value throws when the parent link is set.
        m_oArgument1 = net;
        net.setParentTerm(this);
    }

    /**
     * To retrieve the first argument
     */
    public MemberTerm getArgument1() {
        return m_oArgument1;
    }

    /**
     * To set the second argument
     */   
    public void setArgument2(MemberTerm member) {
        m_oArgument2 = member;
        member.setParentTerm(this);
    }

    /**
     * To retrieve the second argument
     */
    public MemberTerm getArgument2() {
        return m_oArgument2;
    }

    /**
     * To set the third argument
     */
    public void setArgument3(int layerType) {
        // The layer is a plain int; -1 means absent and is the default, so -1 can never be
        // rendered.
        m_iArgument3 = layerType;
    }

    /**
     * To retrieve the third argument
     */
    public int getArgument3() {
        return m_iArgument3;
    }

    /**
     * To set the fourth argument
     */   
    public void setArgument4(MemberTerm member) {
        m_oArgument4 = member;

        // Argument 4 is optional; null clears it.
        if (member != null) {
            member.setParentTerm(this);
        }
    }

    /**
     * To retrieve the fourth argument
     */
    public MemberTerm getArgument4() {
        return m_oArgument4;
    }

    public String getFunctionName() {
        return "MemberRange";
    }

    public StringBuffer toMDX() {
        StringBuffer sb = new StringBuffer();

        // Both range ends must be set before rendering, or this line throws.
        sb.append("MemberRange ( " + m_oArgument1.toMDX()
                  + ", " + m_oArgument2.toMDX());

        // Argument 3: Layer
        if (m_iArgument3 != -1) {
            // The layer is written as a bare number, for example "MemberRange ( A, B, 2 ) ".
            sb.append(", " + m_iArgument3);
        }

        // Argument 4: Member
        if (m_iArgument3 != -1 && m_oArgument4 != null) {
            // As with the nested arguments of other functions, argument 4 follows the layer and is
            // left out when the layer is -1, so it never takes the layer's place.
            sb.append(", " + m_oArgument4.toMDX());
        }

        sb.append(" ) ");

        return sb;
    }

    public int getTermType() {
        return ETermType.MEMBERRANGE;
    }

    public int getSetTermType() {
        return ESetTermType.SETFUNCTIONTERM;
    }

    public int getSetFunctionType() {
        return ESetFunctionType.MEMBERRANGE;
    }
}

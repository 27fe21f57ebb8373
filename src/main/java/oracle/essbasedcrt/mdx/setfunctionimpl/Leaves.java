/*
 * Models a LEAVES node that wraps one member term, links that member to itself as parent, and
 * writes it back out as MDX; the type getters return fixed codes for this node kind.
 */
package oracle.essbasedcrt.mdx.setfunctionimpl;

import oracle.essbasedcrt.mdx.ESetFunctionType;
import oracle.essbasedcrt.mdx.ESetTermType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.MemberTerm;
import oracle.essbasedcrt.mdx.SetFunctionTerm;
import oracle.essbasedcrt.mdx.impl.BaseTermImpl;

/**
 * The original MDX definition of <code>LEAVES</code>:
 * <pre><code>
 *   SetFunctionTerm:
 *       LEAVES ( Member )
 * </code></pre>
 */
public class Leaves extends BaseTermImpl implements SetFunctionTerm {
    /* The only argument: Member */
    private MemberTerm m_oArgument = null;

    /**
     * To set the argument
     */
    public void setArgument(MemberTerm member) {
        m_oArgument = member;
        // The member must be non-null, because it is dereferenced to record this node as its
        // parent.
        member.setParentTerm(this);
    }

    /**
     * To retrieve the argument
     */
    public MemberTerm getArgument() {
        return m_oArgument;
    }

    public String getFunctionName() {
        return "Leaves";
    }

    public StringBuffer toMDX() {
        StringBuffer sb = new StringBuffer();

        // setArgument must have run before this; a member [Market] gives "Leaves ( [Market] ) ".
        sb.append("Leaves ( " + m_oArgument.toMDX() + " ) ");

        return sb;
    }

    public int getTermType() {
        return ETermType.LEAVES;
    }

    public int getSetTermType() {
        return ESetTermType.SETFUNCTIONTERM;
    }

    public int getSetFunctionType() {
        return ESetFunctionType.LEAVES;
    }
}

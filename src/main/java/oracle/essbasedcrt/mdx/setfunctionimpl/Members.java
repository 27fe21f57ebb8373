package oracle.essbasedcrt.mdx.setfunctionimpl;

import oracle.essbasedcrt.mdx.BaseTerm;
import oracle.essbasedcrt.mdx.ESetFunctionType;
import oracle.essbasedcrt.mdx.ESetTermType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.SetFunctionTerm;
import oracle.essbasedcrt.mdx.impl.BaseTermImpl;

/**
 * The original MDX definition of <code>MEMBERS</code>:
 * <pre><code>
 *   SetFunctionTerm:
 *       MEMBERS ( LevelExpr )
 * </code></pre>
 */
public class Members extends BaseTermImpl implements SetFunctionTerm {
    /* The only argument: LevelExpr
     *
     * NOTE:
     * In the real MDX world and definition, this argument is defined as
     * LevelExpr, but in fact, the argument can be LevelExpr, LevelTerm,
     * or Hierarchy,...
     *
     */
    private BaseTerm m_oArgument = null;

    /**
     * To set the argument
     */
    public void setArgument(BaseTerm member) {
        // The argument may be any BaseTerm; a null value throws when the parent link is set.
        m_oArgument = member;
        member.setParentTerm(this);
    }

    /**
     * To retrieve the argument
     */
    public BaseTerm getArgument() {
        return m_oArgument;
    }

    public String getFunctionName() {
        return "Members";
    }

    public StringBuffer toMDX() {
        StringBuffer sb = new StringBuffer();

        // Unlike the other set functions, this output ends with " )" and has no trailing space.
        sb.append("Members ( " + m_oArgument.toMDX() + " )");

        return sb;
    }

    public int getTermType() {
        return ETermType.MEMBERS;
    }

    public int getSetTermType() {
        return ESetTermType.SETFUNCTIONTERM;
    }

    public int getSetFunctionType() {
        return ESetFunctionType.MEMBERS;
    }
}

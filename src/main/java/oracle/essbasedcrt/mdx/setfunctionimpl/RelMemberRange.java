/*
 * Models a RelMemberRange call as one node of an MDX term tree, holding five argument slots and
 * rendering them back to MDX text. Each setter stores its argument, and the term-valued setters
 * also make this node the child's parent. toMDX always writes the first three arguments, so they
 * must be set before it runs. It appends the integer fourth argument only when it is not -1, and
 * the member fifth argument only when it is non-null.
 */
package oracle.essbasedcrt.mdx.setfunctionimpl;

import oracle.essbasedcrt.mdx.ESetFunctionType;
import oracle.essbasedcrt.mdx.ESetTermType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.MemberTerm;
import oracle.essbasedcrt.mdx.NumericExprTerm;
import oracle.essbasedcrt.mdx.SetFunctionTerm;
import oracle.essbasedcrt.mdx.impl.BaseTermImpl;

public class RelMemberRange
    extends BaseTermImpl
    implements SetFunctionTerm
{
    private MemberTerm m_oArgument1 = null;
    private NumericExprTerm m_oArgument2 = null;
    private NumericExprTerm m_oArgument3 = null;
    /**
     * -1 means the fourth argument is absent, and toMDX leaves it out of the text.
     */
    private int m_iArgument4 = -1;
    private MemberTerm m_oArgument5 = null;

    /**
     * The argument must not be null, because setParentTerm is called on it unconditionally; the
     * same holds for the second and third setters.
     */
    public void setArgument1(MemberTerm net) {
        this.m_oArgument1 = net;
        net.setParentTerm(this);
    }

    public MemberTerm getArgument1() {
        return this.m_oArgument1;
    }

    public void setArgument2(NumericExprTerm net) {
        this.m_oArgument2 = net;
        net.setParentTerm(this);
    }

    public NumericExprTerm getArgument2() {
        return this.m_oArgument2;
    }

    public void setArgument3(NumericExprTerm net) {
        this.m_oArgument3 = net;
        net.setParentTerm(this);
    }

    public NumericExprTerm getArgument3() {
        return this.m_oArgument3;
    }

    public void setArgument4(int layerType) {
        this.m_iArgument4 = layerType;
    }

    public int getArgument4() {
        return this.m_iArgument4;
    }

    /**
     * Null is accepted here and clears the optional fifth argument; the parent link is set only
     * when a member is given.
     */
    public void setArgument5(MemberTerm member) {
        this.m_oArgument5 = member;
        if (member != null) {
            member.setParentTerm(this);
        }

    }

    public MemberTerm getArgument5() {
        return this.m_oArgument5;
    }

    public String getFunctionName() {
        return "RelMemberRange";
    }

    @Override
    public StringBuffer toMDX() {
        StringBuffer sb = new StringBuffer();
        sb.append("RelMemberRange ( " + this.m_oArgument1.toMDX() + ", "
                      + this.m_oArgument2.toMDX() + ", "
                      + this.m_oArgument3.toMDX());
        // Worked example: if the first three terms render as a, b and c, the fourth is 3 and there
        // is no fifth, the result is "RelMemberRange ( a, b, c, 3 ) ".
        if (this.m_iArgument4 != -1) {
            sb.append(", " + this.m_iArgument4);
        }
        if (this.m_oArgument5 != null) {
            sb.append(", " + this.m_oArgument5.toMDX());
        }
        sb.append(" ) ");
        return sb;
    }

    /**
     * These three codes place the node at three levels: the general term kind, the set-term
     * category (set function), and the specific set function.
     */
    @Override
    public int getTermType() {
        return ETermType.RELMEMBERRANGE;
    }

    @Override
    public int getSetTermType() {
        return ESetTermType.SETFUNCTIONTERM;
    }

    @Override
    public int getSetFunctionType() {
        return ESetFunctionType.RELMEMBERRANGE;
    }
}

/*
 * Represents an MDX Union of two required sets, plus a boolean flag. Each set setter makes this
 * node the set's parent, and both sets must be set before toMDX. The flag defaults to false and,
 * when true, adds the ALL keyword as a third argument.
 */
package oracle.essbasedcrt.mdx.setfunctionimpl;

import oracle.essbasedcrt.mdx.ESetFunctionType;
import oracle.essbasedcrt.mdx.ESetTermType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.SetFunctionTerm;
import oracle.essbasedcrt.mdx.SetTerm;
import oracle.essbasedcrt.mdx.impl.BaseTermImpl;

public class Union
    extends BaseTermImpl
    implements SetFunctionTerm
{
    private SetTerm m_oArgument1 = null;
    private SetTerm m_oArgument2 = null;
    /**
     * False by default, so the ALL keyword is written only after setArgument3(true).
     */
    private boolean m_bArgument3 = false;

    /**
     * The set must not be null, because the parent link is set on it directly; setArgument2
     * behaves the same way.
     */
    public void setArgument1(SetTerm set) {
        this.m_oArgument1 = set;
        set.setParentTerm(this);
    }

    public SetTerm getArgument1() {
        return this.m_oArgument1;
    }

    public void setArgument2(SetTerm set) {
        this.m_oArgument2 = set;
        set.setParentTerm(this);
    }

    public SetTerm getArgument2() {
        return this.m_oArgument2;
    }

    public void setArgument3(boolean all) {
        this.m_bArgument3 = all;
    }

    public boolean getArgument3() {
        return this.m_bArgument3;
    }

    public String getFunctionName() {
        return "Union";
    }

    @Override
    public StringBuffer toMDX() {
        StringBuffer sb = new StringBuffer();
        sb.append("Union ( " + this.m_oArgument1.toMDX() + ", " +
                      this.m_oArgument2.toMDX());
        // Example: sets a and b give "Union ( a, b ) ", and with the flag true they give "Union (
        // a, b, ALL ) ".
        if (this.m_bArgument3) {
            sb.append(", " + "ALL");
        }
        sb.append(" ) ");
        return sb;
    }

    @Override
    public int getTermType() {
        return ETermType.UNION;
    }

    @Override
    public int getSetTermType() {
        return ESetTermType.SETFUNCTIONTERM;
    }

    @Override
    public int getSetFunctionType() {
        return ESetFunctionType.UNION;
    }
}

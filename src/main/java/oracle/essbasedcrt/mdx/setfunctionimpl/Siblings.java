/*
 * Represents a Siblings set function in an MDX term tree: a member argument plus two optional
 * integer flags. The first flag is compared with the ELeftRightAllType constants and the second
 * with the EIncludeExcludeMemberType constants. toMDX writes the member, then each flag that is
 * not -1 as the keyword returned by getArgument2Name or getArgument3Name. The member must be set
 * before toMDX runs, since its toMDX is called unconditionally.
 */
package oracle.essbasedcrt.mdx.setfunctionimpl;

import oracle.essbasedcrt.mdx.EIncludeExcludeMemberType;
import oracle.essbasedcrt.mdx.ELeftRightAllType;
import oracle.essbasedcrt.mdx.ESetFunctionType;
import oracle.essbasedcrt.mdx.ESetTermType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.MemberTerm;
import oracle.essbasedcrt.mdx.SetFunctionTerm;
import oracle.essbasedcrt.mdx.impl.BaseTermImpl;

public class Siblings
    extends BaseTermImpl
    implements SetFunctionTerm
{
    private MemberTerm m_oArgument1 = null;
    /**
     * -1 for either flag means it was never set, and toMDX omits it; any other value is printed
     * through its name method.
     */
    private int m_iArgument2 = -1;
    private int m_iArgument3 = -1;

    /**
     * The member must not be null, because the parent link is set on it unconditionally.
     */
    public void setArgument1(MemberTerm member) {
        this.m_oArgument1 = member;
        member.setParentTerm(this);
    }

    public MemberTerm getArgument1() {
        return this.m_oArgument1;
    }

    public void setArgument2(int lra) {
        this.m_iArgument2 = lra;
    }

    public int getArgument2() {
        return this.m_iArgument2;
    }

    public void setArgument3(int ie) {
        this.m_iArgument3 = ie;
    }

    public int getArgument3() {
        return this.m_iArgument3;
    }

    /**
     * Tests the second argument against LEFT, RIGHT and ALL in turn. Any other value, -1 included,
     * yields "UNKNOWN" rather than an exception.
     */
    public String getArgument2Name() {
        String name = null;
        if (this.m_iArgument2 == ELeftRightAllType.LEFT) {
            name = "LEFT";
        } else if (this.m_iArgument2 == ELeftRightAllType.RIGHT) {
            name = "RIGHT";
        } else if (this.m_iArgument2 == ELeftRightAllType.ALL) {
            name = "ALL";
        } else {
            name = "UNKNOWN";
        }
        return name;
    }

    /**
     * Uses the same scheme for the third argument with the EXCLUDE and INCLUDE constants, falling
     * back to "UNKNOWN" for anything else.
     */
    public String getArgument3Name() {
        String name = null;
        if (this.m_iArgument3 == EIncludeExcludeMemberType.EXCLUDE) {
            name = "EXCLUDE";
        } else if (this.m_iArgument3 == EIncludeExcludeMemberType.INCLUDE) {
            name = "INCLUDE";
        } else {
            name = "UNKNOWN";
        }
        return name;
    }

    public String getFunctionName() {
        return "Siblings";
    }

    @Override
    public StringBuffer toMDX() {

        StringBuffer sb = new StringBuffer();
        sb.append("Siblings ( " + this.m_oArgument1.toMDX());
        // Each flag is checked on its own, so the third can appear without the second. For
        // example, a member rendering as m with only the third set to INCLUDE gives "Siblings ( m,
        // INCLUDE ) ".
        if (this.m_iArgument2 != -1) {
            sb.append(", " + this.getArgument2Name());
        }
        if (this.m_iArgument3 != -1) {
            sb.append(", " + this.getArgument3Name());
        }
        sb.append(" ) ");
        return sb;
    }

    @Override
    public int getTermType() {
        return ETermType.SIBLINGS;
    }

    @Override
    public int getSetTermType() {
        return ESetTermType.SETFUNCTIONTERM;
    }

    @Override
    public int getSetFunctionType() {
        return ESetFunctionType.SIBLINGS;
    }
}

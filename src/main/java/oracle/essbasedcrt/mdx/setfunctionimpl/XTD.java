/*
 * Represents one of the period-to-date MDX functions, choosing which from an integer type code and
 * rendering an optional member argument. getFunctionName derives the function keyword from that
 * code, and toMDX uses it as the call name. setXTDFunctionType must be called with one of the
 * eight EXTDFunctionType constants before getFunctionName or toMDX, otherwise both throw. The
 * member argument may be null, giving an empty argument list.
 */
package oracle.essbasedcrt.mdx.setfunctionimpl;

import oracle.essbasedcrt.mdx.ESetFunctionType;
import oracle.essbasedcrt.mdx.ESetTermType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.EXTDFunctionType;
import oracle.essbasedcrt.mdx.MemberTerm;
import oracle.essbasedcrt.mdx.SetFunctionTerm;
import oracle.essbasedcrt.mdx.impl.BaseTermImpl;

public class XTD
    extends BaseTermImpl
    implements SetFunctionTerm
{
    private MemberTerm m_oArgument = null;
    /**
     * -1 until set; only the eight EXTDFunctionType values tested in getFunctionName produce a
     * name.
     */
    private int m_iXTDFunctionType = -1;

    /**
     * Null is accepted and means the function is written with no argument; the parent link is set
     * only for a real member.
     */
    public void setArgument(MemberTerm member) {
        this.m_oArgument = member;
        if (member != null) {
            member.setParentTerm(this);
        }
    }

    public MemberTerm getArgument() {
        return this.m_oArgument;
    }

    public int getXTDFunctionType() {
        return this.m_iXTDFunctionType;
    }

    public void setXTDFunctionType(int type) {
        this.m_iXTDFunctionType = type;
    }

    /**
     * Unlike the fixed names in the other set-function classes, this name depends on state. The
     * type is compared against DTD, HTD, MTD, PTD, QTD, STD, WTD and YTD in turn, and any other
     * value throws a RuntimeException.
     */
    public String getFunctionName() {
        String op = null;
        if (this.m_iXTDFunctionType == EXTDFunctionType.DTD) {
            op = "DTD";
        } else if (this.m_iXTDFunctionType == EXTDFunctionType.HTD) {
            op = "HTD";
        } else if (this.m_iXTDFunctionType == EXTDFunctionType.MTD) {
            op = "MTD";
        } else if (this.m_iXTDFunctionType == EXTDFunctionType.PTD) {
            op = "PTD";
        } else if (this.m_iXTDFunctionType == EXTDFunctionType.QTD) {
            op = "QTD";
        } else if (this.m_iXTDFunctionType == EXTDFunctionType.STD) {
            op = "STD";
        } else if (this.m_iXTDFunctionType == EXTDFunctionType.WTD) {
            op = "WTD";
        } else if (this.m_iXTDFunctionType == EXTDFunctionType.YTD) {
            op = "YTD";
        } else {
            throw new RuntimeException("Invilid XTD Function Type in XTD!!!");
        }
        return op;
    }

    @Override
    public StringBuffer toMDX() {
        StringBuffer sb = new StringBuffer();
        // getFunctionName is called first, so an unset or unknown type fails before any argument
        // is rendered. For example, YTD with member m gives "YTD ( m ) ", and with no member "YTD
        // (  ) ".
        sb.append(this.getFunctionName() + " ( ");
        if (this.m_oArgument != null) {
            sb.append(this.m_oArgument.toMDX());
        }
        sb.append(" ) ");
        return sb;
    }

    @Override
    public int getTermType() {
        return ETermType.XTD;
    }

    @Override
    public int getSetTermType() {
        return ESetTermType.SETFUNCTIONTERM;
    }

    @Override
    public int getSetFunctionType() {
        return ESetFunctionType.XTD;
    }
}

/*
 * Represents an MDX Tail call with a required set and an optional numeric expression, and links
 * each child to this term as its parent. toMDX writes the set, then the numeric expression only
 * when it is present, so the count can be left out entirely. The set must be assigned before toMDX
 * runs.
 */
package oracle.essbasedcrt.mdx.setfunctionimpl;

import oracle.essbasedcrt.mdx.ESetFunctionType;
import oracle.essbasedcrt.mdx.ESetTermType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.NumericExprTerm;
import oracle.essbasedcrt.mdx.SetFunctionTerm;
import oracle.essbasedcrt.mdx.SetTerm;
import oracle.essbasedcrt.mdx.impl.BaseTermImpl;

public class Tail
    extends BaseTermImpl
    implements SetFunctionTerm
{
    private SetTerm m_oArgument1 = null;
    private NumericExprTerm m_oArgument2 = null;

    /**
     * The set must not be null, because the parent link is set on it unconditionally.
     */
    public void setArgument1(SetTerm set) {
        this.m_oArgument1 = set;
        set.setParentTerm(this);
    }

    public SetTerm getArgument1() {
        return this.m_oArgument1;
    }

    /**
     * Null is accepted and means no count argument.
     */
    public void setArgument2(NumericExprTerm net) {
        this.m_oArgument2 = net;
        if (net != null) {
            net.setParentTerm(this);
        }
    }

    public NumericExprTerm getArgument2() {
        return this.m_oArgument2;
    }

    public String getFunctionName() {
        return "Tail";
    }

    @Override
    public StringBuffer toMDX() {
        StringBuffer sb = new StringBuffer();
        sb.append("Tail ( " + this.m_oArgument1.toMDX());
        // With set s and no count the text is "Tail ( s ) "; with a count rendering as 3 it is
        // "Tail ( s, 3 ) ".
        if (this.m_oArgument2 != null) {
            sb.append(", " + this.m_oArgument2.toMDX());
        }

        sb.append(" ) ");
        return sb;
    }

    @Override
    public int getTermType() {
        return ETermType.TAIL;
    }

    @Override
    public int getSetTermType() {
        return ESetTermType.SETFUNCTIONTERM;
    }

    @Override
    public int getSetFunctionType() {
        return ESetFunctionType.TAIL;
    }
}

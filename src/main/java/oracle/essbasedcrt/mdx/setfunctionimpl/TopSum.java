/*
 * Represents an MDX TopSum call built from a required set and two required numeric expressions,
 * each held as a child term whose parent is this node. The setters dereference their argument, so
 * null is not allowed. toMDX renders the three children in order with no optional parts, so all
 * three must be set before it is called.
 */
package oracle.essbasedcrt.mdx.setfunctionimpl;

import oracle.essbasedcrt.mdx.ESetFunctionType;
import oracle.essbasedcrt.mdx.ESetTermType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.NumericExprTerm;
import oracle.essbasedcrt.mdx.SetFunctionTerm;
import oracle.essbasedcrt.mdx.SetTerm;
import oracle.essbasedcrt.mdx.impl.BaseTermImpl;

public class TopSum
    extends BaseTermImpl
    implements SetFunctionTerm
{
    private SetTerm m_oArgument1 = null;
    private NumericExprTerm m_oArgument2 = null;
    private NumericExprTerm m_oArgument3 = null;

    /**
     * Must not be null, because setParentTerm is invoked directly; the same holds for the second
     * and third setters.
     */
    public void setArgument1(SetTerm set) {
        this.m_oArgument1 = set;
        set.setParentTerm(this);
    }

    public SetTerm getArgument1() {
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

    public String getFunctionName() {
        return "TopSum";
    }

    @Override
    public StringBuffer toMDX() {
        // For arguments rendering as s, 500 and m the text is "TopSum ( s, 500, m ) ".
        StringBuffer sb = new StringBuffer();
        sb.append("TopSum ( " + this.m_oArgument1.toMDX() + ", " +
                      this.m_oArgument2.toMDX() + ", " +
                      this.m_oArgument3.toMDX() + " ) ");
        return sb;
    }

    /**
     * The term code, set-term category and set-function code classify this node for code that
     * dispatches on term kind.
     */
    @Override
    public int getTermType() {
        return ETermType.TOPSUM;
    }

    @Override
    public int getSetTermType() {
        return ESetTermType.SETFUNCTIONTERM;
    }

    @Override
    public int getSetFunctionType() {
        return ESetFunctionType.TOPSUM;
    }
}

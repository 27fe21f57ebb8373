/*
 * Holds an MDX TopCount call as a term node whose arguments are a set, a numeric expression and an
 * optional third numeric expression. Each setter makes the given child point back to this node as
 * its parent. toMDX always writes the first two arguments, so they must be set before it runs, and
 * it adds the third only when non-null.
 */
package oracle.essbasedcrt.mdx.setfunctionimpl;

import oracle.essbasedcrt.mdx.ESetFunctionType;
import oracle.essbasedcrt.mdx.ESetTermType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.NumericExprTerm;
import oracle.essbasedcrt.mdx.SetFunctionTerm;
import oracle.essbasedcrt.mdx.SetTerm;
import oracle.essbasedcrt.mdx.impl.BaseTermImpl;

public class TopCount
    extends BaseTermImpl
    implements SetFunctionTerm
{

    private SetTerm m_oArgument1 = null;
    private NumericExprTerm m_oArgument2 = null;
    private NumericExprTerm m_oArgument3 = null;

    /**
     * The set must not be null, because setParentTerm is called on it unconditionally;
     * setArgument2 has the same requirement.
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

    /**
     * The third argument is optional: null clears it and skips the parent link.
     */
    public void setArgument3(NumericExprTerm net) {
        this.m_oArgument3 = net;
        if (net != null) {
            net.setParentTerm(this);
        }
    }

    public NumericExprTerm getArgument3() {
        return this.m_oArgument3;
    }

    public String getFunctionName() {
        return "TopCount";
    }

    @Override
    public StringBuffer toMDX() {
        StringBuffer sb = new StringBuffer();
        sb.append("TopCount ( " + this.m_oArgument1.toMDX() + ", " +
                      this.m_oArgument2.toMDX());
        // Example: arguments s and 10 with no third give "TopCount ( s, 10 ) ", and adding m as
        // the third gives "TopCount ( s, 10, m ) ".
        if (this.m_oArgument3 != null) {
            sb.append(", " + this.m_oArgument3.toMDX());
        }
        sb.append(" ) ");
        return sb;
    }

    @Override
    public int getTermType() {
        return ETermType.TOPCOUNT;
    }

    @Override
    public int getSetTermType() {
        return ESetTermType.SETFUNCTIONTERM;
    }

    @Override
    public int getSetFunctionType() {
        return ESetFunctionType.TOPCOUNT;
    }
}

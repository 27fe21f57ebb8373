/*
 * Represents an MDX Uda call with a term as its first argument and a string expression as its
 * second. Both setters make the given child point back to this node, so neither accepts null.
 * toMDX renders both children unconditionally, so both must be set before it is called.
 */
package oracle.essbasedcrt.mdx.setfunctionimpl;

import oracle.essbasedcrt.mdx.BaseTerm;
import oracle.essbasedcrt.mdx.ESetFunctionType;
import oracle.essbasedcrt.mdx.ESetTermType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.SetFunctionTerm;
import oracle.essbasedcrt.mdx.StringExprTerm;
import oracle.essbasedcrt.mdx.impl.BaseTermImpl;

public class Uda
    extends BaseTermImpl
    implements SetFunctionTerm
{

    /**
     * Typed as BaseTerm, so any term kind is accepted as the first argument; the type is not
     * narrowed here.
     */
    private BaseTerm m_oArgument1 = null;
    private StringExprTerm m_oArgument2 = null;

    /**
     * Must not be null, because setParentTerm is called on it unconditionally.
     */
    public void setArgument1(BaseTerm dmt) {
        this.m_oArgument1 = dmt;
        dmt.setParentTerm(this);
    }

    public BaseTerm getArgument1() {
        return this.m_oArgument1;
    }

    public void setArgument2(StringExprTerm set) {
        this.m_oArgument2 = set;
        set.setParentTerm(this);
    }

    public StringExprTerm getArgument2() {
        return this.m_oArgument2;
    }

    public String getFunctionName() {
        return "Uda";
    }

    @Override
    public StringBuffer toMDX() {
        StringBuffer sb = new StringBuffer();
        // For arguments rendering as d and "s" the text is "Uda ( d, "s" ) ".
        sb.append("Uda ( " + this.m_oArgument1.toMDX() + ", " +
                      this.m_oArgument2.toMDX() + " ) ");
        return sb;
    }

    @Override
    public int getTermType() {
        return ETermType.UDA;
    }

    @Override
    public int getSetTermType() {
        return ESetTermType.SETFUNCTIONTERM;
    }

    @Override
    public int getSetFunctionType() {
        return ESetFunctionType.UDA;
    }
}

/*
 * Represents an MDX TupleRange call between two tuples, both required. Each setter stores its
 * tuple and makes this node the tuple's parent. toMDX joins the two rendered tuples, so both must
 * be set before it runs.
 */
package oracle.essbasedcrt.mdx.setfunctionimpl;

import oracle.essbasedcrt.mdx.ESetFunctionType;
import oracle.essbasedcrt.mdx.ESetTermType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.SetFunctionTerm;
import oracle.essbasedcrt.mdx.TupleTerm;
import oracle.essbasedcrt.mdx.impl.BaseTermImpl;

public class TupleRange
    extends BaseTermImpl
    implements SetFunctionTerm
{
    private TupleTerm m_oArgument1 = null;
    private TupleTerm m_oArgument2 = null;

    /**
     * The tuple must not be null, because the parent link is set on it directly; setArgument2 has
     * the same rule.
     */
    public void setArgument1(TupleTerm tuple) {
        this.m_oArgument1 = tuple;
        tuple.setParentTerm(this);
    }

    public TupleTerm getArgument1() {
        return this.m_oArgument1;
    }

    public void setArgument2(TupleTerm tuple) {
        this.m_oArgument2 = tuple;
        tuple.setParentTerm(this);
    }

    public TupleTerm getArgument2() {
        return this.m_oArgument2;
    }

    public String getFunctionName() {
        return "TupleRange";
    }

    @Override
    public StringBuffer toMDX() {
        StringBuffer sb = new StringBuffer();
        // For tuples rendering as t1 and t2 the text is "TupleRange ( t1, t2 ) ".
        sb.append("TupleRange ( " + this.m_oArgument1.toMDX() + ", " +
                      this.m_oArgument2.toMDX() + " ) ");
        return sb;
    }

    @Override
    public int getTermType() {
        return ETermType.TUPLERANGE;
    }

    @Override
    public int getSetTermType() {
        return ESetTermType.SETFUNCTIONTERM;
    }

    @Override
    public int getSetFunctionType() {
        return ESetFunctionType.TUPLERANGE;
    }
}

package oracle.essbasedcrt.mdx.setfunctionimpl;

import oracle.essbasedcrt.mdx.ESetFunctionType;
import oracle.essbasedcrt.mdx.ESetTermType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.NumericExprTerm;
import oracle.essbasedcrt.mdx.SetFunctionTerm;
import oracle.essbasedcrt.mdx.SetTerm;
import oracle.essbasedcrt.mdx.impl.BaseTermImpl;

/**
 * The original MDX definition of <code>HEAD</code>:
 * <pre><code>
 *   SetFunctionTerm:
 *       HEAD ( Set {, NumericExpr } )
 * </code></pre>
 */
public class Head extends BaseTermImpl implements SetFunctionTerm {
    /* Argument 1: Set */
    private SetTerm m_oArgument1 = null;

    /* Argument 2: NumericExpr */
    private NumericExprTerm m_oArgument2 = null;

    /**
     * To set the first argument
     */
    public void setArgument1(SetTerm set) {
        // A null set throws here, because the parent link is set without a null check.
        m_oArgument1 = set;
        set.setParentTerm(this);
    }

    /**
     * To retrieve the first argument
     */
    public SetTerm getArgument1() {
        return m_oArgument1;
    }

    /**
     * To set the second argument
     */
    public void setArgument2(NumericExprTerm net) {
        m_oArgument2 = net;

        // The count is optional: null is accepted and clears it, and then only the set is
        // rendered.
        if (net != null) {
            net.setParentTerm(this);
        }
    }

    /**
     * To retrieve the second argument
     */
    public NumericExprTerm getArgument2() {
        return m_oArgument2;
    }

    public String getFunctionName() {
        return "Head";
    }

    public StringBuffer toMDX() {
        StringBuffer sb = new StringBuffer();

        // Argument 1 must be set before rendering, or this line throws.
        sb.append("Head ( " + m_oArgument1.toMDX());

        // Argument 2
        if (m_oArgument2 != null) {
            // With a count the output reads "Head ( S, N ) ", and without one "Head ( S ) ".
            sb.append(", " + m_oArgument2.toMDX());
        }

        sb.append(" ) ");

        return sb;
    }

    public int getTermType() {
        return ETermType.HEAD;
    }

    public int getSetTermType() {
        return ESetTermType.SETFUNCTIONTERM;
    }

    public int getSetFunctionType() {
        return ESetFunctionType.HEAD;
    }
}

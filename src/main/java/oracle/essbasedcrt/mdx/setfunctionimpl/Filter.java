package oracle.essbasedcrt.mdx.setfunctionimpl;

import oracle.essbasedcrt.mdx.ESetFunctionType;
import oracle.essbasedcrt.mdx.ESetTermType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.SearchConditionTerm;
import oracle.essbasedcrt.mdx.SetFunctionTerm;
import oracle.essbasedcrt.mdx.SetTerm;
import oracle.essbasedcrt.mdx.impl.BaseTermImpl;

/**
 * The original MDX definition of <code>FILTER</code>:
 * <pre><code>
 *   SetFunctionTerm:
 *       FILTER ( Set, SearchCondition )
 * </code></pre>
 */
public class Filter extends BaseTermImpl implements SetFunctionTerm {
    /* Argument 1: Set */
    private SetTerm m_oArgument1 = null;

    /* Argument 2: SearchCondition */
    private SearchConditionTerm m_oArgument2 = null;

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
    public void setArgument2(SearchConditionTerm set) {
        // Unlike the optional arguments of other functions, the search condition is required: null
        // throws when the parent link is set.
        m_oArgument2 = set;
        set.setParentTerm(this);
    }

    /**
     * To retrieve the second argument
     */
    public SearchConditionTerm getArgument2() {
        return m_oArgument2;
    }

    public String getFunctionName() {
        return "Filter";
    }

    public StringBuffer toMDX() {
        StringBuffer sb = new StringBuffer();

        // Both arguments must be set before rendering, or this line throws; output has the form
        // "Filter ( S, C ) ".
        sb.append("Filter ( " + m_oArgument1.toMDX()
                  + ", " + m_oArgument2.toMDX() + " ) ");

        return sb;
    }

    public int getTermType() {
        return ETermType.FILTER;
    }

    public int getSetTermType() {
        return ESetTermType.SETFUNCTIONTERM;
    }

    public int getSetFunctionType() {
        return ESetFunctionType.FILTER;
    }
}

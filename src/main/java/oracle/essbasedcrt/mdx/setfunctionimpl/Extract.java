/*
 * Models an EXTRACT set-function node that holds one set term and an ordered list of dimension
 * terms, and writes them back out as MDX text. Each setter or adder links its child to this node
 * through setParentTerm. toMDX reads the set directly, so setArgument1 must run first. Dimensions
 * are optional and appear in the order addDimTerm received them, and the three type getters return
 * fixed codes for this node kind.
 */
package oracle.essbasedcrt.mdx.setfunctionimpl;

import java.util.ArrayList;
import java.util.Iterator;

import oracle.essbasedcrt.mdx.DimensionTerm;
import oracle.essbasedcrt.mdx.ESetFunctionType;
import oracle.essbasedcrt.mdx.ESetTermType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.SetFunctionTerm;
import oracle.essbasedcrt.mdx.SetTerm;
import oracle.essbasedcrt.mdx.impl.BaseTermImpl;

/**
 * The original MDX definition of <code>EXTRACT</code>:
 * <pre><code>
 *   SetFunctionTerm:
 *       EXTRACT ( Set, Dimension {, Dimension } )
 * </code></pre>
 */
public class Extract extends BaseTermImpl implements SetFunctionTerm {
    /* Argument 1: Set */
    private SetTerm m_oArgument1 = null;

    /* Argument 2: Dimension */
    private ArrayList<DimensionTerm> m_oArgument2 = null;

    /**
     * To set the first argument
     */
    public void setArgument1(SetTerm set) {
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
     * To add dimToExtract
     */
    public void addDimTerm(DimensionTerm dim) {
        // The list is created on first use, so getArgument2 returns null rather than an empty list
        // until a dimension is added.
        if (m_oArgument2 == null) {
            m_oArgument2 = new ArrayList<DimensionTerm>();
        }
        // Duplicates are kept, so adding the same dimension twice renders it twice.
        m_oArgument2.add(dim);
        dim.setParentTerm(this);
    }

    /**
     * To retrieve the second argument
     */
    public ArrayList<DimensionTerm> getArgument2() {
        return m_oArgument2;
    }

    public String getFunctionName() {
        return "Extract";
    }

    public StringBuffer toMDX() {
        StringBuffer sb = new StringBuffer();

        // With set {[Jan]} and dimensions [Product], [Market] the result is "Extract ( {[Jan]},
        // [Product], [Market] ) ".
        sb.append("Extract ( " + m_oArgument1.toMDX());
        // Argument 2
        if (m_oArgument2 != null) {
            Iterator<DimensionTerm> iter = m_oArgument2.iterator();
            while (iter.hasNext()) {
                sb.append(", " + iter.next().toMDX());
            }
        }
        sb.append(" ) ");

        return sb;
    }

    public int getTermType() {
        return ETermType.EXTRACT;
    }

    public int getSetTermType() {
        return ESetTermType.SETFUNCTIONTERM;
    }

    public int getSetFunctionType() {
        return ESetFunctionType.EXTRACT;
    }
}

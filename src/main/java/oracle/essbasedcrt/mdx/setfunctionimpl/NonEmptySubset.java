/*
 * Models a NONEMPTYSUBSET node with a required set, an optional condition term and an optional
 * list of dimension terms, each linked to this node as parent and written back out as MDX by
 * toMDX. The arguments nest when rendered: dimensions are written only when a condition is
 * present, so a node with dimensions but no condition prints just the set. setArgument1 must run
 * before toMDX, which reads the set directly.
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
import oracle.essbasedcrt.mdx.ValueExprTerm;
import oracle.essbasedcrt.mdx.impl.BaseTermImpl;

/**
 * The original MDX definition of <code>NONEMPTYSUBSET</code>:
 * <pre><code>
 *   SetFunctionTerm:
 *       NONEMPTYSUBSET ( Set, LogicCondition {, DimLaunch } )
 * </code></pre>
 */
public class NonEmptySubset extends BaseTermImpl implements SetFunctionTerm {
    /* Argument 1: Set */
    private SetTerm m_oArgument1 = null;

    /* Argument 2: LogicCondition */
    private ValueExprTerm m_oArgument2 = null;

    /* Argument 3: DimLaunch */
    private ArrayList<DimensionTerm> m_oArgument3 = null;

    /**
     * To set the first argument
     */
    public void setArgument1(SetTerm set) {
        m_oArgument1 = set;
        set.setParentTerm(this);
    }

    /**
     * To retrieve the second argument
     */
    public ValueExprTerm getArgument2() {
        return m_oArgument2;
    }

    /**
     * To set the second argument
     */
    public void setArgument2(ValueExprTerm vet) {
        m_oArgument2 = vet;

        // A null condition is accepted, and it leaves the argument out of the rendered text.
        if (vet != null) {
            vet.setParentTerm(this);
        }
    }

    /**
     * To retrieve the first argument
     */
    public SetTerm getArgument1() {
        return m_oArgument1;
    }

    /**
     * To add dim
     */
    public void addDimTerm(DimensionTerm dim) {
        // The list is created on first add, so getArgument3 stays null until then; duplicates are
        // kept in insertion order.
        if (m_oArgument3 == null) {
            m_oArgument3 = new ArrayList<DimensionTerm>();
        }
        m_oArgument3.add(dim);
        dim.setParentTerm(this);
    }

    /**
     * To retrieve the third argument
     */
    public ArrayList<DimensionTerm> getArgument3() {
        return m_oArgument3;
    }

    public String getFunctionName() {
        return "NonEmptySubset";
    }

    public StringBuffer toMDX() {
        StringBuffer sb = new StringBuffer();

        sb.append("NonEmptySubset ( " + m_oArgument1.toMDX());

        // Argument 2: LogicCondition
        if (m_oArgument2 != null) {
            // Dimensions are checked only inside this branch: with condition c and dimensions
            // [Product], [Market] the output is "NonEmptySubset ( s, c, [Product], [Market] ) ",
            // but without c it is "NonEmptySubset ( s ) ".
            sb.append(", " + m_oArgument2.toMDX());

            // Argument 3: Dimension
            if (m_oArgument3 != null) {
                Iterator<DimensionTerm> iter = m_oArgument3.iterator();
                while (iter.hasNext()) {
                    sb.append(", " + iter.next().toMDX());
                }
            }
        }
        sb.append(" ) ");

        return sb;
    }

    public int getTermType() {
        return ETermType.NONEMPTYSUBSET;
    }

    public int getSetTermType() {
        return ESetTermType.SETFUNCTIONTERM;
    }

    public int getSetFunctionType() {
        return ESetFunctionType.NONEMPTYSUBSET;
    }
}

package oracle.essbasedcrt.mdx.setfunctionimpl;

import oracle.essbasedcrt.mdx.ESetFunctionType;
import oracle.essbasedcrt.mdx.ESetTermType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.LayerTerm;
import oracle.essbasedcrt.mdx.MemberTerm;
import oracle.essbasedcrt.mdx.SetFunctionTerm;
import oracle.essbasedcrt.mdx.impl.BaseTermImpl;

/**
 * The original MDX definition of <code>PERIODSTODATE</code>:
 * <pre><code>
 *   SetFunctionTerm:
 *       PERIODSTODATE ( [ Layer ] {, [ Member ] {, [ Hier ] } } )
 * </code></pre>
 */
public class PeriodsToDate extends BaseTermImpl implements SetFunctionTerm {
    /* Argument 1: Layer */
    private LayerTerm m_oArgument1 = null;

    /* Argument 2: Member */
    private MemberTerm m_oArgument2 = null;

    /* Argument 3: Hier */
    private MemberTerm m_oArgument3 = null;

    /**
     * To set the first argument
     */
    public void setArgument1(LayerTerm lt) {
        // Every argument here is optional; null clears the layer.
        m_oArgument1 = lt;

        if (lt != null) {
            lt.setParentTerm(this);
        }
    }

    /**
     * To retrieve the first argument
     */
    public LayerTerm getArgument1() {
        return m_oArgument1;
    }

    /**
     * To set the second argument
     */
    public void setArgument2(MemberTerm member) {
        // A member is rendered only when a layer is also set.
        m_oArgument2 = member;

        if (member != null) {
            member.setParentTerm(this);
        }
    }

    /**
     * To retrieve the second argument
     */
    public MemberTerm getArgument2() {
        return m_oArgument2;
    }

    /**
     * To set the third argument
     */
    public void setArgument3(MemberTerm hie) {
        // A hierarchy is rendered only when both the layer and the member are set.
        m_oArgument3 = hie;

        if (hie != null) {
            hie.setParentTerm(this);
        }
    }

    /**
     * To retrieve the third argument
     */
    public MemberTerm getArgument3() {
        return m_oArgument3;
    }

    public String getFunctionName() {
        return "PeriodsToDate";
    }

    public StringBuffer toMDX() {
        StringBuffer sb = new StringBuffer();

        sb.append("PeriodsToDate ( ");

        // With no layer the output is "PeriodsToDate (  ) ", and any member or hierarchy set is
        // dropped.
        if (m_oArgument1 != null) {
            sb.append(m_oArgument1.toMDX());

            // Argument 2
            if (m_oArgument2 != null) {
                sb.append(", " + m_oArgument2.toMDX());

                // Argument 3
                if (m_oArgument3 != null) {
                    sb.append(", " + m_oArgument3.toMDX());
                }
            }
        }
        sb.append(" ) ");

        return sb;
    }

    public int getTermType() {
        return ETermType.PERIODSTODATE;
    }

    public int getSetTermType() {
        return ESetTermType.SETFUNCTIONTERM;
    }

    public int getSetFunctionType() {
        return ESetFunctionType.PERIODSTODATE;
    }
}

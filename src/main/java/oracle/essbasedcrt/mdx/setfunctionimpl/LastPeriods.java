package oracle.essbasedcrt.mdx.setfunctionimpl;

import oracle.essbasedcrt.mdx.ESetFunctionType;
import oracle.essbasedcrt.mdx.ESetTermType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.MemberTerm;
import oracle.essbasedcrt.mdx.NumericExprTerm;
import oracle.essbasedcrt.mdx.SetFunctionTerm;
import oracle.essbasedcrt.mdx.impl.BaseTermImpl;

/**
 * The original MDX definition of <code>LASTPERIODS</code>:
 * <pre><code>
 *   SetFunctionTerm:
 *       LASTPERIODS ( NumericExpr {, [ Member ] {, []Hier } } )
 * </code></pre>
 */
public class LastPeriods extends BaseTermImpl implements SetFunctionTerm {
    /* Argument 1: NumericExpr */
    private NumericExprTerm m_oArgument1 = null;

    /* Argument 2: Member */
    private MemberTerm m_oArgument2 = null;

    /* Argument 3: Hier */
    private MemberTerm m_oArgument3 = null;

    /**
     * To set the first argument
     */
    public void setArgument1(NumericExprTerm net) {
        // The count is required; a null value throws when the parent link is set.
        m_oArgument1 = net;
        net.setParentTerm(this);
    }

    /**
     * To retrieve the first argument
     */
    public NumericExprTerm getArgument1() {
        return m_oArgument1;
    }

    /**
     * To set the second argument
     */
    public void setArgument2(MemberTerm member) {
        m_oArgument2 = member;

        // The member is optional; null clears it, and then neither it nor argument 3 is rendered.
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
        m_oArgument3 = hie;

        // Argument 3 is optional and held as a MemberTerm; it is rendered only when argument 2 is
        // also set.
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
        return "LastPeriods";
    }

    public StringBuffer toMDX() {
        StringBuffer sb = new StringBuffer();

        // Argument 1 must be set before rendering, or this line throws.
        sb.append("LastPeriods ( " + m_oArgument1.toMDX());

        // Argument 2
        if (m_oArgument2 != null) {
            sb.append(", " + m_oArgument2.toMDX());

            // Argument 3
            if (m_oArgument3 != null) {
                // Arguments are nested, so a hierarchy set without a member is silently dropped
                // from the output.
                sb.append(", " + m_oArgument3.toMDX());
            }
        }

        sb.append(" ) ");

        return sb;
    }

    public int getTermType() {
        return ETermType.LASTPERIODS;
    }

    public int getSetTermType() {
        return ESetTermType.SETFUNCTIONTERM;
    }

    public int getSetFunctionType() {
        return ESetFunctionType.LASTPERIODS;
    }
}

package oracle.essbasedcrt.mdx.setfunctionimpl;

import oracle.essbasedcrt.mdx.BaseTerm;
import oracle.essbasedcrt.mdx.EDescFlagType;
import oracle.essbasedcrt.mdx.ESetFunctionType;
import oracle.essbasedcrt.mdx.ESetTermType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.MemberTerm;
import oracle.essbasedcrt.mdx.SetFunctionTerm;
import oracle.essbasedcrt.mdx.impl.BaseTermImpl;

/**
 * Implementation of MDX Set Function <tt>Descendants()</tt>.
 */
public class Descendants extends  BaseTermImpl implements SetFunctionTerm
{
    /**
     * The first argument of the <tt>Descendants()</tt> set function.
     */
    private MemberTerm  m_oArgument1 = null;

    /**
     * The second argument of the <tt>Descendants()</tt> set function.
     */
    private BaseTerm m_oArgument2 = null;

    /**
     * The third argument of the <tt>Descendants()</tt> set function.
     */
    private int m_iArgument3 = -1;

    /**
     * Sets the first argument of the <tt>Descendants()</tt> set function.
     *
     * @param member    first argument for the <tt>Descendants()<tt> set function
     */
    public void setArgument1(MemberTerm member)
    {
        // Required; a null member fails when this node is made its parent.
        m_oArgument1 = member;
        member.setParentTerm(this);
    }

    /**
     * Returns the first argument of the <tt>Descendants()</tt> set function.
     *
     * @return first argument for the set function
     */
    public MemberTerm  getArgument1()
    {
        return m_oArgument1;
    }

    /**
     * Sets the second argument of the <tt>Descendants()</tt> set function.
     *
     * @param lit   second argument for the <tt>Descendants()<tt> set function
     */
    public void setArgument2(BaseTerm  lit)
    {
        m_oArgument2 = lit;
        // The second argument is optional; null clears it and skips the parent link.
        if(lit != null) 
           lit.setParentTerm(this);
    }

    /**
     * Returns the second argument of the <tt>Descendants()</tt> set function.
     *
     * @return second argument for the set function
     */
    public BaseTerm  getArgument2()
    {
        return m_oArgument2;
    }

    /**
     * Sets the third argument of the <tt>Descendants()</tt> set function.
     *
     * @param  descFlag  third argument for the <tt>Descendants()</tt> set function
     */
    public void setArgument3(int descFlag)
    {
        // Stored as given without any check; a value with no named flag is rendered as "UNKNOWN".
        m_iArgument3 = descFlag;
    }

    /**
     * Returns the third argument of the <tt>Descendants()</tt> set function.
     *
     * @return the third argument
     */
    public int getArgument3()
    {
        return m_iArgument3;
    }

    /**
     * Returns name of the Set function.
     */
    public String getFunctionName()
    {
        return  "Descendants";
    }

    /**
     * Returns the name of the descendant flag, 3rd argument for <tt>Descendants()</tt> set function, as string.
     *
     * @return the name of the descendant flag, 3rd argument of the <tt>Descendants()</tt> set function.
     */
    public String getDescFlagName()
    {
        String dfName = null;

        // Maps the flag codes 0 through 7 to keywords; -1 and any other value fall through to
        // "UNKNOWN".
        if (m_iArgument3 == EDescFlagType.AFTER)
            dfName = "AFTER";
        else if (m_iArgument3 == EDescFlagType.BEFORE)
            dfName = "BEFORE";
        else if (m_iArgument3 == EDescFlagType.BEFORE_AND_AFTER)
            dfName = "BEFORE_AND_AFTER";
        else if (m_iArgument3 == EDescFlagType.LEAVES)
            dfName = "LEAVES";
        else if (m_iArgument3 == EDescFlagType.SELF)
            dfName = "SELF";
        else if (m_iArgument3 == EDescFlagType.SELF_AND_AFTER)
            dfName = "SELF_AND_AFTER";
        else if (m_iArgument3 == EDescFlagType.SELF_AND_BEFORE)
            dfName = "SELF_AND_BEFORE";
        else if (m_iArgument3 == EDescFlagType.SELF_BEFORE_AFTER)
            dfName = "SELF_BEFORE_AFTER";
        else
            dfName = "UNKNOWN";

        return dfName;
    }

     /**
     * {@inheritDoc}
     *
     * @return generated string buffer
     */
    @Override
    public StringBuffer toMDX()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("Descendants ( "
            + m_oArgument1.toMDX()
            );

        // The flag is written only when a second argument exists, because MDX arguments are
        // positional and a third argument cannot follow a missing second.
        if(m_oArgument2 != null)
        {
             sb.append(", "
              + m_oArgument2.toMDX()
              );

            // -1 is the default meaning no flag, so for example flag 4 renders as "Descendants (
            // m, l, SELF_AND_AFTER ) ".
            if(m_iArgument3 != -1)
               sb.append(", "
            + getDescFlagName()
            );
        }

        sb.append(" ) ");
        return sb;
    }

     /**
     * Returns type of the MDX Expression Node for the <tt>Descendants()</tt> set function.
     *
     * @return type of this node
     */
    @Override
    public int getTermType()
    {
          // Node type code for Descendants, distinct from the sibling classes.
          return ETermType.DESCENDANTS;
    }

    @Override
    public int getSetTermType()
    {
        return ESetTermType.SETFUNCTIONTERM;
    }

    @Override
    public int getSetFunctionType()
    {
        // Set function identifier for Descendants, distinct from the other classes in this
        // package.
        return ESetFunctionType.DESCENDANTS;
    }

}

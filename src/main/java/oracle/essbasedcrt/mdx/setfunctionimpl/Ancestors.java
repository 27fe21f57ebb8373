package oracle.essbasedcrt.mdx.setfunctionimpl;

import oracle.essbasedcrt.mdx.BaseTerm;
import oracle.essbasedcrt.mdx.ESetFunctionType;
import oracle.essbasedcrt.mdx.ESetTermType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.MemberTerm;
import oracle.essbasedcrt.mdx.SetFunctionTerm;
import oracle.essbasedcrt.mdx.impl.BaseTermImpl;

/**
 * Implementation of MDX Set Function <tt>Ancestors()</tt>.
 */
public class Ancestors extends BaseTermImpl implements SetFunctionTerm
{

    /**
     * The first argument of the <tt>Ancestors()</tt> set function.
     */
    private MemberTerm m_oArgument1 = null;

    /**
     * The second argument of the <tt>Ancestors()</tt> set function.
     */
    private BaseTerm m_oArgument2 = null;

    /**
     * Sets the first argument of the <tt>Ancestors()</tt> set function.
     *
     * @param member first argument for the <tt>Ancestors()<tt> set function
         */
    public void setArgument1(MemberTerm member)
    {
        // The member must not be null, because it is made the child of this node straight after
        // being stored.
        m_oArgument1 = member;
        member.setParentTerm(this);
    }

    /**
     * Returns the first argument of the <tt>Ancestors()</tt> set function.
     *
     * @return first argument for the set function
         */
    public MemberTerm getArgument1()
    {
        return m_oArgument1;
    }

    /**
     * Sets the second argument of the <tt>Ancestors()</tt> set function.
     *
     * @param sit   second argument for the <tt>Ancestors()</tt> set function
         */
    public void setArgument2(BaseTerm  sit)
    {
        // Also required to be non null; unlike some optional arguments elsewhere, this setter does
        // not guard against null.
        m_oArgument2 = sit;
        sit.setParentTerm(this);
    }

    /**
     * Returns the second argument of the <tt>Ancestors()</tt> set function.
     *
     * @return second argument for the set function
         */
    public BaseTerm  getArgument2()
    {
        return m_oArgument2;
    }

    public String getFunctionName()
    {
        return "Ancestors";
    }


    @Override
    public StringBuffer toMDX()
    {
        StringBuffer sb = new StringBuffer();
        // Both arguments must be set before rendering, giving for example "Ancestors ( m, l ) "
        // with a trailing space.
        sb.append("Ancestors ( "
                + m_oArgument1.toMDX()
                + ", "
                + m_oArgument2.toMDX()
                + " ) "
        );
        return sb;
    }

     /**
     * Returns type of the MDX Expression Node for the <tt>Ancestors()</tt> set function.
     *
     * @return type of this node
     */
    @Override
    public int getTermType()
    {
        // Node type code for this class; it must stay distinct from the codes of the other set
        // function classes.
        return ETermType.ANCESTORS;
    }

    @Override
    public int getSetTermType()
    {
        return ESetTermType.SETFUNCTIONTERM;
    }

    @Override
    public int getSetFunctionType()
    {
        // Set function identifier for Ancestors, distinct from the other classes in this package.
        return ESetFunctionType.ANCESTORS;
    }

}

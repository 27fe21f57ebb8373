package oracle.essbasedcrt.mdx.setfunctionimpl;

import oracle.essbasedcrt.mdx.ESetFunctionType;
import oracle.essbasedcrt.mdx.ESetTermType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.MemberTerm;
import oracle.essbasedcrt.mdx.SetFunctionTerm;
import oracle.essbasedcrt.mdx.impl.BaseTermImpl;

/**
 * Implementation of MDX Set Function <tt>Children()</tt>.
 */
public class Children  extends  BaseTermImpl implements SetFunctionTerm
{
    /**
     * The first argument of the <tt>Children()</tt> set function.
     */
    private MemberTerm m_oArgument = null;

      /**
     * Sets the first argument of the <tt>Children()</tt> set function.
     *
     * @param member   first argument for the <tt>Children()<tt> set function
         */
    public void setArgument(MemberTerm member)
    {
         // Stores the member and makes this node its parent; passing null throws after the field
         // is already assigned.
         m_oArgument = member;
         member.setParentTerm(this);
    }

    /**
     * Returns the first argument of the <tt>Children()</tt> set function.
     *
     * @return first argument for the set function
         */
    public MemberTerm getArgument()
    {
        return m_oArgument;
    }

     /**
     * Returns name of the Set function .
     */
    public String getFunctionName()
    {
         return "Children";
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
        // Renders "Children ( m ) " and needs the member to be set first.
        sb.append("Children ( "
                + m_oArgument.toMDX()
                + " ) "
        );
        return sb;
    }

     /**
     * Returns type of the MDX Expression Node for the <tt>Children()</tt> set function.
     *
     * @return type of this node
     */
    @Override
    public int getTermType()
    {
        // Node type code for Children; it is the lowest code among the classes shown.
        return ETermType.CHILDREN;
    }

    @Override
    public int getSetTermType()
    {
        return ESetTermType.SETFUNCTIONTERM;
    }

    @Override
    public int getSetFunctionType()
    {
        // Set function identifier for Children, distinct from the other classes in this package.
        return ESetFunctionType.CHILDREN;
    }

}

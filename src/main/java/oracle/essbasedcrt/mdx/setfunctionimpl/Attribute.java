package oracle.essbasedcrt.mdx.setfunctionimpl;

import oracle.essbasedcrt.mdx.ESetFunctionType;
import oracle.essbasedcrt.mdx.ESetTermType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.MemberTerm;
import oracle.essbasedcrt.mdx.SetFunctionTerm;
import oracle.essbasedcrt.mdx.impl.BaseTermImpl;

/**
 * Implementation of MDX Set Function <tt>Attribute()</tt>.
 */
public class Attribute extends BaseTermImpl implements SetFunctionTerm
{
    /**
     * The first argument of the <tt>Attribute()</tt> set function.
     */
    private MemberTerm m_oArgument = null;

    /**
     * Sets the first argument of the <tt>Attribute()</tt> set function.
     *
     * @param member   first argument for the set function
     */
    public void setArgument(MemberTerm member)
    {
        // Stores the member and makes this node its parent; passing null throws after the field is
        // already replaced.
        m_oArgument = member;
        member.setParentTerm(this);
    }

     /**
     * Returns the first argument of the <tt>Attribute()</tt> set function.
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
        return "Attribute";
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
        // Renders "Attribute ( ... ) " from the member; if no member has been set, this throws a
        // NullPointerException.
        sb.append("Attribute ( "
                + m_oArgument.toMDX()
                + " ) "
        );
        return sb;
    }

    /**
     * Returns type of the MDX Expression Node for the <tt>Attribute()</tt> set function.
     *
     * @return type of this node
     */
    @Override
    public int getTermType()
    {
        // Node type code for this class, distinct from the codes of the sibling set function
        // classes.
        return ETermType.ATTRIBUTTE;
    }

    @Override
    public int getSetTermType()
    {
        return ESetTermType.SETFUNCTIONTERM;
    }

    @Override
    public int getSetFunctionType()
    {
        // Set function identifier for Attribute, distinct from the other classes in this package.
        return ESetFunctionType.ATTRIBUTTE;
    }

}

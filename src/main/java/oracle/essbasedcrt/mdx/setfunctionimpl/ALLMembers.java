package oracle.essbasedcrt.mdx.setfunctionimpl;

import oracle.essbasedcrt.mdx.BaseTerm;
import oracle.essbasedcrt.mdx.ESetFunctionType;
import oracle.essbasedcrt.mdx.ESetTermType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.SetFunctionTerm;
import oracle.essbasedcrt.mdx.impl.BaseTermImpl;

/**
 * Implementation of MDX Set Function <tt>ALLMembers()</tt>.
 */
public class ALLMembers extends BaseTermImpl implements SetFunctionTerm
{

    /**
     * The first argument of the <tt>ALLMembers()</tt> set function.
     */
    private BaseTerm m_oArgument = null;

    /**
     * Sets the first argument of the <tt>ALLMembers()</tt> set function.
     *
     * @param member   first argument for the set term
         */
    public void setArgument(BaseTerm member)
    {
         // Stores the argument and then makes this node its parent; a null argument fails on the
         // second call after the field has already been set.
         m_oArgument = member;
         member.setParentTerm(this);
    }

     /**
     * Returns the first argument of the <tt>ALLMembers()</tt> set function.
     *
     * @return first argument for the set function
         */
    public BaseTerm getArgument()
    {
        return m_oArgument;
    }

     /**
     * Returns name of the Set function .
     */
    public String getFunctionName()
    {
         return "ALLMembers";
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
        // Wraps the argument's MDX text in "ALLMembers ( ... )"; the argument must be set first or
        // this throws a NullPointerException.
        sb.append("ALLMembers ( "
                + m_oArgument.toMDX()
                + " )"
        );
        return sb;
    }

     /**
     * Returns type of the MDX Expression Node for the <tt>ALLMembers()</tt> set function.
     *
     * @return type of this node
     */
    @Override
    public int getTermType()
    {
        // Node type code kept by this class; callers that switch on term types rely on this exact
        // value.
        return ETermType.ALLMEMBERS;
    }


    @Override
    public int getSetTermType()
    {
        // Set term type shared by every set function class in this package.
        return ESetTermType.SETFUNCTIONTERM;
    }

    @Override
    public int getSetFunctionType()
    {
        // Identifies this function among set functions; each class here returns its own distinct
        // value.
        return ESetFunctionType.ALLMEMBERS;
    }

}

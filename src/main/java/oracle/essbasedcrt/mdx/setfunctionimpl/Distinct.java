package oracle.essbasedcrt.mdx.setfunctionimpl;

import oracle.essbasedcrt.mdx.ESetFunctionType;
import oracle.essbasedcrt.mdx.ESetTermType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.SetFunctionTerm;
import oracle.essbasedcrt.mdx.SetTerm;
import oracle.essbasedcrt.mdx.impl.BaseTermImpl;

/**
 * Implementation of MDX Set Function <tt>Distinct()</tt>.
 */
public class Distinct extends BaseTermImpl implements SetFunctionTerm
{
    /**
     * The first argument of the <tt>Distinct()</tt> set function.
     */
    private SetTerm m_oArgument = null;

      /**
     * Sets the first argument of the <tt>Distinct()</tt> set function.
     *
     * @param set   first argument for the <tt>Distinct()<tt> set function
         */
     public void setArgument(SetTerm set)
     {
        // Stores the set and makes this node its parent; passing null throws after the field is
        // already assigned.
        m_oArgument = set;
        set.setParentTerm(this);
     }

     /**
     * Returns the first argument of the <tt>Distinct()</tt> set function.
     *
     * @return first argument for the set function
         */
    public SetTerm getArgument()
    {
        return m_oArgument;
    }

    /**
     * Returns name of the Set function .
     */
    public String getFunctionName()
    {
         return "Distinct";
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
        // Renders "Distinct ( s ) " and needs the set to be assigned first.
        sb.append("Distinct ( "
                + m_oArgument.toMDX()
                + " ) "
        );
        return sb;
    }

     /**
     * Returns type of the MDX Expression Node for the <tt>Distinct()</tt> set function.
     *
     * @return type of this node
     */
    @Override
    public int getTermType()
    {
        // Node type code for Distinct, distinct from the sibling classes.
        return ETermType.DISTINCT;
    }

    @Override
    public int getSetTermType()
    {
        return ESetTermType.SETFUNCTIONTERM;
    }

    @Override
    public int getSetFunctionType()
    {
        // Set function identifier for Distinct, distinct from the other classes in this package.
        return ESetFunctionType.DISTINCT;
    }

}

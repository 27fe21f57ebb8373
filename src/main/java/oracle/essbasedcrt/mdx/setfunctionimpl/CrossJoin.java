package oracle.essbasedcrt.mdx.setfunctionimpl;

import oracle.essbasedcrt.mdx.ESetFunctionType;
import oracle.essbasedcrt.mdx.ESetTermType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.SetFunctionTerm;
import oracle.essbasedcrt.mdx.SetTerm;
import oracle.essbasedcrt.mdx.impl.BaseTermImpl;

/**
 * Implementation of MDX Set Function <tt>CrossJoin()</tt>.
 */

public class CrossJoin extends BaseTermImpl implements SetFunctionTerm
{
    /**
     * The first argument of the <tt>CrossJoin()</tt> set function.
     */
    private SetTerm m_oArgument1 = null;

     /**
     * The second argument of the <tt>CrossJoin()</tt> set function.
     */
    private SetTerm m_oArgument2 = null;

      /**
     * Sets the first argument of the <tt>CrossJoin()</tt> set function.
     *
     * @param set   first argument for the <tt>CrossJoin()<tt> set function
         */
    public void setArgument1(SetTerm set)
    {
        // Required; a null set fails when this node is made its parent.
        m_oArgument1 = set;
        set.setParentTerm(this);
    }

    /**
     * Returns the first argument of the <tt>CrossJoin()</tt> set function.
     *
     * @return first argument for the set function
         */
    public SetTerm  getArgument1()
    {
        return m_oArgument1;
    }

     /**
     * Sets the second argument of the <tt>CrossJoin()</tt> set function.
     *
     * @param set   second argument for the <tt>CrossJoin()<tt> set function
         */
    public void setArgument2(SetTerm set)
    {
        m_oArgument2 = set;
        // Required; a null set fails when this node is made its parent.
        set.setParentTerm(this);
    }

    /**
     * Returns the second argument of the <tt>CrossJoin()</tt> set function.
     *
     * @return second argument for the set function
         */
    public SetTerm getArgument2()
    {
        return m_oArgument2;
    }

      /**
     * Returns name of the Set function .
     */
    public String getFunctionName()
    {
         return "CrossJoin";
    }

    @Override
    public StringBuffer toMDX()
    {
        StringBuffer sb = new StringBuffer();
        // Argument order is kept as given, for example "CrossJoin ( a, b ) "; swapping the
        // arguments changes the resulting MDX.
        sb.append("CrossJoin ( "
                + m_oArgument1.toMDX()
                + ", "
                + m_oArgument2.toMDX()
                + " ) "
        );
        return sb;
    }

    /**
     * Returns type of the MDX Expression Node for the <tt>CrossJoin()</tt> set function.
     *
     * @return type of this node
     */
    @Override
    public int getTermType()
    {
        // Node type code for CrossJoin, distinct from the sibling classes.
        return ETermType.CROSSJOIN;
    }

    @Override
    public int getSetTermType()
    {
        return ESetTermType.SETFUNCTIONTERM;
    }

    @Override
    public int getSetFunctionType()
    {
        // Set function identifier for CrossJoin, distinct from the other classes in this package.
        return ESetFunctionType.CROSSJOIN;
    }

}

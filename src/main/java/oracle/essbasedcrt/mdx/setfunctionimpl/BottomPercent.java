package oracle.essbasedcrt.mdx.setfunctionimpl;

import oracle.essbasedcrt.mdx.ESetFunctionType;
import oracle.essbasedcrt.mdx.ESetTermType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.NumericExprTerm;
import oracle.essbasedcrt.mdx.SetFunctionTerm;
import oracle.essbasedcrt.mdx.SetTerm;
import oracle.essbasedcrt.mdx.impl.BaseTermImpl;

/**
 * Implements the MDX <tt>BottomPercent()</tt> set function.
 */
public class BottomPercent extends BaseTermImpl implements SetFunctionTerm
{
    /**
     * The first argument of the <tt>BottomPercent()</tt> set function.
     */
    private SetTerm m_oArgument1 = null;

    /**
     * The second argument of the <tt>BottomPercent()</tt> set function.
     */
    private NumericExprTerm m_oArgument2 = null;

    /**
     * The third argument of the <tt>BottomPercent()</tt> set function.
     */
    private NumericExprTerm m_oArgument3 = null;

    /**
     * Sets the first argument of the <tt>BottomPercent()</tt> set function.
     *
     * @param set   first argument for the <tt>BottomPercent()</tt> set function
     */
    public void setArgument1(SetTerm set)
    {
        // Required argument; null fails when the parent link is set.
        m_oArgument1 = set;
        set.setParentTerm(this);
    }

    /**
     * Returns the first argument of the <tt>BottomPercent()</tt> set function.
     *
     * @return first argument for the set function
     */
    public SetTerm getArgument1()
    {
        return m_oArgument1;
    }

    /**
     * Sets the second argument of the <tt>BottomPercent()</tt> set function.
     *
     * @param net   second argument for the <tt>BottomPercent()</tt> set function
     */
    public void setArgument2(NumericExprTerm net)
    {
        m_oArgument2 = net;
        // Required; unlike BottomCount, this class has no optional numeric argument.
        net.setParentTerm(this);
    }

    /**
     * Returns the second argument of the <tt>BottomPercent()</tt> set function.
     *
     * @return second argument for the set function
     */
    public NumericExprTerm getArgument2()
    {
        return m_oArgument2;
    }

    /**
     * Sets the third argument of the <tt>BottomPercent()</tt> set function.
     *
     * @param net   third argument for the <tt>BottomPercent()</tt> set function
     */
    public void setArgument3(NumericExprTerm net)
    {
        m_oArgument3 = net;
        // The third argument is required here, and a null value fails when the parent link is set.
        net.setParentTerm(this);
    }

    /**
     * Returns the third argument of the <tt>BottomPercent()</tt> set function.
     *
     * @return third argument for the set function
     */
    public NumericExprTerm getArgument3()
    {
        return m_oArgument3;
    }


    /**
     * Returns name of the Set function.
     */
    public String getFunctionName() 
    {
        return  "BottomPercent";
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
        // All three arguments are always written, so each must be set or this throws a
        // NullPointerException.
        sb.append("BottomPercent ( "
            + m_oArgument1.toMDX()
            + ", "
            + m_oArgument2.toMDX()
            + ", "
            + m_oArgument3.toMDX()
            + " ) "
        );
        return sb;
    }

    /**
     * Returns node type of the MDX Expression Node for the <tt>BottomPercent()</tt> set function.
     *
     * @return type of this node
     */
    @Override
    public int getTermType()
    {
        // Node type code for BottomPercent, distinct from the sibling classes.
        return ETermType.BOTTOMPERCENT;
    }

    @Override
    public int getSetTermType()
    {
        return ESetTermType.SETFUNCTIONTERM;
    }

    @Override
    public int getSetFunctionType()
    {
         // Set function identifier for BottomPercent, distinct from the other classes in this
         // package.
         return ESetFunctionType.BOTTOMPERCENT;
    }

}

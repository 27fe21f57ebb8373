package oracle.essbasedcrt.mdx.setfunctionimpl;

import oracle.essbasedcrt.mdx.ESetFunctionType;
import oracle.essbasedcrt.mdx.ESetTermType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.NumericExprTerm;
import oracle.essbasedcrt.mdx.SetFunctionTerm;
import oracle.essbasedcrt.mdx.SetTerm;
import oracle.essbasedcrt.mdx.impl.BaseTermImpl;

/**
 * Implements the MDX <tt>BottomCount()</tt> set function.
 */
public class BottomCount extends BaseTermImpl implements SetFunctionTerm
{
    /**
     * The first argument of the <tt>BottomCount()</tt> set function.
     */
    private SetTerm m_oArgument1 = null;

    /**
     * The second argument of the <tt>BottomCount()</tt> set function.
     */
    private NumericExprTerm m_oArgument2 = null;

    /**
     * The third argument of the <tt>BottomCount()</tt> set function.
     */
    private NumericExprTerm m_oArgument3 = null;

    /**
     * Sets the first argument of the <tt>BottomCount()</tt> set function.
     *
     * @param set   first argument for the <tt>BottomCount()</tt> set function
     */
    public void setArgument1(SetTerm set)
    {
        // Required argument: a null set fails when this node is made its parent.
        m_oArgument1 = set;
        set.setParentTerm(this);
    }

    /**
     * Returns the first argument of the <tt>BottomCount()</tt> set function.
     *
     * @return first argument for the set function
     */
    public SetTerm getArgument1()
    {
        return m_oArgument1;
    }

    /**
     * Sets the second argument of the <tt>BottomCount()</tt> set function.
     *
     * @param net   second argument for the <tt>BottomCount()</tt> set function
     */
    public void setArgument2(NumericExprTerm net)
    {
        // Required argument; null is rejected by the parent link call that follows.
        m_oArgument2 = net;
        net.setParentTerm(this);
    }

    /**
     * Returns the second argument of the <tt>BottomCount()</tt> set function.
     *
     * @return second argument for the set function
     */
    public NumericExprTerm getArgument2()
    {
        return m_oArgument2;
    }

    /**
     * Sets the third argument of the <tt>BottomCount()</tt> set function.
     *
     * @param net   third argument for the <tt>BottomCount()</tt> set function
     */
    public void setArgument3(NumericExprTerm net)
    {
        // This argument is optional, so null is accepted and simply clears it without linking a
        // parent.
        m_oArgument3 = net;
        if(net != null)
            net.setParentTerm(this);
    }

    /**
     * Returns the third argument of the <tt>BottomCount()</tt> set function.
     *
     * @return third argument for the set function
     */
    public NumericExprTerm getArgument3()
    {
        return m_oArgument3;
    }

    /**
     * Returns name of the Set function .
     */
    public String getFunctionName()
    {
        return  "BottomCount";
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
        // The first two arguments are always written, so both must be set before rendering.
        sb.append("BottomCount ( " + m_oArgument1.toMDX() + ", " + m_oArgument2.toMDX());
        // When the third argument is null it is left out entirely, giving for example "BottomCount
        // ( s, n ) ".
        if( m_oArgument3 != null ) // optional
            sb.append(", " + m_oArgument3.toMDX());
        sb.append(" ) ");
        return sb;
    }


    /**
     * Returns node type of the MDX Expression Node for the <tt>BottomCount()</tt> set function.
     *
     * @return type of this node
     */
    @Override
    public int getTermType()
    {
        // Node type code for BottomCount; the set function id below is a separate numbering.
        return ETermType.BOTTOMCOUNT;
    }

    @Override
    public int getSetTermType()
    {
        return ESetTermType.SETFUNCTIONTERM;
    }

    @Override
    public int getSetFunctionType()
    {
        // Set function identifier for BottomCount, distinct from the other classes in this
        // package.
        return ESetFunctionType.BOTTOMCOUNT;
    }
}

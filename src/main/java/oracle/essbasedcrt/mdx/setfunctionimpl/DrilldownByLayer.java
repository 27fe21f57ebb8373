package oracle.essbasedcrt.mdx.setfunctionimpl;

import oracle.essbasedcrt.mdx.BaseTerm;
import oracle.essbasedcrt.mdx.ESetFunctionType;
import oracle.essbasedcrt.mdx.ESetTermType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.SetFunctionTerm;
import oracle.essbasedcrt.mdx.SetTerm;
import oracle.essbasedcrt.mdx.impl.BaseTermImpl;

/**
 * Implementation of MDX Set Function <tt>DrilldownByLayer()</tt>.
 */
public class DrilldownByLayer extends  BaseTermImpl implements SetFunctionTerm
{
    /**
     * The first argument of the <tt>DrilldownByLayer()</tt> set function.
     */
    private SetTerm m_oArgument1 = null;

    /**
     * The second argument of the <tt>DrilldownByLayer()</tt> set function.
     */
    private BaseTerm  m_oArgument2 = null;

    /**
     * Sets the first argument of the <tt>DrilldownByLayer()</tt> set function.
     *
     * @param set   first argument for the <tt>DrilldownByLayer()<tt> set function
         */
     public void setArgument1(SetTerm set)
    {
        // Required; a null set fails when this node is made its parent.
        m_oArgument1 = set;
        set.setParentTerm(this);
    }

    /**
     * Returns the first argument of the <tt>DrilldownByLayer()</tt> set function.
     *
     * @return first argument for the set function
     */
    public SetTerm getArgument1()
    {
        return m_oArgument1;
    }

    /**
     * Sets the second argument of the <tt>DrilldownByLayer()</tt> set function.
     *
     * @param lit   second argument for the <tt>DrilldownByLayer()<tt> set function.
         */
    public void setArgument2(BaseTerm lit)
    {
           m_oArgument2 = lit;
           // The second argument is optional, so null is allowed and no parent link is made.
           if (lit != null) 
              lit.setParentTerm(this);
    }

    /**
     * Returns the second argument of the <tt>DrilldownByLayer()</tt> set function.
     *
     * @return second argument for the set function
     */
    public BaseTerm  getArgument2()
    {
        return m_oArgument2;
    }


    /**
     * Returns name of the Set function .
     */
    public String getFunctionName()
    {
         return "DrilldownByLayer";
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
        sb.append("DrilldownByLayer ( "
                 + m_oArgument1.toMDX()
                 );
                 // A missing second argument is omitted entirely, giving "DrilldownByLayer ( s )
                 // ".
                 if(m_oArgument2 != null)
                 {
                 sb.append(", "
                + m_oArgument2.toMDX()
                );
                }

                   sb.append(" ) ");
                   return sb;
    }

    /**
     * Returns type of the MDX Expression Node for the <tt>DrilldownByLayer()</tt> set function.
     *
     * @return type of this node
     */
    @Override
    public int getTermType()
    {
       // Node type code for DrilldownByLayer, distinct from the sibling classes.
       return ETermType.DRILLDOWNBYLAYER;
    }

    @Override
    public int getSetTermType()
    {
        return ESetTermType.SETFUNCTIONTERM;
    }

    @Override
    public int getSetFunctionType()
    {
        // Set function identifier for DrilldownByLayer, distinct from the other classes in this
        // package.
        return ESetFunctionType.DRILLDOWNBYLAYER;
    }

}

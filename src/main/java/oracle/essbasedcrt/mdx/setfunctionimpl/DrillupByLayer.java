package oracle.essbasedcrt.mdx.setfunctionimpl;

import oracle.essbasedcrt.mdx.ESetFunctionType;
import oracle.essbasedcrt.mdx.ESetTermType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.LayerTerm;
import oracle.essbasedcrt.mdx.SetFunctionTerm;
import oracle.essbasedcrt.mdx.SetTerm;
import oracle.essbasedcrt.mdx.impl.BaseTermImpl;

/**
 * Implementation of MDX Set Function <tt>DrillupByLayer()</tt>.
 */
public class DrillupByLayer extends  BaseTermImpl implements SetFunctionTerm
{

   /**
     * The first argument of the <tt>DrillupByLayer()</tt> set function.
     */
    private SetTerm m_oArgument1 = null;

    /**
     * The second argument of the <tt>DrillupByLayer()</tt> set function.
     */
    private LayerTerm m_oArgument2 = null;


    /**
     * Sets the first argument of the <tt>DrillupByLayer()</tt> set function.
     *
     * @param set   first argument for the <tt>DrillupByLayer()<tt> set function
         */
    public void setArgument1(SetTerm set)
    {
        m_oArgument1 = set;
        // Required; a null set fails when this node is made its parent.
        set.setParentTerm(this);
    }

    /**
     * Returns the first argument of the <tt>DrillupByLayer()</tt> set function.
     *
     * @return first argument for the set function
         */
    public SetTerm getArgument1()
    {
        return m_oArgument1;
    }

    /**
     * Sets the second argument of the <tt>DrillupByLayer()</tt> set function.
     *
     * @param lt   second argument for the <tt>DrillupByLayer()<tt> set function
         */
    public void setArgument2(LayerTerm lt)
    {
        m_oArgument2 = lt;
        // The layer is optional; null clears it and skips the parent link.
        if (lt != null)
            lt.setParentTerm(this);
    }

    /**
     * Returns the second argument of the <tt>DrillupByLayer()</tt> set function.
     *
     * @return second argument for the set function
         */
    public LayerTerm getArgument2()
    {
        return m_oArgument2;
    }

    /**
     * Returns name of the Set function .
     */
    public String getFunctionName()
    {
         return "DrillupByLayer";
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
        sb.append("DrillupByLayer ( " + m_oArgument1.toMDX());
                // With no layer, the output is just "DrillupByLayer ( s ) ".
                if (m_oArgument2 != null)
                    sb.append( ", " +  m_oArgument2.toMDX());
        sb.append(" ) ");
        return sb;
    }

    /**
     * Returns type of the MDX Expression Node for the <tt>DrillupByLayer()</tt> set function.
     *
     * @return type of this node
     */
    @Override
    public int getTermType()
    {
        // Node type code for DrillupByLayer, distinct from the sibling classes.
        return ETermType.DRILLUPBYLAYER;
    }

    @Override
    public int getSetTermType()
    {
        return ESetTermType.SETFUNCTIONTERM;
    }

    @Override
    public int getSetFunctionType()
    {
        // Set function identifier for DrillupByLayer, distinct from the other classes in this
        // package.
        return ESetFunctionType.DRILLUPBYLAYER;
    }

}

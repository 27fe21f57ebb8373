package oracle.essbasedcrt.mdx.setfunctionimpl;

import oracle.essbasedcrt.mdx.ESetFunctionType;
import oracle.essbasedcrt.mdx.ESetTermType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.SetFunctionTerm;
import oracle.essbasedcrt.mdx.SetTerm;
import oracle.essbasedcrt.mdx.impl.BaseTermImpl;

/**
 * Implementation of MDX Set Function <tt>DrilldownMember()</tt>.
 */
public class DrilldownMember extends  BaseTermImpl implements SetFunctionTerm
{

    /**
     * The first argument of the <tt>DrilldownMember()</tt> set function.
     */
    private SetTerm m_oArgument1 = null;

    /**
     * The second argument of the <tt>DrilldownMember()</tt> set function.
     */
    private SetTerm m_oArgument2 = null;

    /**
     * The third argument of the <tt>DrilldownMember()</tt> set function.
     */
    private boolean m_bArgument3 = false;

     /**
     * Sets the first argument of the <tt>DrilldownMember()</tt> set function.
     *
     * @param set    first argument for the <tt>DrilldownMember()<tt> set function
         */
    public void setArgument1(SetTerm set)
    {
       // Required; a null set fails when this node is made its parent.
       m_oArgument1 = set;
       set.setParentTerm(this);
    }

    /**
     * Returns the first argument of the <tt>DrilldownMember()</tt> set function.
     *
     * @return first argument for the set function
         */
    public SetTerm getArgument1()
    {
        return  m_oArgument1;
    }

     /**
     * Sets the second argument of the <tt>DrilldownMember()</tt> set function.
     *
     * @param set    second argument for the <tt>DrilldownMember()<tt> set function
     */
    public void setArgument2(SetTerm set)
    {
        m_oArgument2 = set;
        // Required; a null set fails when this node is made its parent.
        set.setParentTerm(this);
    }

    /**
     * Returns the second argument of the <tt>DrilldownMember()</tt> set function.
     *
     * @return second argument for the set function
         */
    public SetTerm getArgument2()
    {
        return m_oArgument2;
    }

     /**
     * Sets the third argument of the <tt>DrilldownMember()</tt> set function.
     *
     * @param recursive   third argument for the <tt>DrilldownMember()<tt> set function
         */
    public void setArgument3(boolean recursive)
    {
        // A plain flag; false, the default, leaves RECURSIVE out of the generated MDX.
        m_bArgument3 = recursive;
    }

    /**
     * Returns the third argument of the <tt>DrilldownMember()</tt> set function.
     *
     * @return third argument for the set function
     */
    public boolean getArgument3()
    {
        return m_bArgument3;
    }


    /**
     * Returns name of the Set function .
     */
    public String getFunctionName()
    {
         return "DrilldownMember";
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
        // Both sets are always written, so both must be assigned before rendering.
        sb.append("DrilldownMember ( "
                 + m_oArgument1.toMDX()
                 + ", "
                 + m_oArgument2.toMDX()
                 );
                 // When true, the call renders as for example "DrilldownMember ( a, b, RECURSIVE )
                 // ".
                 if(m_bArgument3)
                     sb.append(", RECURSIVE");
                 sb.append(" ) ");

                return sb;
    }

    /**
     * Returns type of the MDX Expression Node for the <tt>DrilldownMember()</tt> set function.
     *
     * @return type of this node
     */
    @Override
    public int getTermType()
    {
         // Node type code for DrilldownMember, distinct from the sibling classes.
         return ETermType.DRILLDOWNMEMBER;
    }

    @Override
    public int getSetTermType()
    {
        return ESetTermType.SETFUNCTIONTERM;
    }

    
    @Override
    public int getSetFunctionType()
    {
        // Set function identifier for DrilldownMember, distinct from the other classes in this
        // package.
        return ESetFunctionType.DRILLDOWNMEMBER;
    }

}

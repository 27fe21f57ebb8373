/*
 * Renders a named set definition on a new line in the form SET name AS 'set', taking the set body
 * from a child set term; the class is not itself a SetTerm.
 */
package oracle.essbasedcrt.mdx.impl;

import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.SetTerm;

public class NamedSetTermImpl extends BaseTermImpl
{
    public void setSetName( String input )
    {
        m_sSetName = input;
    }

    public String getSetName()
    {
        return m_sSetName;
    }

    public void setSetTerm( SetTerm set )
    {
        m_oSet = set;
        set.setParentTerm( this );
    }

    public SetTerm getSetTerm()
    {
        return m_oSet;
    }
    
    public int getTermType()
    {
        return ETermType.NAMEDSETTERMIMPL;
    }
    
    /**
     * With name N and set body S the output is a newline then SET N AS 'S'; setSetTerm must have
     * run first.
     */
    public StringBuffer toMDX()
    {
        StringBuffer finalMDX = new StringBuffer();

        finalMDX.append( "\n" );
        finalMDX.append( "SET " + m_sSetName + " AS '" + m_oSet.toMDX() + "'" );

        return finalMDX;
    }

    private String m_sSetName = null;
    private SetTerm m_oSet = null;
}

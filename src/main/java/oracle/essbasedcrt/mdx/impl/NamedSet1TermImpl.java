/*
 * Pairs a set term with a name and renders the set's MDX followed by AS and the name, acting as a
 * set term itself.
 */
package oracle.essbasedcrt.mdx.impl;

import oracle.essbasedcrt.mdx.ESetTermType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.SetTerm;

public class NamedSet1TermImpl
    extends BaseTermImpl
    implements SetTerm
{
    public void setSetName(String input)
    {
        m_sSetName = input;
    }

    public String getSetName()
    {
        return m_sSetName;
    }

    /**
     * set must be non-null, since setParentTerm is called on it.
     */
    public void setSetTerm(SetTerm set)
    {
        m_oSet = set;
        set.setParentTerm(this);
    }

    public SetTerm getSetTerm()
    {
        return m_oSet;
    }

    public int getTermType()
    {
        return ETermType.NAMEDSET1TERMIMPL;
    }

    public int getSetTermType()
    {
        return ESetTermType.NAMEDSET1TERMIMPL;
    }

    /**
     * For set S and name N this gives "S AS N " with a trailing space; m_oSet must be set first.
     */
    public StringBuffer toMDX()
    {
        StringBuffer finalMDX = new StringBuffer();

        finalMDX.append( m_oSet.toMDX() );
        finalMDX.append( " AS " + m_sSetName + " " );
        
        return finalMDX;
    }
    
    private String m_sSetName = null;
    private SetTerm m_oSet = null;
}

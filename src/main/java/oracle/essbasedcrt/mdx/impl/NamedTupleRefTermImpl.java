package oracle.essbasedcrt.mdx.impl;

import oracle.essbasedcrt.mdx.TupleTerm;

/**
 * Tuple term that refers to a named tuple by its name, emitted verbatim.
 */
public class NamedTupleRefTermImpl
    extends BaseTermImpl implements TupleTerm
{
    public String getTupleName()
    {
        return m_sTupleName;
    }
    
    public void setTupleName( String name )
    {
        m_sTupleName = name;
    }

    public StringBuffer toMDX()
    {
        StringBuffer sb = new StringBuffer();
        
        sb.append( m_sTupleName );
        
        return sb;
    }
    
    public int getTermType()
    {
        return 190;
    }

    public int getValueExprType()
    {
        return 0;
    }
    
    public int getNumericExprType()
    {
        return 3;
    }
    
    public int getTupleTermType()
    {
        return 3;
    }

    private String m_sTupleName = null;
}

package oracle.essbasedcrt.mdx.impl;

import oracle.essbasedcrt.mdx.TupleTerm;

/**
 * Tuple term that gives its wrapped tuple an alias, rendered as "<tuple> AS <name> ".
 */
public class NamedTupleTermImpl
    extends BaseTermImpl
    implements TupleTerm
{
    public TupleTerm getTupleTerm()
    {
        return m_oTuple;
    }
    
    public void setTupleTerm( TupleTerm input )
    {
        m_oTuple = input;
        input.setParentTerm( this );
    }
    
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
        
        // Throws NullPointerException if setTupleTerm was never called.
        sb.append( m_oTuple.toMDX() );
        sb.append( " AS " + m_sTupleName + " ");
        
        return sb;
    }
    
    public int getTermType()
    {
        return 189;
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
        return 2;
    }
    
    private TupleTerm m_oTuple = null;
    private String    m_sTupleName = null;
}

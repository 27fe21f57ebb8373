/*
 * Gives a name to a tuple term and renders it as the tuple's MDX followed by AS and the name,
 * reporting itself as a numeric tuple term.
 */
package oracle.essbasedcrt.mdx.impl;

import oracle.essbasedcrt.mdx.ENumericExprType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.ETupleTermType;
import oracle.essbasedcrt.mdx.EValueExprType;
import oracle.essbasedcrt.mdx.TupleTerm;

public class NamedTupleTermImpl
    extends BaseTermImpl
    implements TupleTerm
{
    public TupleTerm getTupleTerm()
    {
        return m_oTuple;
    }
    
    /**
     * input must be non-null, since setParentTerm is called on it.
     */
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

    /**
     * Requires setTupleTerm first; with tuple ( A, B ) and name T the output is "( A, B ) AS T "
     * with a trailing space.
     */
    public StringBuffer toMDX()
    {
        StringBuffer sb = new StringBuffer();
        
        sb.append( m_oTuple.toMDX() );
        sb.append( " AS " + m_sTupleName + " ");
        
        return sb;
    }
    
    public int getTermType()
    {
        return ETermType.NAMEDTUPLETERMIMPL;
    }
    
    public int getValueExprType()
    {
     return EValueExprType.NUMERICEXPRTERM;
    }
    
    public int getNumericExprType()
    {
        return ENumericExprType.TUPLETERM;
    }
    
    public int getTupleTermType()
    {
        return ETupleTermType.NAMEDTUPLETERMIMPL;
    }
    
    private TupleTerm m_oTuple = null;
    private String    m_sTupleName = null;
}

/*
 * Refers to a tuple by name and renders only that name, with type codes marking it as a numeric
 * tuple term.
 */
package oracle.essbasedcrt.mdx.impl;

import oracle.essbasedcrt.mdx.ENumericExprType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.ETupleTermType;
import oracle.essbasedcrt.mdx.EValueExprType;
import oracle.essbasedcrt.mdx.TupleTerm;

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

    /**
     * The name is emitted without quoting, or as the text "null" before setTupleName is called.
     */
    public StringBuffer toMDX()
    {
        StringBuffer sb = new StringBuffer();
        
        sb.append( m_sTupleName );
        
        return sb;
    }
    
    public int getTermType()
    {
        return ETermType.NAMEDTUPLEREFTERMIMPL;
    }

    public int getValueExprType()
    {
        return EValueExprType.NUMERICEXPRTERM;
    }
    
    public int getNumericExprType()
    {
        return ENumericExprType.TUPLETERM;
    }
    
    /**
     * Distinguishes this named reference from the other TupleTerm classes that share the TUPLETERM
     * numeric code.
     */
    public int getTupleTermType()
    {
        return ETupleTermType.NAMEDTUPLEREFTERMIMPL;
    }

    private String m_sTupleName = null;
}

/*
 * Uses a dimension term as a member term, rendering exactly the dimension's MDX and reporting
 * numeric member type codes.
 */
package oracle.essbasedcrt.mdx.impl;

import oracle.essbasedcrt.mdx.DimensionTerm;
import oracle.essbasedcrt.mdx.EMemberTermType;
import oracle.essbasedcrt.mdx.ENumericExprType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.EValueExprType;
import oracle.essbasedcrt.mdx.MemberTerm;

public class MemberDimTermImpl
    extends BaseTermImpl
    implements MemberTerm
{
    public DimensionTerm getDimTerm()
    {
        return m_oDim;
    }

    /**
     * The input must be non-null, because setParentTerm is called on it straight after it is
     * stored.
     */
    public void setDimTerm(DimensionTerm input)
    {
        m_oDim = input;
        input.setParentTerm(this);
    }

    /**
     * Requires setDimTerm to have been called first; with the field still null, m_oDim.toMDX()
     * throws NullPointerException.
     */
    public StringBuffer toMDX()
    {
        StringBuffer sb = new StringBuffer();

        sb.append(m_oDim.toMDX());
        
        return sb;
    }

    public int getTermType()
    {
        return ETermType.MEMBERDIMTERMIMPL;
    }

    public int getValueExprType()
    {
        return EValueExprType.NUMERICEXPRTERM;
    }
    
    public int getNumericExprType()
    {
        return ENumericExprType.MEMBERTERM;
    }

    public int getMemberTermType()
    {
        return EMemberTermType.MEMBERDIMTERMIMPL;
    }
    
    private DimensionTerm m_oDim = null;
}

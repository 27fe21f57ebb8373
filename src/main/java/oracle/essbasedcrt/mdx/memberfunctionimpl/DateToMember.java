/*
 * Models an MDX DateToMember call as a term-tree node with a numeric expression, a dimension and
 * an optional layer. Each setter stores its argument and makes this node its parent; the third
 * setter does so only when its argument is non-null. toMDX joins the arguments' own text in that
 * order. The int getters return fixed type codes for the node.
 */
package oracle.essbasedcrt.mdx.memberfunctionimpl;

import oracle.essbasedcrt.mdx.DimensionTerm;
import oracle.essbasedcrt.mdx.EMemberFunctionType;
import oracle.essbasedcrt.mdx.EMemberTermType;
import oracle.essbasedcrt.mdx.ENumericExprType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.EValueExprType;
import oracle.essbasedcrt.mdx.LayerTerm;
import oracle.essbasedcrt.mdx.MemberFunctionTerm;
import oracle.essbasedcrt.mdx.NumericExprTerm;
import oracle.essbasedcrt.mdx.impl.BaseTermImpl;

public class DateToMember extends BaseTermImpl implements MemberFunctionTerm
{
	/**
	 * Arguments one and two are required, because their setters and toMDX dereference them without
	 * null checks.
	 */
	private NumericExprTerm m_oArgument1 = null;
	private DimensionTerm m_oArgument2 = null;
	private LayerTerm m_oArgument3 = null;
	
	public DateToMember()
	{
	}
	
	public void setArgument1( NumericExprTerm oArgument )
	{
		m_oArgument1 = oArgument;
		m_oArgument1.setParentTerm( this );
	}
	
	public NumericExprTerm getArgument1()
	{
		return m_oArgument1;
	}
	
	public void setArgument2( DimensionTerm oArgument )
	{
		m_oArgument2 = oArgument;
		m_oArgument2.setParentTerm( this );
	}
	
	public DimensionTerm getArgument2()
	{
		return m_oArgument2;
	}
		
	public void setArgument3( LayerTerm oArgument )
	{
		m_oArgument3 = oArgument;
		if( m_oArgument3 != null )
		{
			m_oArgument3.setParentTerm( this );
		}
	}
	
	public LayerTerm getArgument3()
	{
		return m_oArgument3;
	}
	
	public String getFunctionName()
	{
		return "DateToMember";
	}	
	
	public StringBuffer toMDX()
	{
		StringBuffer oStringBuffer = new StringBuffer();
		oStringBuffer.append( "DateToMember ( " + m_oArgument1.toMDX() +", " + m_oArgument2.toMDX() );
				
		// A null layer drops the third argument and its comma. With arguments N and D the result
		// is "DateToMember ( N, D ) ", and with layer L it becomes "DateToMember ( N, D, L ) ".
		if( m_oArgument3 != null )
		{
			oStringBuffer.append( ", " + m_oArgument3.toMDX() );
		}
		
		oStringBuffer.append( " ) " );
		
		return oStringBuffer;
	}
	
	public int getTermType()
	{
		return ETermType.DATETOMEMBER;
	}
			
	public int getNumericExprType()
	{
		return ENumericExprType.MEMBERTERM;
	}
	
	public int getValueExprType()
	{
		return EValueExprType.NUMERICEXPRTERM;
	}
	
	public int getMemberFunctionType()
	{
		return EMemberFunctionType.DATETOMEMBER;
	}

	public int getMemberTermType()
	{
		return EMemberTermType.MEMBERFUNCTIONTERM;
	}
}

/*
 * Models an MDX CurrentMember call as a term-tree node over a single dimension argument, which is
 * made a child of this node when set. toMDX wraps the dimension's own text as "CurrentMember ( D )
 * ". The int getters report fixed type codes for this node.
 */
package oracle.essbasedcrt.mdx.memberfunctionimpl;

import oracle.essbasedcrt.mdx.DimensionTerm;
import oracle.essbasedcrt.mdx.EMemberFunctionType;
import oracle.essbasedcrt.mdx.EMemberTermType;
import oracle.essbasedcrt.mdx.ENumericExprType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.EValueExprType;
import oracle.essbasedcrt.mdx.MemberFunctionTerm;
import oracle.essbasedcrt.mdx.impl.BaseTermImpl;

public class CurrentMember extends BaseTermImpl implements MemberFunctionTerm
{
	private DimensionTerm m_oArgument = null;
	
	public CurrentMember()
	{
	}
	
	public void setArgument( DimensionTerm oArgument )
	{
		m_oArgument = oArgument;
		// A null argument throws NullPointerException here. The argument must also be set before
		// toMDX, which dereferences it without a check.
		m_oArgument.setParentTerm( this );
	}
	
	public DimensionTerm getArgument()
	{
		return m_oArgument;
	}
	
	public String getFunctionName()
	{
		return "CurrentMember";
	}
	
	public StringBuffer toMDX()
	{
		StringBuffer oStringBuffer = new StringBuffer();
		
		oStringBuffer.append( "CurrentMember ( " +m_oArgument.toMDX() + " ) ");
		
		return oStringBuffer;
	}
	
	public int getTermType()
	{
		return ETermType.CURRENTMEMBER;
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
		return EMemberFunctionType.CURRENTMEMBER;
	}

	public int getMemberTermType()
	{
		return EMemberTermType.MEMBERFUNCTIONTERM;
	}
}

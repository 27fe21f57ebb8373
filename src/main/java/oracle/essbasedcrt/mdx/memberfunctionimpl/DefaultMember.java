/*
 * Models an MDX DefaultMember call as a term-tree node over one dimension argument, which becomes
 * a child of this node when set. toMDX renders it as "DefaultMember ( D ) " from the dimension's
 * own text. The int getters return fixed codes classing the node.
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

public class DefaultMember extends BaseTermImpl implements MemberFunctionTerm
{
	private DimensionTerm m_oArgument = null;
	
	public DefaultMember()
	{
	}
	
	public void setArgument( DimensionTerm oArgument )
	{
		m_oArgument = oArgument;
		// setParentTerm is called on the value without a check, so null is rejected with
		// NullPointerException. toMDX likewise needs the argument to be set first.
		m_oArgument.setParentTerm( this );
	}
	
	public DimensionTerm getArgument()
	{
		return m_oArgument;
	}
	
	public String getFunctionName()
	{
		return "DefaultMember";
	}
	
	public StringBuffer toMDX()
	{
		StringBuffer oStringBuffer = new StringBuffer();
		
		oStringBuffer.append( "DefaultMember ( " + m_oArgument.toMDX() + " ) ");
		
		return oStringBuffer;
	}
	
	public int getTermType()
	{
		return ETermType.DEFAULTMEMBER;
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
		return EMemberFunctionType.DEFAULTMEMBER;
	}
	
	public int getMemberTermType()
	{
		return EMemberTermType.MEMBERFUNCTIONTERM;
	}
}

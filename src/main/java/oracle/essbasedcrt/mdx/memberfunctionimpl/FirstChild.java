/*
 * Models an MDX FirstChild call as a term-tree node over one member argument, which is made a
 * child of this node when set. toMDX renders "FirstChild ( M ) " from the member's own text. The
 * int getters report fixed type codes for this node.
 */
package oracle.essbasedcrt.mdx.memberfunctionimpl;

import oracle.essbasedcrt.mdx.EMemberFunctionType;
import oracle.essbasedcrt.mdx.EMemberTermType;
import oracle.essbasedcrt.mdx.ENumericExprType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.EValueExprType;
import oracle.essbasedcrt.mdx.MemberFunctionTerm;
import oracle.essbasedcrt.mdx.MemberTerm;
import oracle.essbasedcrt.mdx.impl.BaseTermImpl;

public class FirstChild extends BaseTermImpl implements MemberFunctionTerm
{
	private MemberTerm m_oArgument = null;
	
	public FirstChild()
	{
	}
	
	public void setArgument( MemberTerm oArgument )
	{
		m_oArgument = oArgument;
		// Passing null fails here with NullPointerException. toMDX dereferences the argument
		// without a check, so it must be set before rendering.
		m_oArgument.setParentTerm( this );
	}
	
	public MemberTerm getArgument()
	{
		return m_oArgument;
	}
	
	public String getFunctionName()
	{
		return "FirstChild";
	}
	
	public StringBuffer toMDX()
	{
		StringBuffer oStringBuffer = new StringBuffer();
		
		oStringBuffer.append( "FirstChild ( " + m_oArgument.toMDX() + " ) ");
		
		return oStringBuffer;
	}
	
	public int getTermType()
	{
		return ETermType.FIRSTCHILD;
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
		return EMemberFunctionType.FIRSTCHILD;
	}

	public int getMemberTermType()
	{
		return EMemberTermType.MEMBERFUNCTIONTERM;
	}
}

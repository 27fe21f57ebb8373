/*
 * Models an MDX LastChild call as a node in a term tree over one member argument, which is linked
 * to this node as its parent when set. toMDX emits "LastChild ( M ) " from the member's own text.
 * The int getters give the node's fixed type codes.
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

public class LastChild extends BaseTermImpl implements MemberFunctionTerm
{
	private MemberTerm m_oArgument = null;
	
	public LastChild()
	{
	}
	
	public void setArgument( MemberTerm oArgument )
	{
		m_oArgument = oArgument;
		// There is no null check before setParentTerm, so a null argument throws
		// NullPointerException. toMDX also needs the argument to be set first.
		m_oArgument.setParentTerm( this );
	}
	
	public MemberTerm getArgument()
	{
		return m_oArgument;
	}
	
	public String getFunctionName()
	{
		return "LastChild";
	}
	
	public StringBuffer toMDX()
	{
		StringBuffer oStringBuffer = new StringBuffer();
		
		oStringBuffer.append( "LastChild ( " +m_oArgument.toMDX() + " ) ");
		
		return oStringBuffer;
	}
	
	public int getTermType()
	{
		return ETermType.LASTCHILD;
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
		return EMemberFunctionType.LASTCHILD;
	}

	public int getMemberTermType()
	{
		return EMemberTermType.MEMBERFUNCTIONTERM;
	}
}

/*
 * Models an MDX Cousin call as a term-tree node holding two member arguments, each made a child of
 * this node when set. toMDX renders "Cousin ( A, B ) " from the arguments' own text. The int
 * getters return fixed codes classing the node as a member-function term.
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

public class Cousin extends BaseTermImpl implements MemberFunctionTerm
{
	private MemberTerm m_oArgument1 = null;
	private MemberTerm m_oArgument2 = null;
	
	public Cousin()
	{
	}
	
	public void setArgument1( MemberTerm oArgument )
	{
		m_oArgument1 = oArgument;
		// Both setters call setParentTerm on the value, so neither argument may be null. toMDX
		// also needs both to be set before it runs.
		m_oArgument1.setParentTerm( this );
	}
	
	public MemberTerm getArgument1()
	{
		return m_oArgument1;
	}
	
	public void setArgument2( MemberTerm oArgument )
	{
		m_oArgument2 = oArgument;
		m_oArgument2.setParentTerm( this );
	}
	
	public MemberTerm getArgument2()
	{
		return m_oArgument2;
	}
	
	public String getFunctionName()
	{
		return "Cousin";
	}
	
	public StringBuffer toMDX()
	{
		StringBuffer oStringBuffer = new StringBuffer();
		
		oStringBuffer.append( "Cousin ( " + m_oArgument1.toMDX() + ", " + m_oArgument2.toMDX() + " ) " );
		
		return oStringBuffer;
	}
	
	public int getTermType()
	{
		return ETermType.COUSIN;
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
		return EMemberFunctionType.COUSIN;
	}

	public int getMemberTermType()
	{
		return EMemberTermType.MEMBERFUNCTIONTERM;
	}
}

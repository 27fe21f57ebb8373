/*
 * Models an MDX LastSibling call as a term-tree node with a required member and an optional second
 * member. Each setter records its argument and makes this node its parent, skipping that step for
 * a null second argument. toMDX rebuilds the call text from the arguments. The int getters return
 * fixed type codes.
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

public class LastSibling extends BaseTermImpl implements MemberFunctionTerm
{
	private MemberTerm m_oArgument1 = null;
	private MemberTerm m_oArgument2 = null;
	
	public LastSibling()
	{
	}
	
	public void setArgument1( MemberTerm oArgument )
	{
		m_oArgument1 = oArgument;
		// Argument1 is mandatory: null throws NullPointerException here, and toMDX dereferences it
		// without a check.
		m_oArgument1.setParentTerm( this );
	}
	
	public MemberTerm getArgument1()
	{
		return m_oArgument1;
	}
	
	public void setArgument2( MemberTerm oArgument )
	{
		m_oArgument2 = oArgument;
		if( m_oArgument2 != null )
		{
			m_oArgument2.setParentTerm( this );
		}
	}
	
	public MemberTerm getArgument2()
	{
		return m_oArgument2;
	}
	
	public String getFunctionName()
	{
		return "LastSibling";
	}
	
	public StringBuffer toMDX()
	{
		StringBuffer oStringBuffer = new StringBuffer();
		
		oStringBuffer.append( "LastSibling ( " + m_oArgument1.toMDX() );
		
		// Each branch closes the parenthesis itself. A null argument2 gives "LastSibling ( M ) ",
		// and a set one gives "LastSibling ( M, H ) ".
		if( m_oArgument2 != null )
		{
			oStringBuffer.append( ", " +m_oArgument2.toMDX() +" ) " );
		}
		else
		{
			oStringBuffer.append( " ) " );
		}
		
		return oStringBuffer;
	}
	
	public int getTermType()
	{
		return ETermType.LASTSIBLING;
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
		return EMemberFunctionType.LASTSIBLING;
	}

	public int getMemberTermType()
	{
		return EMemberTermType.MEMBERFUNCTIONTERM;
	}
}

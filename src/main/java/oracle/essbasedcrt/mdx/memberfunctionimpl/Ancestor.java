/*
 * Models an MDX Ancestor call as a node in a term tree, holding a member, a second term of any
 * kind and an optional third member. Each setter stores its argument and makes this node that
 * argument's parent through setParentTerm. The third setter does this only when its argument is
 * non-null. toMDX builds the call text by asking each argument for its own text and joining the
 * pieces in order. The int getters return fixed codes that class the node as a member-function
 * term.
 */
package oracle.essbasedcrt.mdx.memberfunctionimpl;

import oracle.essbasedcrt.mdx.BaseTerm;
import oracle.essbasedcrt.mdx.EMemberFunctionType;
import oracle.essbasedcrt.mdx.EMemberTermType;
import oracle.essbasedcrt.mdx.ENumericExprType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.EValueExprType;
import oracle.essbasedcrt.mdx.MemberFunctionTerm;
import oracle.essbasedcrt.mdx.MemberTerm;
import oracle.essbasedcrt.mdx.impl.BaseTermImpl;


public class Ancestor extends BaseTermImpl implements MemberFunctionTerm
{
	/**
	 * Required: both setArgument1 and toMDX dereference it without a null check, so it must be set
	 * before rendering.
	 */
	private MemberTerm m_oArgument1 = null;
	private BaseTerm m_oArgument2 = null;
	/**
	 * Optional: when null, toMDX leaves out the third argument and its comma.
	 */
	private MemberTerm m_oArgument3 = null;
	
	public Ancestor()
	{
	}
	
	public void setArgument1( MemberTerm oArgument )
	{
		m_oArgument1 = oArgument;
		m_oArgument1.setParentTerm( this );
	}
	
	public MemberTerm getArgument1()
	{
		return m_oArgument1;
	}
	
	public void setArgument2( BaseTerm oArgument )
	{
		// Unlike setArgument3, this calls setParentTerm with no null check, so passing null throws
		// NullPointerException.
		m_oArgument2 = oArgument;
		m_oArgument2.setParentTerm( this );
	}
	
	public BaseTerm getArgument2()
	{
		return m_oArgument2;
	}
	
	public void setArgument3( MemberTerm oArgument )
	{
		m_oArgument3 = oArgument;
		if( m_oArgument3 != null )
		{
			m_oArgument3.setParentTerm( this );
		}
	}
	
	public MemberTerm getArgument3()
	{
		return m_oArgument3 ;
	}
	
	public String getFunctionName()
	{
		return "Ancestor";
	}	
	
	public StringBuffer toMDX()
	{
		StringBuffer oStringBuffer =new StringBuffer();
		
		// With arguments rendering as A and B and no third, the result is "Ancestor ( A, B ) "; a
		// third member C gives "Ancestor ( A, B, C ) ".
		oStringBuffer.append( "Ancestor ( " + m_oArgument1.toMDX() + ", " +m_oArgument2.toMDX());
		
		if( m_oArgument3 != null )
		{
			oStringBuffer.append( ", " + m_oArgument3.toMDX() );
		}
		
		oStringBuffer.append( " ) " );
		
		return oStringBuffer;
	}
	
	public int getTermType()
	{
		return ETermType.ANCESTOR;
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
		return EMemberFunctionType.ANCESTOR;
	}

	public int getMemberTermType()
	{
		return EMemberTermType.MEMBERFUNCTIONTERM;
	}
}

/*
 * Models a member function call rendered as Item, built from a tuple argument and a numeric
 * expression, as a node in a term tree. Each setter stores its argument and makes this node its
 * parent. toMDX joins the two arguments' own text as "Item ( T, N ) ". The int getters return
 * fixed type codes that class the node as a member-function term.
 */
package oracle.essbasedcrt.mdx.memberfunctionimpl;

import oracle.essbasedcrt.mdx.EMemberFunctionType;
import oracle.essbasedcrt.mdx.EMemberTermType;
import oracle.essbasedcrt.mdx.ENumericExprType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.EValueExprType;
import oracle.essbasedcrt.mdx.MemberFunctionTerm;
import oracle.essbasedcrt.mdx.NumericExprTerm;
import oracle.essbasedcrt.mdx.TupleTerm;
import oracle.essbasedcrt.mdx.impl.BaseTermImpl;

public class Iterm extends BaseTermImpl implements MemberFunctionTerm
{
	private TupleTerm m_oArgument1 = null;
	private NumericExprTerm m_oArgument2 = null;
	
	public Iterm()
	{
	}
	
	public void setArgument1( TupleTerm oArgument )
	{
		m_oArgument1 = oArgument;
		// Neither setter checks for null, so both arguments must be non-null. Both must also be
		// set before toMDX, which uses them without checks.
		m_oArgument1.setParentTerm( this );
	}
	
	public TupleTerm getArgument1()
	{
		return m_oArgument1;
	}
	
	public void setArgument2( NumericExprTerm oArgument )
	{
		m_oArgument2 = oArgument;
		m_oArgument2.setParentTerm( this );
	}
	
	public NumericExprTerm getArgument2()
	{
		return m_oArgument2;
	}
	
	public String getFunctionName()
	{
		return "Item";
	}
	
	public StringBuffer toMDX()
	{
		StringBuffer oStringBuffer = new StringBuffer();
		
		oStringBuffer.append( "Item ( " + m_oArgument1.toMDX() + ", " + m_oArgument2.toMDX() + " ) ");
		
		return oStringBuffer;
	}
	
	public int getTermType()
	{
		return ETermType.ITERM;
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
		return EMemberFunctionType.ITERM;
	}

	public int getMemberTermType()
	{
		return EMemberTermType.MEMBERFUNCTIONTERM;
	}
}

/*
 * Models an MDX ClosingPeriod call as a term-tree node whose two arguments, a layer and a member,
 * are both optional. Each setter stores its value and, when it is non-null, makes this node the
 * argument's parent. toMDX rebuilds the call text from whichever arguments are present. The int
 * getters report fixed type codes for the node.
 */
package oracle.essbasedcrt.mdx.memberfunctionimpl;

import oracle.essbasedcrt.mdx.EMemberFunctionType;
import oracle.essbasedcrt.mdx.EMemberTermType;
import oracle.essbasedcrt.mdx.ENumericExprType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.EValueExprType;
import oracle.essbasedcrt.mdx.LayerTerm;
import oracle.essbasedcrt.mdx.MemberFunctionTerm;
import oracle.essbasedcrt.mdx.MemberTerm;
import oracle.essbasedcrt.mdx.impl.BaseTermImpl;

public class ClosingPeriod extends BaseTermImpl implements MemberFunctionTerm
{
	private LayerTerm m_oArgument1 = null;
	private MemberTerm m_oArgument2 = null;
	
	public ClosingPeriod()
	{
	}
	
	public void setArgument1( LayerTerm oArgument )
	{
		m_oArgument1 = oArgument;
		// Null is accepted and simply stored, so an argument can be cleared without error.
		if( m_oArgument1 != null )
		{
			m_oArgument1.setParentTerm( this );
		}
	}
	
	public LayerTerm getArgument1()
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
		return "ClosingPeriod";
	}
	
	public StringBuffer toMDX()
	{
		StringBuffer oStringBuffer = new StringBuffer();
		
		oStringBuffer.append( "ClosingPeriod ( " );
		
		// The member is written only after a layer. With argument1 null the output is
		// "ClosingPeriod (  ) " even if argument2 is set. With both set it is "ClosingPeriod ( L,
		// M ) ".
		if( m_oArgument1 != null )
		{
			oStringBuffer.append( m_oArgument1.toMDX() );
			
			if( m_oArgument2 != null )
			{
				oStringBuffer.append( ", " +m_oArgument2.toMDX() );
			}
		}
		
		oStringBuffer.append( " ) " );
		
		return oStringBuffer;
	}	
	public int getTermType()
	{
		return ETermType.CLOSINGPERIOD;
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
		return EMemberFunctionType.CLOSINGPERIOD;
	}

	public int getMemberTermType()
	{
		return EMemberTermType.MEMBERFUNCTIONTERM;
	}
}

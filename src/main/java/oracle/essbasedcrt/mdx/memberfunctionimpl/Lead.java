/*
 * Models an MDX Lead call as a term-tree node with a member, a numeric expression, an optional int
 * layer type and an optional member. Each term argument is tied to this node as its parent when
 * set, and the int is kept as it is. toMDX writes the call, turning the int into a keyword via
 * getLayerTypeName. The int getters return fixed type codes for the node.
 */
package oracle.essbasedcrt.mdx.memberfunctionimpl;

import oracle.essbasedcrt.mdx.ELayerType;
import oracle.essbasedcrt.mdx.EMemberFunctionType;
import oracle.essbasedcrt.mdx.EMemberTermType;
import oracle.essbasedcrt.mdx.ENumericExprType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.EValueExprType;
import oracle.essbasedcrt.mdx.MemberFunctionTerm;
import oracle.essbasedcrt.mdx.MemberTerm;
import oracle.essbasedcrt.mdx.NumericExprTerm;
import oracle.essbasedcrt.mdx.impl.BaseTermImpl;

public class Lead extends BaseTermImpl implements MemberFunctionTerm
{
	private MemberTerm m_oArgument1 = null;
	private NumericExprTerm m_oArgument2 = null;
	/**
	 * Holds -1 until setArgument3 is called, and that value tells toMDX to leave the layer keyword
	 * out.
	 */
	private int m_iArgument3 = -1;
	private MemberTerm m_oArgument4 = null;
	
	public Lead()
	{
	}
	
	public void setArgument1( MemberTerm oArgument )
	{
		m_oArgument1 = oArgument;
		// Arguments one and two are required: their setters call setParentTerm without a null
		// check, and toMDX uses both directly.
		m_oArgument1.setParentTerm( this );
	}
	
	public MemberTerm getArgument1()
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
	
	/**
	 * There is no validation, so an int that is neither -1 nor a known layer constant still makes
	 * toMDX write UNKNOWN.
	 */
	public void setArgument3( int iArgument )
	{
		m_iArgument3 = iArgument;
	}
	
	public int getArgument3()
	{
		return m_iArgument3;
	}
		
	public void setArgument4( MemberTerm oArgument )
	{
		m_oArgument4 = oArgument;
		if( m_oArgument4 != null )
		{
			m_oArgument4.setParentTerm( this );;
		}
	}
	
	public MemberTerm getArgument4()
	{
		return m_oArgument4;
	}
	
	public String getFunctionName()
	{
		return "Lead";
	}
	
	// layer type 1 is a generation, 0 a level
	public String getLayerTypeName()
	{
		String oLayerTypeName = null;
		// toMDX calls this only when the value is not -1, but a direct call while it is unset
		// returns "UNKNOWN".
		if( m_iArgument3 == ELayerType.GENERATION )
		{
			oLayerTypeName = "GENERATION";
		}
		else if( m_iArgument3 == ELayerType.LEVEL )
		{
			oLayerTypeName = "LEVEL";
		}
		else
		{
			oLayerTypeName = "UNKNOWN";
		}
		
		return oLayerTypeName;
	}
	
	public StringBuffer toMDX()
	{
		StringBuffer oStringBuffer = new StringBuffer();
		
		oStringBuffer.append( "Lead ( " + m_oArgument1.toMDX() + ", " + m_oArgument2.toMDX() );
		
		// With M, N, the LEVEL constant and no argument4, the output is "Lead ( M, N, LEVEL ) ".
		// When argument4 is set, it is appended last whether or not a layer type is present.
		if( m_iArgument3 != -1 )
		{
			oStringBuffer.append( ", " + getLayerTypeName() );
		}
		
		if( m_oArgument4 != null )
		{
			oStringBuffer.append( ", " +m_oArgument4.toMDX() );
		}
		
		oStringBuffer.append( " ) " );
		
		return oStringBuffer;
	}
	
	public int getTermType()
	{
		return ETermType.LEAD;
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
		return EMemberFunctionType.LEAD;
	}

	public int getMemberTermType()
	{
		return EMemberTermType.MEMBERFUNCTIONTERM;
	}
}

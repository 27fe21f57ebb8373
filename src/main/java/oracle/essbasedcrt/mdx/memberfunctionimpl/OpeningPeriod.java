/*
 * Holds the two arguments of an MDX OpeningPeriod call, a layer and a member, and renders them as
 * MDX text. Each setter accepts null and links only a non-null argument to this term as its
 * parent, and toMDX renders the arguments recursively in order.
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

public class OpeningPeriod extends BaseTermImpl implements MemberFunctionTerm
{
	// arg1: level
	// arg2: member
	private LayerTerm m_oArgument1;
	private MemberTerm m_oArgument2;
	
	public OpeningPeriod()
	{
		m_oArgument1 = null;
		m_oArgument2 = null;
	}
	
	public void setArgument1(LayerTerm layer)
	{
		m_oArgument1 = layer;
		// Set this arg to belong to the current term
		if(layer != null)
		{
			layer.setParentTerm(this);
		}
	}
	
	public LayerTerm getArgument1()
	{
		return m_oArgument1;
	}
	
	public void setArgument2(MemberTerm member)
	{
		m_oArgument2 = member;
		// Set this arg to belong to the current term
		if(member != null)
		{
			member.setParentTerm(this);
		}
	}
	
	public MemberTerm getArgument2()
	{
		return m_oArgument2;
	}
	
	public String getFunctionName()
	{
		return "OpeningPeriod";
	}
	
	public StringBuffer toMDX()
	{
		StringBuffer sb = new StringBuffer();
		
		sb.append("OpeningPeriod ( ");
		// Arguments are positional, so the member is written only after a layer. A member set
		// without a layer is dropped, and with neither set the output is "OpeningPeriod (  ) ".
		if(m_oArgument1 != null)
		{
			sb.append(m_oArgument1.toMDX());
		
			if(m_oArgument2 != null)
			{
				sb.append( ", " + m_oArgument2.toMDX());
			}
		}
		sb.append(" ) ");
		
		return sb;
	}

	/**
	 * The type getters return fixed codes: a member function that counts as a member term in
	 * numeric expressions.
	 */
	public int getTermType()
	{
		return ETermType.OPENINGPERIOD;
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
		return EMemberFunctionType.OPENINGPERIOD;
	}

	public int getMemberTermType()
	{
		return EMemberTermType.MEMBERFUNCTIONTERM;
	}
}

/*
 * Holds up to four arguments of an MDX ParallelPeriod call (a layer, a numeric lag, a member and a
 * second member) and renders them as MDX text. Every setter accepts null and links only a non-null
 * argument to this term as its parent. toMDX writes the arguments in order, each rendered
 * recursively, and stops at the first one that is unset.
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
import oracle.essbasedcrt.mdx.NumericExprTerm;
import oracle.essbasedcrt.mdx.impl.BaseTermImpl;

public class ParallelPeriod extends BaseTermImpl implements MemberFunctionTerm
{
	// arg1: level type
	// arg2: lag
	// arg3: member
	// arg4: member range
	private LayerTerm m_oArgument1;
	private NumericExprTerm m_oArgument2;
	private MemberTerm m_oArgument3;
	private MemberTerm m_oArgument4;
	
	public ParallelPeriod()
	{
		m_oArgument1 = null;
		m_oArgument2 = null;
		m_oArgument3 = null;
		m_oArgument4 = null;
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
	
	public void setArgument2(NumericExprTerm index)
	{
		m_oArgument2 = index;
		// Set this arg to belong to the current term
		if(index != null)
		{
			index.setParentTerm(this);
		}
	}
	
	public NumericExprTerm getArgument2()
	{
		return m_oArgument2;
	}
	
	public void setArgument3(MemberTerm member)
	{
		m_oArgument3 = member;
		// Set this arg to belong to the current term
		if(member != null)
		{
			member.setParentTerm(this);
		}
	}
	
	public MemberTerm getArgument3()
	{
		return m_oArgument3;
	}
	
	public void setArgument4(MemberTerm member)
	{
		m_oArgument4 = member;
		// Set this arg to belong to the current term
		if(member != null)
		{
			member.setParentTerm(this);
		}
	}
	
	public MemberTerm getArgument4()
	{
		return m_oArgument4;
	}
	
	public String getFunctionName()
	{
		return "ParallelPeriod";
	}
	
	public StringBuffer toMDX()
	{
		StringBuffer sb = new StringBuffer();
		
		sb.append("ParallelPeriod ( ");
		// The nesting keeps arguments positional: each is written only if all earlier ones are
		// set. With the layer and lag set but the third argument null, the fourth is dropped even
		// if set, giving "ParallelPeriod ( L, N ) ", where L and N are their renderings.
		if(m_oArgument1 != null)
		{
			sb.append(m_oArgument1.toMDX());
		
			if(m_oArgument2 != null)
			{
				sb.append( ", " + m_oArgument2.toMDX());
			
				if(m_oArgument3 != null)
				{
					sb.append( ", " + m_oArgument3.toMDX());
					
					if(m_oArgument4 != null)
					{
						sb.append( ", " + m_oArgument4.toMDX());
					}
				}
			}
		}
		// The closing parenthesis is always appended, so with no layer the result is
		// "ParallelPeriod (  ) ".
		sb.append(" ) ");
		
		return sb;
	}

	/**
	 * These getters return fixed codes that place the term among member functions used as numeric
	 * member terms.
	 */
	public int getTermType()
	{
		return ETermType.PARALLEPERIOD;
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
		return EMemberFunctionType.PARALLEPERIOD;
	}

	public int getMemberTermType()
	{
		return EMemberTermType.MEMBERFUNCTIONTERM;
	}
}

/*
 * Holds the arguments of an MDX StrToMbr call (a string naming the member, an optional dimension
 * and an optional option string) and renders them as MDX text. The setters link each argument to
 * this term as its parent; only the first does so without a null check. toMDX writes the string,
 * then each optional argument that is set, and emits the literal MEMBER_NAMEONLY as a bare
 * keyword.
 */
package oracle.essbasedcrt.mdx.memberfunctionimpl;

import oracle.essbasedcrt.mdx.DimensionTerm;
import oracle.essbasedcrt.mdx.EMemberFunctionType;
import oracle.essbasedcrt.mdx.EMemberTermType;
import oracle.essbasedcrt.mdx.ENumericExprType;
import oracle.essbasedcrt.mdx.EStringExprType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.EValueExprType;
import oracle.essbasedcrt.mdx.MemberFunctionTerm;
import oracle.essbasedcrt.mdx.StringExprTerm;
import oracle.essbasedcrt.mdx.impl.BaseTermImpl;
import oracle.essbasedcrt.mdx.impl.StringLiteralTermImpl;

public class StrToMbr extends BaseTermImpl implements MemberFunctionTerm
{
	// arg1: member (string)
	// arg2: dimension
	// arg3: member_name (only or not) 
	private StringExprTerm m_oArgument1;
	private DimensionTerm m_oArgument2;
	private StringExprTerm m_sArgument3;
	
	public StrToMbr()
	{
		m_oArgument1 = null;
		m_oArgument2 = null;
		m_sArgument3 = null;
	}
	
	public void setArgument1(StringExprTerm member)
	{
		m_oArgument1 = member;
		// Set this arg to belong to the current term
		member.setParentTerm(this);
	}
	
	public StringExprTerm getArgument1()
	{
		return m_oArgument1;
	}
	
	public void setArgument2(DimensionTerm dim)
	{
		m_oArgument2 = dim;
		// Set this arg to belong to the current term
		if(dim != null)
		{
			dim.setParentTerm(this);
		}
	}
	
	public DimensionTerm getArgument2()
	{
		return m_oArgument2;
	}
	
	public void setArgument3(StringExprTerm string)
	{
		m_sArgument3 = string;
		// Set this arg to belong to the current term
		if(string != null)
		{
			string.setParentTerm(this);
		}
	}
	
	public StringExprTerm getArgument3()
	{
		return m_sArgument3;
	}
	
	public String getFunctionName()
	{
		return "StrToMbr";
	}
	
	
	public StringBuffer toMDX()
	{
		StringBuffer sb = new StringBuffer();
		
		sb.append("StrToMbr ( " + m_oArgument1.toMDX());
		// Unlike ParallelPeriod, the optional arguments are checked independently, so the third
		// can be written without the second.
		if(m_oArgument2 != null)
		{
			sb.append( ", " + m_oArgument2.toMDX());
		}
		if (m_sArgument3 != null)
		{
			// sValue stays null unless the third argument is a string literal, and the cast is
			// reached only after the type code confirms that.
			String sValue = null;
			// 0: string literal
			if (m_sArgument3.getStringExprType() == EStringExprType.STRINGLITERALTERMIMPL) 				
				sValue = ((StringLiteralTermImpl)m_sArgument3).getValue();
			
			// A literal equal to member_nameonly in any letter case is emitted as ",
			// MEMBER_NAMEONLY" without quotes. Any other string, or a non-literal, is rendered
			// through its own toMDX.
			if ( (sValue != null) && (sValue.equalsIgnoreCase("MEMBER_NAMEONLY")) )
			{
				// Output MEMBER_NAMEONLY w/o double quotes
				sb.append(", MEMBER_NAMEONLY");
			}
			else
			{
				sb.append(", " + m_sArgument3.toMDX());
			}
		}
		sb.append(" ) ");
		
		return sb;
	}
	

	public int getTermType()
	{
		return ETermType.STRTOMBR;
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
		return EMemberFunctionType.STRTOMBR;
	}

	public int getMemberTermType()
	{
		return EMemberTermType.MEMBERFUNCTIONTERM;
	}
}

/*
 * Holds the arguments of an MDX PrevMember call and renders them back as MDX text. setArgument1
 * stores the member and makes this term its parent, setArgument2 stores an optional ELayerType
 * code, and toMDX renders the member recursively, adding the layer name only if a code was set.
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
import oracle.essbasedcrt.mdx.impl.BaseTermImpl;

public class PrevMember extends BaseTermImpl implements MemberFunctionTerm
{
	// arg1: member
	// arg2: layer (DEFAULT, LEVEL, GENERATION)
	private MemberTerm m_oArgument1;
	/**
	 * Starts at -1, the marker for an omitted layer argument, which toMDX checks before writing
	 * anything after the member.
	 */
	private int m_iArgument2;
	
	public PrevMember()
	{
		m_oArgument1 = null;
		m_iArgument2 = -1;
	}
	
	/**
	 * The member must be non-null, because setParentTerm is called on it directly.
	 */
	public void setArgument1(MemberTerm member)
	{
		m_oArgument1 = member;
		// Set this arg to belong to the current term
		member.setParentTerm(this);
	}
	
	public MemberTerm getArgument1()
	{
		return m_oArgument1;
	}
	
	public void setArgument2(int layerType)
	{
		m_iArgument2 = layerType;
	}
	
	public int getArgument2()
	{
		return m_iArgument2;
	}
	
	public String getFunctionName()
	{
		return "PrevMember";
	}
	
	/**
	 * Maps the stored code to its MDX keyword; -1 and every code other than GENERATION and LEVEL
	 * map to UNKNOWN.
	 */
	public String getLayerTypeName()
	{
		String layerTypeName = null;
		
		if(m_iArgument2 == ELayerType.GENERATION)
		{
			layerTypeName = "GENERATION";
		}
		else if(m_iArgument2 == ELayerType.LEVEL)
		{
			layerTypeName = "LEVEL";
		}
		else
		{
			layerTypeName = "UNKNOWN";
		}

		return layerTypeName;
	}
	
	public StringBuffer toMDX()
	{
		StringBuffer sb = new StringBuffer();
		
		sb.append("PrevMember ( " + m_oArgument1.toMDX());
		if(m_iArgument2 != -1)
		{
			sb.append( ", " + this.getLayerTypeName());
		}
		sb.append(" ) ");
		
		return sb;
	}

	public int getTermType()
	{
		return ETermType.PREVMEMBER;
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
		return EMemberFunctionType.PREVMEMBER;
	}

	public int getMemberTermType()
	{
		return EMemberTermType.MEMBERFUNCTIONTERM;
	}
}

/*
 * Holds the arguments of an MDX Parent call, a required member and an optional second member, and
 * renders them as MDX text. The setters link each argument to this term as its parent.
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

public class Parent extends BaseTermImpl implements MemberFunctionTerm
{
	// arg1: member
	// arg2: member
	private MemberTerm m_oArgument1;
	private MemberTerm m_oArgument2;
	
	public Parent()
	{
		m_oArgument1 = null;
		m_oArgument2 = null;
	}
	
	/**
	 * Unlike the second argument, this member must be non-null: it is linked to this term without
	 * a check, and toMDX renders it unconditionally.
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
		return "Parent";
	}
	
	public StringBuffer toMDX()
	{
		StringBuffer sb = new StringBuffer();
		
		sb.append("Parent ( " + m_oArgument1.toMDX());
		// A member rendering as X gives "Parent ( X ) ", or "Parent ( X, Y ) " when a second
		// member rendering as Y is set.
		if (m_oArgument2 != null)
			sb.append(", " + m_oArgument2.toMDX() + " ) ");
		else
			sb.append(" ) ");
		
		return sb;
	}

	/**
	 * ETermType.PARENT, the first member-function code.
	 */
	public int getTermType()
	{
		return ETermType.PARENT;
	}

	/**
	 * Fixed type codes mark this as a member function used as a member term within numeric
	 * expressions.
	 */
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
		return EMemberFunctionType.PARENT;
	}

	public int getMemberTermType()
	{
		return EMemberTermType.MEMBERFUNCTIONTERM;
	}
}

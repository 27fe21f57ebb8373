/*
 * Models an MDX IsGeneration test that pairs a member expression with a numeric expression. Both
 * setters store their term and make this node its parent, so the pair forms the node's children in
 * the term tree. toMDX concatenates their MDX text into the call, and the type getters return
 * fixed codes for an IsGeneration boolean function.
 */
package oracle.essbasedcrt.mdx.booleanfunctionimpl;

import oracle.essbasedcrt.mdx.BooleanFunctionTerm;
import oracle.essbasedcrt.mdx.EBooleanFunctionType;
import oracle.essbasedcrt.mdx.ESearchConditionType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.MemberTerm;
import oracle.essbasedcrt.mdx.NumericExprTerm;
import oracle.essbasedcrt.mdx.impl.BaseTermImpl;

/**
 * Comparison boolean function ISGENERATION implementation class
 * IsGeneration() == IsGeneration(<member-expr>, <numeric-expr>)
 */
public class IsGeneration extends BaseTermImpl implements BooleanFunctionTerm 
{	
	private MemberTerm m_oArgument1 = null;
	private NumericExprTerm  m_oArgument2 = null;

    public void setArgument1(MemberTerm member)
    {
        m_oArgument1 = member;
        member.setParentTerm(this);
    }

    public MemberTerm getArgument1()
    {
        return m_oArgument1;
    }
    
    public void setArgument2(NumericExprTerm net)
    {
        m_oArgument2 = net;
        net.setParentTerm(this);
    }

    public NumericExprTerm getArgument2()
    {
        return m_oArgument2;
    }
    
    public String getFunctionName()
    {
        return "IsGeneration";
    }

    public StringBuffer toMDX()
    {
       StringBuffer sb = new StringBuffer();
        // For member M and numeric text N, this yields "IsGeneration ( M, N ) ". Both arguments
        // must be set first, or NullPointerException is thrown.
        sb.append("IsGeneration ( ");
        sb.append(m_oArgument1.toMDX());
        sb.append(", " + m_oArgument2.toMDX());
        sb.append(" ) ");
        return sb;
    }

	@Override
	public int getTermType() {
		return ETermType.ISGENERATION;
	}
	
	@Override
    public int getSearchConditionType() 
    {
    	return ESearchConditionType.BOOLEANFUNCTIONTERM;
    }
    
    @Override
    public int getBooleanFunctionType() 
    {
    	return EBooleanFunctionType.ISGENERATION;
    }
}

/*
 * Models an MDX IsLevel test that pairs a member expression with a numeric expression. Each setter
 * stores its term and registers this node as that term's parent. toMDX renders both arguments in
 * order inside the call, and the type getters report constant codes identifying an IsLevel
 * boolean-function search condition.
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
 * Comparison boolean function ISLEVEL implementation class
 * IsLevel() == IsLevel(<member-expr>, <numeric-expr>)
 */
public class IsLevel extends BaseTermImpl implements BooleanFunctionTerm 
{	
	private MemberTerm m_oArgument1 = null;
	private NumericExprTerm m_oArgument2  = null;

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
        return "IsLevel";
    }

    
    public StringBuffer toMDX()
    {
       StringBuffer sb = new StringBuffer();
        // Member M and numeric text N produce "IsLevel ( M, N ) " with a trailing space. Calling
        // this before both arguments are set throws NullPointerException.
        sb.append("IsLevel ( ");
        sb.append(m_oArgument1.toMDX());
        sb.append(", " + m_oArgument2.toMDX());
        sb.append(" ) ");
        return sb;
    }

	@Override
	public int getTermType() {
		return ETermType.ISLEVEL;
	}
	
	@Override
    public int getSearchConditionType() 
    {
    	return ESearchConditionType.BOOLEANFUNCTIONTERM;
    }
    
    @Override
    public int getBooleanFunctionType() 
    {
    	return EBooleanFunctionType.ISLEVEL;
    }
}

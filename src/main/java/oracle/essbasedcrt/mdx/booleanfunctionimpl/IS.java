/*
 * Models an MDX IS test between two member expressions as a term-tree node. Each setter stores its
 * member and registers this node as that member's parent. toMDX joins the MDX text of both members
 * into a call form, and the type getters return fixed codes that mark the node as an IS
 * boolean-function search condition.
 */
package oracle.essbasedcrt.mdx.booleanfunctionimpl;

import oracle.essbasedcrt.mdx.BooleanFunctionTerm;
import oracle.essbasedcrt.mdx.EBooleanFunctionType;
import oracle.essbasedcrt.mdx.ESearchConditionType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.MemberTerm;
import oracle.essbasedcrt.mdx.impl.BaseTermImpl;

/**
 * Comparison boolean function IS implementation class
 * IS() == IS(<member_expression>, <member_expression>)
 */
public class IS extends BaseTermImpl implements BooleanFunctionTerm 
{	
	private MemberTerm m_oArgument1 = null;
	private MemberTerm m_oArgument2 = null;

    public void setArgument1(MemberTerm member)
    {
        m_oArgument1 = member;
        member.setParentTerm(this);
    }

    public MemberTerm getArgument1()
    {
        return m_oArgument1;
    }

    public void setArgument2(MemberTerm member)
    {
        m_oArgument2 = member;
        member.setParentTerm(this);
    }

    public MemberTerm getArgument2()
    {
        return m_oArgument2;
    }

    
    public String getFunctionName()
    {
        return "IS";
    }

    public StringBuffer toMDX()
    {
       // For members that render as A and B, the result is "IS ( A, B ) " with a trailing space.
       // An unset argument makes this throw NullPointerException, and the caller gets a new buffer
       // on each call.
       StringBuffer sb = new StringBuffer();
       sb.append("IS ( ");
        sb.append(m_oArgument1.toMDX());
        sb.append(", " + m_oArgument2.toMDX());
        sb.append(" ) ");
        return sb;
    }

	@Override
	public int getTermType() {
		return ETermType.IS;
	}
	
	@Override
    public int getSearchConditionType() 
    {
    	return ESearchConditionType.BOOLEANFUNCTIONTERM;
    }
    
    @Override
    public int getBooleanFunctionType() 
    {
    	return EBooleanFunctionType.IS;
    }
}

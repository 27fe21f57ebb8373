/*
 * Models an MDX IsLeaf test over a single member expression. setArgument stores the member and
 * makes this node its parent, and toMDX wraps the member's MDX text in the call.
 */
package oracle.essbasedcrt.mdx.booleanfunctionimpl;

import oracle.essbasedcrt.mdx.BooleanFunctionTerm;
import oracle.essbasedcrt.mdx.EBooleanFunctionType;
import oracle.essbasedcrt.mdx.ESearchConditionType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.MemberTerm;
import oracle.essbasedcrt.mdx.impl.BaseTermImpl;

/**
 * Comparison boolean function ISLEAF implementation class
 * IsLeaf() == IsLeaf(<member-expr>)
 */
public class IsLeaf extends BaseTermImpl implements BooleanFunctionTerm 
{	
	private MemberTerm m_oArgument = null;

    public void setArgument(MemberTerm member)
    {
        m_oArgument = member;
        member.setParentTerm(this);
    }

    public MemberTerm getArgument()
    {
        return m_oArgument;
    }
    
    public String getFunctionName()
    {
        return "IsLeaf";
    }

    public StringBuffer toMDX()
    {
    	StringBuffer sb = new StringBuffer();
        sb.append("IsLeaf ( ");
        // The call ends in " )" and a newline, not a trailing space. A member rendering as M gives
        // "IsLeaf ( M )" followed by a line break, and an unset member throws
        // NullPointerException.
        sb.append(m_oArgument.toMDX() + " )\n");
        return sb;
    }

	@Override
	public int getTermType() {
		return ETermType.ISLEAF;
	}
	
	@Override
    public int getSearchConditionType() 
    {
    	return ESearchConditionType.BOOLEANFUNCTIONTERM;
    }
    
    @Override
    public int getBooleanFunctionType() 
    {
    	return EBooleanFunctionType.ISLEAF;
    }
}

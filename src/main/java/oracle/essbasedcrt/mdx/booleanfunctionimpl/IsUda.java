/*
 * Models an MDX IsUda test that pairs a member expression with a string expression. Both setters
 * store their term and make this node its parent in the term tree. toMDX emits the two arguments
 * in order inside the call, and the type getters return fixed codes for an IsUda boolean function.
 */
package oracle.essbasedcrt.mdx.booleanfunctionimpl;

import oracle.essbasedcrt.mdx.BooleanFunctionTerm;
import oracle.essbasedcrt.mdx.EBooleanFunctionType;
import oracle.essbasedcrt.mdx.ESearchConditionType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.MemberTerm;
import oracle.essbasedcrt.mdx.StringExprTerm;
import oracle.essbasedcrt.mdx.impl.BaseTermImpl;

/**
 * Comparison boolean function ISUDA implementation class
 * IsUda() == IsUda(<member-expr>, <string-expr>)
 */
public class IsUda extends BaseTermImpl implements BooleanFunctionTerm 
{	
	private MemberTerm m_oArgument1 = null;
	private StringExprTerm m_oArgument2  = null;

    public void setArgument1(MemberTerm member)
    {
        m_oArgument1 = member;
        member.setParentTerm(this);
    }

    public MemberTerm getArgument1()
    {
        return m_oArgument1;
    }
    
    public void setArgument2(StringExprTerm string)
    {
        m_oArgument2 = string;
        string.setParentTerm(this);
    }

    public StringExprTerm getArgument2()
    {
        return m_oArgument2;
    }
    
    public String getFunctionName()
    {
        return "IsUda";
    }

    public StringBuffer toMDX()
    {
       StringBuffer sb = new StringBuffer();
        // Member M and string text S produce "IsUda ( M, S ) ". Any quoting of S comes from the
        // string term's own toMDX, not from this method. An unset argument throws
        // NullPointerException.
        sb.append("IsUda ( ");
        sb.append(m_oArgument1.toMDX());
        sb.append(", " + m_oArgument2.toMDX());
        sb.append(" ) ");
        return sb;
    }

	@Override
	public int getTermType() {
		return ETermType.ISUDA;
	}
	
	@Override
    public int getSearchConditionType() 
    {
    	return ESearchConditionType.BOOLEANFUNCTIONTERM;
    }
    
    @Override
    public int getBooleanFunctionType() 
    {
    	return EBooleanFunctionType.ISUDA;
    }
}

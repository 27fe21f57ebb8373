/*
 * Models an MDX IsAccType test that checks a member against an account tag. The tag is kept as an
 * int code rather than as a child term. The member setter links this node as the member's parent,
 * while the tag setter only stores the code. toMDX renders the member and maps the code to its
 * keyword through getAcctTagName.
 */
package oracle.essbasedcrt.mdx.booleanfunctionimpl;

import oracle.essbasedcrt.mdx.BooleanFunctionTerm;
import oracle.essbasedcrt.mdx.EAcctTagType;
import oracle.essbasedcrt.mdx.EBooleanFunctionType;
import oracle.essbasedcrt.mdx.ESearchConditionType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.MemberTerm;
import oracle.essbasedcrt.mdx.impl.BaseTermImpl;

/**
 * Comparison boolean function ISACCTYPE implementation class
 * IsAccType() == IsAccType(<member-expr>, <acct-tag>)
 */
public class IsAccType extends BaseTermImpl implements BooleanFunctionTerm 
{	
	private MemberTerm m_oArgument1 = null;
	/**
	 * -1 means no tag has been set yet, and it matches none of the known codes. If it is left as
	 * is, both getAcctTagName and toMDX throw.
	 */
	private int m_iArgument2 = -1;

    public void setArgument1(MemberTerm member)
    {
        m_oArgument1 = member;
        member.setParentTerm(this);
    }

    public MemberTerm getArgument1()
    {
        return m_oArgument1;
    }

    public void setArgument2(int acctTag)
    {
        m_iArgument2 = acctTag;
    }

    public int getArgument2()
    {
        return m_iArgument2;
    }

    /**
     * Get the name of the Account Tag associated with the tag type
     * @return a String, the name of the account tag type as in IsAccType()
     */
    public String getAcctTagName()
    {
    	String name = null;
    	// Each known EAcctTagType code maps to its keyword. Any other code, including the initial
    	// -1, throws RuntimeException naming the value, so a null name is never returned.
    	if(m_iArgument2 == EAcctTagType.AVERAGE)
    		name = "AVERAGE";
    	else if(m_iArgument2 == EAcctTagType.EXPENSE)
    		name = "EXPENSE";
    	else if(m_iArgument2 == EAcctTagType.FIRST)
    		name = "FIRST";
    	else if(m_iArgument2 == EAcctTagType.LAST)
    		name = "LAST";
    	else if(m_iArgument2 == EAcctTagType.TWOPASS)
    		name = "TWOPASS";
    	else
    		throw new RuntimeException("Invalid AcctTag Type: " + m_iArgument2);
    	
    	return name;
    }
    
    public String getFunctionName()
    {
        return "IsAccType";
    }

    public StringBuffer toMDX()
    {
       StringBuffer sb = new StringBuffer();
        // With the tag set to EAcctTagType.LAST and a member rendering as M, this builds
        // "IsAccType ( M, LAST ) ". An unmapped tag code aborts the build partway, before the
        // keyword is appended.
        sb.append("IsAccType ( ");
        sb.append(m_oArgument1.toMDX());
        sb.append(", " + getAcctTagName());
        sb.append(" ) ");
        return sb;
    }

	@Override
	public int getTermType() {
		return ETermType.ISACCTYPE;
	}
	
	@Override
    public int getSearchConditionType() 
    {
    	return ESearchConditionType.BOOLEANFUNCTIONTERM;
    }
    
    @Override
    public int getBooleanFunctionType() 
    {
    	return EBooleanFunctionType.ISACCTYPE;
    }
}

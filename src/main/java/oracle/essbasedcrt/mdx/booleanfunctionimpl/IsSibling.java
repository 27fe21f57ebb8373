/*
 * Models an MDX IsSibling test over two member expressions, with an optional include-member flag.
 * The member setters store each term and make this node its parent, while the flag is only stored.
 * toMDX writes both members into the call and appends INCLUDEMEMBER as a third argument only when
 * the flag is true.
 */
package oracle.essbasedcrt.mdx.booleanfunctionimpl;

import oracle.essbasedcrt.mdx.BooleanFunctionTerm;
import oracle.essbasedcrt.mdx.EBooleanFunctionType;
import oracle.essbasedcrt.mdx.ESearchConditionType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.MemberTerm;
import oracle.essbasedcrt.mdx.impl.BaseTermImpl;

/**
 * Comparison boolean function implementation class: ISSIBLING
 * isSibling() == isSibling(<Member Expression>, <Member Expression> [, <Include Member>])
 */
public class IsSibling extends BaseTermImpl implements BooleanFunctionTerm 
{	
	private MemberTerm m_oArgument1 = null;
	private MemberTerm m_oArgument2  = null;
	/**
	 * Starts false, so the generated MDX has only two arguments until setArgument3(true) is
	 * called.
	 */
	private boolean m_bArgument3 = false;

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
    
    public void setArgument3(boolean includeMember)
    {
    	m_bArgument3 = includeMember;
    }
    
    public boolean getArgument3()
    {
    	return m_bArgument3;
    }
    
    public String getFunctionName()
    {
        return "IsSibling";
    }

    public StringBuffer toMDX()
    {
    	StringBuffer sb = new StringBuffer();
        sb.append("IsSibling ( ");
        sb.append(m_oArgument1.toMDX());
        sb.append(", " + m_oArgument2.toMDX());
        // With members A and B, a true flag yields "IsSibling ( A, B, INCLUDEMEMBER ) " and a
        // false flag yields "IsSibling ( A, B ) ". Both members must be set beforehand, or
        // NullPointerException is thrown.
        if(m_bArgument3)
        	sb.append(", INCLUDEMEMBER");
        
        sb.append(" ) ");
        return sb;
    }

	@Override
	public int getTermType() {
		return ETermType.ISSIBLING;
	}
	
	@Override
    public int getSearchConditionType() 
    {
    	return ESearchConditionType.BOOLEANFUNCTIONTERM;
    }
    
    @Override
    public int getBooleanFunctionType() 
    {
    	return EBooleanFunctionType.ISSIBLING;
    }
}

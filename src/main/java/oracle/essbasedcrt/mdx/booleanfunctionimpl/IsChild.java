/*
 * Models an MDX IsChild test over two member expressions, with an optional include-member flag.
 * Setting a member also makes this node its parent in the term tree. The flag is stored without
 * any parent link and is read only by toMDX, which decides from it whether the INCLUDEMEMBER
 * option appears in the generated call.
 */
package oracle.essbasedcrt.mdx.booleanfunctionimpl;

import oracle.essbasedcrt.mdx.BooleanFunctionTerm;
import oracle.essbasedcrt.mdx.EBooleanFunctionType;
import oracle.essbasedcrt.mdx.ESearchConditionType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.MemberTerm;
import oracle.essbasedcrt.mdx.impl.BaseTermImpl;

/**
 * Comparison boolean function ISCHILD implementation class
 * IsChild() == IsChild(<member-expr>, <member-expr> [, IncludeMember])
 */
public class IsChild extends BaseTermImpl implements BooleanFunctionTerm 
{	
	private MemberTerm m_oArgument1 = null;
	private MemberTerm m_oArgument2 = null;
	/**
	 * False by default, so a node built without setArgument3 renders just two arguments.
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
        return "IsChild";
    }

    public StringBuffer toMDX()
    {
       StringBuffer sb = new StringBuffer();
        sb.append("IsChild ( ");
        sb.append(m_oArgument1.toMDX());
        sb.append(", " + m_oArgument2.toMDX());
        // For members A and B with the flag set, this gives "IsChild ( A, B, INCLUDEMEMBER ) ".
        // Without the flag, it gives "IsChild ( A, B ) ". An unset member throws
        // NullPointerException.
        if(m_bArgument3)
        	sb.append(", INCLUDEMEMBER");
        
        sb.append(" ) ");
        return sb;
    }

	@Override
	public int getTermType() {
		return ETermType.ISCHILD;
	}
	
	@Override
    public int getSearchConditionType() 
    {
    	return ESearchConditionType.BOOLEANFUNCTIONTERM;
    }
    
    @Override
    public int getBooleanFunctionType() 
    {
    	return EBooleanFunctionType.ISCHILD;
    }
}

/*
 * Models an MDX IsAncestor test over two member expressions, with an optional include-member flag.
 * The member setters store the term and make this node its parent. The flag is a plain boolean
 * that affects only the output. toMDX builds the call text from both members and adds the
 * INCLUDEMEMBER option only when the flag is true.
 */
package oracle.essbasedcrt.mdx.booleanfunctionimpl;

import oracle.essbasedcrt.mdx.BooleanFunctionTerm;
import oracle.essbasedcrt.mdx.EBooleanFunctionType;
import oracle.essbasedcrt.mdx.ESearchConditionType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.MemberTerm;
import oracle.essbasedcrt.mdx.impl.BaseTermImpl;

/**
 * Comparison boolean function ISANCESTOR implementation class
 * IsAncestor() == IsAncestor(<member-expr>, <member-expr> [, IncludeMember])
 */
public class IsAncestor extends BaseTermImpl implements BooleanFunctionTerm 
{	
	private MemberTerm m_oArgument1 = null;
	private MemberTerm m_oArgument2 = null;
	/**
	 * Defaults to false, so the option is left out of the MDX unless setArgument3(true) is called.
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
        return "IsAncestor";
    }

    public StringBuffer toMDX()
    {
       StringBuffer sb = new StringBuffer();
        sb.append("IsAncestor ( ");
        sb.append(m_oArgument1.toMDX());
        sb.append(", " + m_oArgument2.toMDX());
        // With members A and B, the output is "IsAncestor ( A, B ) " when the flag is false and
        // "IsAncestor ( A, B, INCLUDEMEMBER ) " when it is true. Both members must be set first,
        // or NullPointerException is thrown.
        if(m_bArgument3)
        	sb.append(", INCLUDEMEMBER");
        
        sb.append(" ) ");
        return sb;
    }

    
	@Override
	public int getTermType() {
		return ETermType.ISANCESTOR;
	}
	
	@Override
    public int getSearchConditionType() 
    {
    	return ESearchConditionType.BOOLEANFUNCTIONTERM;
    }
    
    @Override
    public int getBooleanFunctionType() 
    {
    	return EBooleanFunctionType.ISANCESTOR;
    }
}

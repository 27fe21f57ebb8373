/*
 * Attaches a name to a member term and renders it as an alias clause: the member's MDX followed by
 * AS and the name.
 */
package oracle.essbasedcrt.mdx.impl;

import oracle.essbasedcrt.mdx.EMemberTermType;
import oracle.essbasedcrt.mdx.ENumericExprType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.EValueExprType;
import oracle.essbasedcrt.mdx.MemberTerm;

public class NamedMemberTermImpl
    extends BaseTermImpl
    implements MemberTerm
{
    public MemberTerm getMemberTerm()
    {
        return m_oMember;
    }
    
    /**
     * input must be non-null, because setParentTerm is called on it.
     */
    public void setMemberTerm(MemberTerm input)
    {
        m_oMember = input;
        input.setParentTerm(this);
    }
    
    public void setMemberName(String memberName)
    {
        m_sMemName = memberName;
    }
    
    public String getMemberName()
    {
        return m_sMemName;
    }
    
    /**
     * Needs setMemberTerm first, or m_oMember.toMDX() throws; with member X and name N the result
     * is "X AS N " including the trailing space, and an unset name shows as null.
     */
    public StringBuffer toMDX()
    {
        StringBuffer sb = new StringBuffer();
        
        sb.append(m_oMember.toMDX());
        sb.append(" AS " + m_sMemName + " ");
        
        return sb;
    }
    
    public int getTermType()
    {
        return ETermType.NAMEDMEMBERTERMIMPL;
    }
    
    public int getValueExprType()
    {
        return EValueExprType.NUMERICEXPRTERM;
    }
    
    public int getNumericExprType()
    {
        return ENumericExprType.MEMBERTERM;
    }
    
    public int getMemberTermType()
    {
        return EMemberTermType.NAMEDMEMBERTERMIMPL;
    }
    
    private MemberTerm m_oMember = null;
    private String     m_sMemName = null;
}

/*
 * Refers to a member by name and renders just that name, with fixed numeric member type codes
 * marking it as a named member reference.
 */
package oracle.essbasedcrt.mdx.impl;

import oracle.essbasedcrt.mdx.EMemberTermType;
import oracle.essbasedcrt.mdx.ENumericExprType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.EValueExprType;
import oracle.essbasedcrt.mdx.MemberTerm;

public class NamedMemberRefTermImpl
    extends BaseTermImpl
    implements MemberTerm
{
    public String getMemberName()
    {
        return m_sMemberName;
    }
    
    public void setMemberName(String name)
    {
        m_sMemberName = name;
    }
    
    /**
     * No lookup happens here; the stored name is emitted as-is, or as "null" when never set.
     */
    public StringBuffer toMDX()
    {
        StringBuffer sb = new StringBuffer();
        
        sb.append(m_sMemberName);
        
        return sb;
    }
    
    public int getTermType()
    {
        return ETermType.NAMEDMEMBERREFTERMIMPL;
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
        return EMemberTermType.NAMEDMEMBERREFTERMIMPL;
    }
    
    /**
     * Left without an initialiser, so it is null until setMemberName runs.
     */
    private String          m_sMemberName;
}

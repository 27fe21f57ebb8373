package oracle.essbasedcrt.mdx.impl;

import oracle.essbasedcrt.mdx.MemberTerm;

/**
 * Leaf member term; the name is emitted verbatim and appends "null" if it was never set.
 */
public class MemberRefTermImpl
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

    public StringBuffer toMDX()
    {
        StringBuffer sb = new StringBuffer();

        sb.append(m_sMemberName);

        return sb;
    }

    public int getTermType()
    {
        return 127;
    }

    public int getValueExprType()
    {
        return 0;
    }
    
    public int getNumericExprType()
    {
        return 2;
    }

    public int getMemberTermType()
    {
        return 2;
    }
    
    private String          m_sMemberName;
}

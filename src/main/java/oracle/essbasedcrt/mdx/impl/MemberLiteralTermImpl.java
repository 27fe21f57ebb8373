package oracle.essbasedcrt.mdx.impl;

import oracle.essbasedcrt.mdx.MemberTerm;

/**
 * Leaf member term; toMDX emits the member name exactly as set, with no brackets or escaping
 * added.
 */
public class MemberLiteralTermImpl
    extends BaseTermImpl
    implements MemberTerm
{
    public String getMemberName()
    {
        return m_sMemberName;
    }

    public void setMemberName(String input)
    {
        m_sMemberName = input;
    }

    public StringBuffer toMDX()
    {
        StringBuffer sb = new StringBuffer();

        sb.append(m_sMemberName);

        return sb;
    }

    public int getTermType()
    {
        return 126;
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
        return 0;
    }
    
    private String m_sMemberName = null;
}

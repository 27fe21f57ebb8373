/*
 * References a member by name and writes that name unchanged into the MDX, reporting fixed numeric
 * member type codes.
 */
package oracle.essbasedcrt.mdx.impl;

import oracle.essbasedcrt.mdx.EMemberTermType;
import oracle.essbasedcrt.mdx.ENumericExprType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.EValueExprType;
import oracle.essbasedcrt.mdx.MemberTerm;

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

    /**
     * The name is appended without quoting; if setMemberName was never called, the output is the
     * text "null".
     */
    public StringBuffer toMDX()
    {
        StringBuffer sb = new StringBuffer();

        sb.append(m_sMemberName);

        return sb;
    }

    public int getTermType()
    {
        return ETermType.MEMBERREFTERMIMPL;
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
        return EMemberTermType.MEMBERREFTERMIMPL;
    }
    
    /**
     * Has no explicit initialiser, so like any object field it starts as null.
     */
    private String          m_sMemberName;
}

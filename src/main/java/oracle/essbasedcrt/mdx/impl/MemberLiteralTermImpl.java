/*
 * Holds a literal member name and emits it as-is as MDX, identifying itself by fixed numeric
 * member type codes; no quoting or escaping is applied to the name.
 */
package oracle.essbasedcrt.mdx.impl;

import oracle.essbasedcrt.mdx.EMemberTermType;
import oracle.essbasedcrt.mdx.ENumericExprType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.EValueExprType;
import oracle.essbasedcrt.mdx.MemberTerm;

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

    /**
     * An unset name renders as the text "null", because StringBuffer.append writes that for a null
     * String.
     */
    public StringBuffer toMDX()
    {
        StringBuffer sb = new StringBuffer();

        sb.append(m_sMemberName);

        return sb;
    }

    public int getTermType()
    {
        return ETermType.MEMBERLITERALTERMIMPL;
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
        return EMemberTermType.MEMBERLITERALTERMIMPL;
    }
    
    private String m_sMemberName = null;
}

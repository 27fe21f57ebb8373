/*
 * Combines a member term and a property-spec term into a dotted property reference such as
 * M.MEMBER_NAME. Its value-expression type is settable, while its string, numeric and
 * search-condition codes are fixed to the property kind.
 */
package oracle.essbasedcrt.mdx.impl;

import oracle.essbasedcrt.mdx.ENumericExprType;
import oracle.essbasedcrt.mdx.EPropertyType;
import oracle.essbasedcrt.mdx.ESearchConditionType;
import oracle.essbasedcrt.mdx.EStringExprType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.MemberTerm;
import oracle.essbasedcrt.mdx.PropertySpecTerm;
import oracle.essbasedcrt.mdx.PropertyTerm;

public class MemberPrefixPropertyTermImpl extends BaseTermImpl implements
        PropertyTerm
{
    /**
     * mt must be non-null, because setParentTerm is called on it.
     */
    public void setMemberTerm( MemberTerm mt )
    {
        m_oMember = mt;
        mt.setParentTerm( this );
    }

    public MemberTerm getMemberTerm()
    {
        return m_oMember;
    }

    /**
     * pst must be non-null, because setParentTerm is called on it.
     */
    public void setPropSpecTerm( PropertySpecTerm pst )
    {
        m_oPropSpecTerm = pst;
        pst.setParentTerm( this );
    }

    public PropertySpecTerm getPropSpecTerm()
    {
        return m_oPropSpecTerm;
    }

    /**
     * Both setMemberTerm and setPropSpecTerm must have run; the two renderings are joined with a
     * dot, e.g. member X and spec MEMBER_ALIAS give X.MEMBER_ALIAS.
     */
    public StringBuffer toMDX()
    {
        StringBuffer sb = new StringBuffer();

        sb.append( m_oMember.toMDX() + "." + m_oPropSpecTerm.toMDX() );

        return sb;
    }

    public int getTermType()
    {
        return ETermType.MEMBERPREFIXPROPERTYTERMIMPL;
    }

    public int getPropertyType()
    {
        return EPropertyType.MEMBERPREFIXPROPERTYTERMIMPL;
    }

    /**
     * Unlike the fixed codes below, this returns whatever setValueExprType stored, or -1 if it was
     * never set.
     */
    public int getValueExprType()
    {
        return m_iValueExprType;
    }

    public void setValueExprType( int valueExprType )
    {
        m_iValueExprType = valueExprType;
    }

    public int getStringExprType()
    {
        return EStringExprType.PROPERTYTERM;
    }

    public int getNumericExprType()
    {
        return ENumericExprType.PROPERTYTERM;
    }

    public int getSearchConditionType()
    {
        return ESearchConditionType.PROPERTYTERM;
    }

    private MemberTerm m_oMember = null;
    private PropertySpecTerm m_oPropSpecTerm = null;
    private int m_iValueExprType = -1;

}

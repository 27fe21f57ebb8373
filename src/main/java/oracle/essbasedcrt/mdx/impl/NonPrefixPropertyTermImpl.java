/*
 * Represents a property referenced without a member prefix, so its MDX is only the property spec's
 * text. Its value-expression type is set by callers, while its string, numeric and
 * search-condition codes are fixed.
 */
package oracle.essbasedcrt.mdx.impl;

import oracle.essbasedcrt.mdx.ENumericExprType;
import oracle.essbasedcrt.mdx.EPropertyType;
import oracle.essbasedcrt.mdx.ESearchConditionType;
import oracle.essbasedcrt.mdx.EStringExprType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.PropertySpecTerm;
import oracle.essbasedcrt.mdx.PropertyTerm;

public class NonPrefixPropertyTermImpl
    extends BaseTermImpl
    implements PropertyTerm
{

    /**
     * pst must be non-null because setParentTerm is called on it.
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
     * Needs setPropSpecTerm first; a spec for MEMBER_NAME renders as MEMBER_NAME, with no leading
     * dot.
     */
    public StringBuffer toMDX()
    {
        StringBuffer sb = new StringBuffer();
        
        sb.append( m_oPropSpecTerm.toMDX() );
        
        return sb;
    }
    
    public int getTermType()
    {
        return ETermType.NONPREFIXPROPERTYTERMIMPL;
    }

    public int getPropertyType()
    {
        return EPropertyType.NONPREFIXPROPERTYTERMIMPL;
    }
    
    
    /**
     * Returns the stored code, which stays -1 until setValueExprType is called.
     */
    public int getValueExprType()
    {
        return m_iValueExprType;
    }
    
    
    public void setValueExprType(int valueExprType) {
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

    private PropertySpecTerm m_oPropSpecTerm = null;
    private int m_iValueExprType = -1;
}

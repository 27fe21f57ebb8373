package oracle.essbasedcrt.mdx.impl;

import oracle.essbasedcrt.mdx.EPropertySpecType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.PropertySpecTerm;

/**
 * Property spec named by an integer code from 0 to 15; the code selects the keyword that toMDX
 * emits.
 */
public class LiteralPropSpecTermImpl
    extends BaseTermImpl
    implements PropertySpecTerm
{
    public int getLiteralPropSpecType()
    {
        return m_iLiteralPropSpecType;
    }

    public void setLiteralPropSpecType(int type)
    {
        m_iLiteralPropSpecType = type;
    }

    public String getLiteralPropSpecName()
    {
        String name = null;
        // Any code outside 0 to 15, including the initial -1 when the setter was never called,
        // throws instead of returning null.
        switch( m_iLiteralPropSpecType )
        {
        case 0:
            name = "MEMBER_NAME";
            break;
        case 1:
            name = "MEMBER_ALIAS";
            break;
        case 2:
            name = "LEVEL_NUMBER";
            break;
        case 3:
            name = "GEN_NUMBER";
            break;
        case 4:
            name = "IS_EXPENSE";
            break;
        case 5:
            name = "COMMENTS";
            break;
        case 6:
            name = "RELATIONAL_DESCENDANTS";
            break;
        case 7:
            name = "MEMBER_UNIQUE_NAME";
            break;
        case 8:
            name = "MEMNOR";
            break;
        case 9:
            name = "ANCESTOR_NAMES";
            break;
        case 10:
            name = "EMC";
            break;
        case 11:
            name = "CHILDREN_COUNT";
            break;
        case 12:
            name = "SUBTREE_COUNT";
            break;
        case 13:
            name = "SHARED_FLAG";
            break;
        case 14:
            name = "MEMBER_CAPTION";
            break;
        case 15:
            name = "ADDITIVE_FLAG";
            break;
        default:
            throw new RuntimeException("Invalid literal property spec type!!!");
        }

        return name;
    }
    
    public int getTermType()
    {
        return ETermType.LITERALPROPSPECTERMIMPL;
    }

    public int getPropertySpecType()
    {
        return EPropertySpecType.LITERALPROPSPECTERMIMPL;
    }

    public StringBuffer toMDX()
    {
        // Throws the same exception as getLiteralPropSpecName when the type code is unset or out
        // of range.
        StringBuffer sb = new StringBuffer(getLiteralPropSpecName());
        return sb;
    }

    /**
     * -1 marks "not set" and is rejected by getLiteralPropSpecName.
     */
    private int m_iLiteralPropSpecType = -1;
}

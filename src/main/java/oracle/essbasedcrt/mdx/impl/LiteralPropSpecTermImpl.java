/*
 * Wraps an integer property-spec code from ELiteralPropSpecType and turns it into the matching
 * upper-case keyword, which toMDX emits as the whole MDX fragment. The code starts at -1 and must
 * be set with setLiteralPropSpecType before rendering, otherwise getLiteralPropSpecName throws.
 */
package oracle.essbasedcrt.mdx.impl;

import oracle.essbasedcrt.mdx.ELiteralPropSpecType;
import oracle.essbasedcrt.mdx.EPropertySpecType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.PropertySpecTerm;

public class LiteralPropSpecTermImpl
    extends BaseTermImpl
    implements PropertySpecTerm
{
    public int getLiteralPropSpecType()
    {
        return m_iLiteralPropSpecType;
    }

    /**
     * Stores the code without checking it; a value outside the switch cases is only rejected
     * later, when the name is asked for.
     */
    public void setLiteralPropSpecType(int type)
    {
        m_iLiteralPropSpecType = type;
    }

    /**
     * Maps each known code to a keyword of the same spelling, for example MEMBER_ALIAS to
     * "MEMBER_ALIAS"; a new ELiteralPropSpecType constant needs a new case here, or this method
     * throws for it.
     */
    public String getLiteralPropSpecName()
    {
        String name = null;
        switch( m_iLiteralPropSpecType )
        {
        case ELiteralPropSpecType.MEMBER_NAME:
            name = "MEMBER_NAME";
            break;
        case ELiteralPropSpecType.MEMBER_ALIAS:
            name = "MEMBER_ALIAS";
            break;
        case ELiteralPropSpecType.LEVEL_NUMBER:
            name = "LEVEL_NUMBER";
            break;
        case ELiteralPropSpecType.GEN_NUMBER:
            name = "GEN_NUMBER";
            break;
        case ELiteralPropSpecType.IS_EXPENSE:
            name = "IS_EXPENSE";
            break;
        case ELiteralPropSpecType.COMMENTS:
            name = "COMMENTS";
            break;
        case ELiteralPropSpecType.RELATIONAL_DESCENDANTS:
            name = "RELATIONAL_DESCENDANTS";
            break;
        case ELiteralPropSpecType.MEMBER_UNIQUE_NAME:
            name = "MEMBER_UNIQUE_NAME";
            break;
        case ELiteralPropSpecType.MEMNOR:
            name = "MEMNOR";
            break;
        case ELiteralPropSpecType.ANCESTOR_NAMES:
            name = "ANCESTOR_NAMES";
            break;
        case ELiteralPropSpecType.EMC:
            name = "EMC";
            break;
        case ELiteralPropSpecType.CHILDREN_COUNT:
            name = "CHILDREN_COUNT";
            break;
        case ELiteralPropSpecType.SUBTREE_COUNT:
            name = "SUBTREE_COUNT";
            break;
        case ELiteralPropSpecType.SHARED_FLAG:
            name = "SHARED_FLAG";
            break;
        case ELiteralPropSpecType.MEMBER_CAPTION:
            name = "MEMBER_CAPTION";
            break;
        case ELiteralPropSpecType.ADDITIVE_FLAG:
            name = "ADDITIVE_FLAG";
            break;
        // Reached for the initial -1 and for any code not listed above, so rendering fails with a
        // RuntimeException instead of writing a null name.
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

    /**
     * Builds the buffer from the keyword, so rendering passes on the exception raised for an unset
     * or unknown code.
     */
    public StringBuffer toMDX()
    {
        return new StringBuffer(getLiteralPropSpecName());
    }

    private int m_iLiteralPropSpecType = -1;
}

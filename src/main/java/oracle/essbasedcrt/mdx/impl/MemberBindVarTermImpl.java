/*
 * Represents a member bind variable by name that may be bound to a concrete member term; when
 * bound, the member's MDX replaces the variable name in the output. It reports itself as a numeric
 * member term through its type codes.
 */
package oracle.essbasedcrt.mdx.impl;

import oracle.essbasedcrt.mdx.EMemberTermType;
import oracle.essbasedcrt.mdx.ENumericExprType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.EValueExprType;
import oracle.essbasedcrt.mdx.MemberTerm;

public class MemberBindVarTermImpl
    extends BaseTermImpl
    implements MemberTerm
{
    public String   getMemberBindVarName()
    {
        return m_sMemberBindVarName;
    }

    public void     setMemberBindVarName( String name )
    {
        m_sMemberBindVarName = name;
    }

    /**
     * Accepts null to clear the binding; only a non-null member has setParentTerm called on it
     * with this term.
     */
    public void setMemberTerm( MemberTerm member )
    {
        m_oMember = member;
        if( member != null )
        {
            member.setParentTerm( this );
        }
    }

    public MemberTerm getMemberTerm()
    {
        return m_oMember;
    }

    /**
     * Prefers the bound member: with name v and member X it emits X, and with no member it emits
     * v.
     */
    public StringBuffer toMDX()
    {
        StringBuffer sb = new StringBuffer();

        if( m_oMember != null )
        {
            sb.append( m_oMember.toMDX() );
        }
        else
        {
            sb.append( m_sMemberBindVarName );
        }

        return sb;
    }

    public int getTermType()
    {
        return ETermType.MEMBERBINDVARTERMIMPL;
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
        return EMemberTermType.MEMBERBINDVARTERMIMPL;
    }
    
    private String          m_sMemberBindVarName = null;
    private MemberTerm      m_oMember = null;
}

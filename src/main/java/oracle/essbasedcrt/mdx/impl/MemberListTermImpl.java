/*
 * Collects member terms in insertion order to form a tuple, rendering a single member bare and
 * several members as a parenthesised, comma-separated list.
 */
package oracle.essbasedcrt.mdx.impl;

import java.util.ArrayList;
import java.util.Iterator;

import oracle.essbasedcrt.mdx.ENumericExprType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.ETupleTermType;
import oracle.essbasedcrt.mdx.EValueExprType;
import oracle.essbasedcrt.mdx.MemberTerm;
import oracle.essbasedcrt.mdx.TupleTerm;

public class MemberListTermImpl
    extends BaseTermImpl
    implements TupleTerm
{
    /**
     * Returns the field itself, so changes made through it alter what toMDX renders and skip the
     * setParentTerm call made by addMemberTerm.
     */
    public ArrayList<MemberTerm> getMemberTermList()
    {
        return m_oMemberList;
    }

    /**
     * Input must be non-null since setParentTerm is called on it; duplicates are kept and rendered
     * again.
     */
    public void addMemberTerm(MemberTerm input)
    {
        m_oMemberList.add(input);
        input.setParentTerm(this);
    }

    public StringBuffer toMDX()
    {
        StringBuffer sb = new StringBuffer();
        
        // One member means no parentheses: a list holding only A renders as A.
        if( m_oMemberList.size() == 1 )
        {
            sb.append( m_oMemberList.get( 0 ).toMDX());
        }
        else
        {
            // Needs at least one member, since iter.next() throws NoSuchElementException on an
            // empty list; for A, B, C this loop yields "( A, B, C )".
            Iterator<MemberTerm> iter = m_oMemberList.iterator();
            MemberTerm mt = iter.next();
            sb.append("( " + mt.toMDX());
            
            while( iter.hasNext() )
            {
                sb.append(", ");
                mt = iter.next();
                sb.append( mt.toMDX() );
            }
            
            sb.append( " )" );
        }
        
        return sb;
    }
    
    public int getTermType()
    {
        return ETermType.MEMBERLISTTERMIMPL;
    }

    public int getValueExprType()
    {
        return EValueExprType.NUMERICEXPRTERM;
    }
    
    public int getNumericExprType()
    {
        return ENumericExprType.TUPLETERM;
    }
    
    public int getTupleTermType()
    {
        return ETupleTermType.MEMBERLISTTERMIMPL;
    }
    
    private ArrayList<MemberTerm> m_oMemberList = new ArrayList<MemberTerm>();
}

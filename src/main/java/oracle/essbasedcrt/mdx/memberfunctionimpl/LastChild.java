package oracle.essbasedcrt.mdx.memberfunctionimpl;

import oracle.essbasedcrt.mdx.MemberFunctionTerm;
import oracle.essbasedcrt.mdx.MemberTerm;
import oracle.essbasedcrt.mdx.impl.BaseTermImpl;

/**
 * Term for LastChild, which takes one required member argument.
 */
public class LastChild extends BaseTermImpl implements MemberFunctionTerm
{
	private MemberTerm m_oArgument = null;
	
	public LastChild()
	{
	}
	
	/**
	 * Makes this term the member's parent; null throws.
	 */
	public void setArgument( MemberTerm oArgument )
	{
		m_oArgument = oArgument;
		m_oArgument.setParentTerm( this );
	}
	
	public MemberTerm getArgument()
	{
		return m_oArgument;
	}
	
	public String getFunctionName()
	{
		return "LastChild";
	}
	
	/**
	 * Output is "LastChild ( m ) "; the argument must be set first.
	 */
	public StringBuffer toMDX()
	{
		StringBuffer oStringBuffer = new StringBuffer();
		
		oStringBuffer.append( "LastChild ( " +m_oArgument.toMDX() + " ) ");
		
		return oStringBuffer;
	}
	
	public int getTermType()
	{
		return 38;
	}
			
	public int getNumericExprType()
	{
		return 2;
	}
	
	public int getValueExprType()
	{
		return 0;
	}
	
	public int getMemberFunctionType()
	{
		return 2;
	}

	public int getMemberTermType()
	{
		return 1;
	}
}

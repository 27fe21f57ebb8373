package oracle.essbasedcrt.mdx.memberfunctionimpl;

import oracle.essbasedcrt.mdx.MemberFunctionTerm;
import oracle.essbasedcrt.mdx.MemberTerm;
import oracle.essbasedcrt.mdx.impl.BaseTermImpl;

/**
 * Term for FirstChild, which takes one required member argument.
 */
public class FirstChild extends BaseTermImpl implements MemberFunctionTerm
{
	private MemberTerm m_oArgument = null;
	
	public FirstChild()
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
		return "FirstChild";
	}
	
	/**
	 * Output is "FirstChild ( m ) "; the argument must be set first.
	 */
	public StringBuffer toMDX()
	{
		StringBuffer oStringBuffer = new StringBuffer();
		
		oStringBuffer.append( "FirstChild ( " + m_oArgument.toMDX() + " ) ");
		
		return oStringBuffer;
	}
	
	public int getTermType()
	{
		return 37;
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
		return 1;
	}

	public int getMemberTermType()
	{
		return 1;
	}
}

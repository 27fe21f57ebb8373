package oracle.essbasedcrt.mdx.memberfunctionimpl;

import oracle.essbasedcrt.mdx.DimensionTerm;
import oracle.essbasedcrt.mdx.MemberFunctionTerm;
import oracle.essbasedcrt.mdx.impl.BaseTermImpl;

/**
 * Term for CurrentMember, which takes a single required dimension argument.
 */
public class CurrentMember extends BaseTermImpl implements MemberFunctionTerm
{
	private DimensionTerm m_oArgument = null;
	
	public CurrentMember()
	{
	}
	
	/**
	 * Links the dimension back to this term as its parent; null throws.
	 */
	public void setArgument( DimensionTerm oArgument )
	{
		m_oArgument = oArgument;
		m_oArgument.setParentTerm( this );
	}
	
	public DimensionTerm getArgument()
	{
		return m_oArgument;
	}
	
	public String getFunctionName()
	{
		return "CurrentMember";
	}
	
	/**
	 * Output is "CurrentMember ( dim ) "; the argument must be set first.
	 */
	public StringBuffer toMDX()
	{
		StringBuffer oStringBuffer = new StringBuffer();
		
		oStringBuffer.append( "CurrentMember ( " +m_oArgument.toMDX() + " ) ");
		
		return oStringBuffer;
	}
	
	public int getTermType()
	{
		return 46;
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
		return 10;
	}

	public int getMemberTermType()
	{
		return 1;
	}
}

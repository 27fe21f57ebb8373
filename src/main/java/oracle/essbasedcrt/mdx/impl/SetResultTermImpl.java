/*
 * Puts a set expression in the result position of a CASE branch or ELSE and renders the set's MDX
 * unchanged.
 */
package oracle.essbasedcrt.mdx.impl;

import oracle.essbasedcrt.mdx.ConditionalResultTerm;
import oracle.essbasedcrt.mdx.EConditionalResultType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.SetTerm;

public class SetResultTermImpl extends BaseTermImpl implements ConditionalResultTerm
{
	public SetTerm getSetResult()
	{
		return m_oSet;
	}
	
	/**
	 * Input must be non-null, because the parent link is set unconditionally; toMDX also
	 * dereferences the set.
	 */
	public void setSetResult(SetTerm input)
	{
		m_oSet = input;
		input.setParentTerm(this);
	}
	
	public StringBuffer toMDX()
	{
		StringBuffer sb = new StringBuffer();
		sb.append(m_oSet.toMDX());
		
		return sb;
	}
	
	public int getTermType()
	{
		return ETermType.SETRESULTTERMIMPL;
	}
	
	/*ConditionalResultTerm*/
	public int getConditionalResultType()
	{
		return EConditionalResultType.SETRESULTTERMIMPL;
	}
	
	private SetTerm m_oSet = null;
}

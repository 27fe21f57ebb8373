/*
 * One WHEN condition THEN result branch of a searched CASE, rendered on a single line ending in a
 * newline. The condition and the result are both required; the setters and toMDX dereference them
 * without null checks.
 */
package oracle.essbasedcrt.mdx.impl;

import oracle.essbasedcrt.mdx.ConditionalResultTerm;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.SearchConditionTerm;

public class SearchedWhenTermImpl extends BaseTermImpl
{
	public void setSearchCondition(SearchConditionTerm sc)
	{
		m_oSearchCondition = sc;
		// A null condition throws NullPointerException here, because the parent link is set
		// unconditionally.
		sc.setParentTerm(this);
	}
	
	public SearchConditionTerm getSearchCondition()
	{
		return m_oSearchCondition;
	}
	
	public void setResult(ConditionalResultTerm cr)
	{
		m_oResult = cr;
		cr.setParentTerm(this);
	}
	
	public ConditionalResultTerm getResult()
	{
		return m_oResult;
	}
	
	public StringBuffer toMDX()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("WHEN ");
		sb.append(m_oSearchCondition.toMDX());
		sb.append(" THEN ");
		sb.append(m_oResult.toMDX()+"\n");
		
		return sb;
	}
	
	public int getTermType()
	{
		return ETermType.SEARCHEDWHENTTERMIMPL;
	}
	
	private SearchConditionTerm m_oSearchCondition = null;
	private ConditionalResultTerm m_oResult = null;
}

/*
 * One WHEN value THEN result branch of a simple CASE, rendered as "WHEN <value> THEN <result>"
 * followed by a newline. Both parts are required, because their setters and toMDX dereference them
 * without null checks.
 */
package oracle.essbasedcrt.mdx.impl;

import oracle.essbasedcrt.mdx.ConditionalResultTerm;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.ValueExprTerm;

public class SampleWhenTermImpl extends BaseTermImpl
{
	public void setWhenOperand(ValueExprTerm vet)
	{
		m_oWhenOperand = vet;
		vet.setParentTerm(this);
	}
	
	public ValueExprTerm getWhenOperand()
	{
		return m_oWhenOperand;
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
		sb.append(m_oWhenOperand.toMDX());
		sb.append(" THEN ");
		// The trailing newline lets SampleCaseTermImpl put each branch on its own line.
		sb.append(m_oResult.toMDX()+"\n");
		
		return sb;
	}
	
	public int getTermType()
	{
		return ETermType.SAMPLEWHENTTERMIMPL;
	}
	
	private ValueExprTerm m_oWhenOperand = null;
	private ConditionalResultTerm m_oResult = null;
}

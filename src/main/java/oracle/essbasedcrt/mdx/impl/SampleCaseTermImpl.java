/*
 * Simple CASE expression: CASE operand, a series of WHEN value THEN result branches, an optional
 * ELSE, then END. Branches are SampleWhenTermImpl children, rendered in the order they were added.
 * Through ConditionalExprTerm the same node can stand where a value, string, numeric or set
 * expression is expected; the string, numeric and set type getters return fixed constants.
 */
package oracle.essbasedcrt.mdx.impl;

import java.util.ArrayList;
import java.util.Iterator;

import oracle.essbasedcrt.mdx.ConditionalExprTerm;
import oracle.essbasedcrt.mdx.ConditionalResultTerm;
import oracle.essbasedcrt.mdx.EConditionalExprType;
import oracle.essbasedcrt.mdx.ENumericExprType;
import oracle.essbasedcrt.mdx.ESetTermType;
import oracle.essbasedcrt.mdx.EStringExprType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.ValueExprTerm;

public class SampleCaseTermImpl extends BaseTermImpl implements ConditionalExprTerm
{
	public SampleCaseTermImpl()
	{
		m_oSampleWhenList = new ArrayList<SampleWhenTermImpl>();
	}
	
	/**
	 * The operand must be non-null, because its parent link is set unconditionally.
	 */
	public void setCaseOperand(ValueExprTerm vet)
	{
		m_oCaseOperand = vet;
		vet.setParentTerm(this);
	}
	
	public ValueExprTerm getCaseOperand()
	{
		return m_oCaseOperand;
	}
	
	/**
	 * Insertion order is the order the WHEN branches appear in toMDX.
	 */
	public void addSampleWhenTerm(SampleWhenTermImpl swt)
	{
		m_oSampleWhenList.add(swt);
		swt.setParentTerm(this);
	}
	
	public ArrayList<SampleWhenTermImpl> getSampleWhenList()
	{
		return m_oSampleWhenList;
	}
	
	/**
	 * Replaces the whole list without setting parent links on its elements, unlike
	 * addSampleWhenTerm.
	 */
	public void setSampleWhenList(ArrayList<SampleWhenTermImpl> swtList)
	{
		this.m_oSampleWhenList = swtList;
	}
	
	public void setElse(ConditionalResultTerm cr)
	{
		m_oElse = cr;
		if(cr != null){
			cr.setParentTerm(this);
		}
		
	}
	
	public ConditionalResultTerm getElse()
	{
		return m_oElse;
	}
	
	/**
	 * Output is "CASE " plus the operand and a newline, then each branch's own line, then "ELSE "
	 * plus the result if one is set, then "END\n". For example, operand x, one branch and an else
	 * r give "CASE x\nWHEN a THEN b\nELSE r\nEND\n". An unset operand throws NullPointerException.
	 */
	public StringBuffer toMDX()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("CASE ");
		sb.append(m_oCaseOperand.toMDX()+"\n");
		
		Iterator<SampleWhenTermImpl> iter = m_oSampleWhenList.iterator();
		SampleWhenTermImpl sw = null;
		while(iter.hasNext())
		{
			sw = iter.next();
			sb.append(sw.toMDX());
		}
		
		if(m_oElse != null){
			sb.append("ELSE ");
			sb.append(m_oElse.toMDX()+"\n");
		}
		
		sb.append("END\n");
		return sb;
	}
	
	public int getTermType()
	{
		return ETermType.SAMPLECASETERMIMPL;
	}
	
	/*ValueExprTerm*/
	public int getValueExprType()
	{
		return this.m_iValueExprType;
	}
	
	/**
	 * Stored exactly as given with no check; it stays -1 until set.
	 */
	public void setValueExprType(int type)
	{
		this.m_iValueExprType = type;
	}
	
	public int getStringExprType()
	{
		return EStringExprType.CONDITIONALEXPRTERM;
	}
	
	public int getNumericExprType()
	{
		return ENumericExprType.CONDITIONALEXPRTERM;
	}
	
	public int getConditionalExprType()
	{
		return EConditionalExprType.SAMPLECASETERMIMPL;
	}
	
	/*SetTerm*/
	public int getSetTermType()
	{
		return ESetTermType.CONDITIONALEXPRTERM;
	}
	
	private ValueExprTerm m_oCaseOperand = null;
	private ArrayList<SampleWhenTermImpl> m_oSampleWhenList = null;
	private ConditionalResultTerm m_oElse = null;
	/**
	 * -1 means the value-expression type has not been assigned.
	 */
	private int m_iValueExprType = -1;
}

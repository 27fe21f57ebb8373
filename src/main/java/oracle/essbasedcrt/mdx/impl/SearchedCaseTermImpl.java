/*
 * Searched CASE expression: there is no operand, and each SearchedWhenTermImpl branch carries its
 * own condition. toMDX writes "CASE", then the branches in insertion order, then an optional ELSE,
 * then END. Like the simple CASE, it can act as a value, string, numeric or set expression through
 * ConditionalExprTerm. Its conditional type getter tells the two CASE forms apart.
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

public class SearchedCaseTermImpl extends BaseTermImpl implements ConditionalExprTerm
{
	public SearchedCaseTermImpl()
	{
		m_oSearchedWhenList = new ArrayList<SearchedWhenTermImpl>();
	}
	
	/**
	 * Branches render in the order they are added.
	 */
	public void addSearchedWhenTerm(SearchedWhenTermImpl swt)
	{
		m_oSearchedWhenList.add(swt);
		swt.setParentTerm(this);
	}
	
	public ArrayList<SearchedWhenTermImpl> getSearchedWhenList()
	{
		return m_oSearchedWhenList;
	}
	
	/**
	 * A null ELSE is allowed and simply leaves out the ELSE line.
	 */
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
	 * With two branches and no else, the output is "CASE\nWHEN c1 THEN r1\nWHEN c2 THEN
	 * r2\nEND\n". With no branches, it is just "CASE\n" followed by an optional ELSE and "END\n".
	 */
	public StringBuffer toMDX()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("CASE\n");
		
		Iterator<SearchedWhenTermImpl> iter = m_oSearchedWhenList.iterator();
		SearchedWhenTermImpl sw = null;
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
		return ETermType.SEARCHEDCASETERMIMPL;
	}
	
	/*ValueExprTerm*/
	public int getValueExprType()
	{
		return this.m_iValueExprType;
	}
	
	/**
	 * Stored unchecked; -1 until assigned.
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
		return EConditionalExprType.SEARCHEDCASETERMIMPL;
	}
	
	/*SetTerm*/
	public int getSetTermType()
	{
		return ESetTermType.CONDITIONALEXPRTERM;
	}
	
	private ArrayList<SearchedWhenTermImpl> m_oSearchedWhenList = null;
	private ConditionalResultTerm m_oElse = null;
	private int m_iValueExprType = -1;
}

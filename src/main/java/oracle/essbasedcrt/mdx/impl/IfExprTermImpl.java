/*
 * Represents a conditional expression with a search condition and true and false results, written
 * as an MDX IIF call. Each setter links its argument back to this term as its parent. The term
 * reports fixed conditional-expression codes for its string, numeric, conditional and set uses.
 * Its value expression type starts at -1 and is assigned by callers.
 */
package oracle.essbasedcrt.mdx.impl;

import oracle.essbasedcrt.mdx.ConditionalExprTerm;
import oracle.essbasedcrt.mdx.ConditionalResultTerm;
import oracle.essbasedcrt.mdx.EConditionalExprType;
import oracle.essbasedcrt.mdx.ENumericExprType;
import oracle.essbasedcrt.mdx.ESetTermType;
import oracle.essbasedcrt.mdx.EStringExprType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.SearchConditionTerm;

public class IfExprTermImpl extends BaseTermImpl implements
		ConditionalExprTerm {
	
	// Set return methods
	public void setSearchCondition(SearchConditionTerm sc){
		m_oSearchCondition = sc;
		sc.setParentTerm(this);
	}
	
	public SearchConditionTerm getSearchCondition(){
		return m_oSearchCondition;
	}
	
	public void setTruePart(ConditionalResultTerm cr){
		m_oTruePart = cr;
		cr.setParentTerm(this);
	}
	
	public ConditionalResultTerm getTruePart(){
		return m_oTruePart;
	}
	
	public void setFalsePart(ConditionalResultTerm cr){
		m_oFalsePart = cr;
		cr.setParentTerm(this);
	}
	
	public ConditionalResultTerm getFalsePart(){
		return m_oFalsePart;
	}
	
	// LOGIC
	public StringBuffer toMDX(){
		StringBuffer sb = new StringBuffer();
		// All three parts must be set before writing; condition C, true part T and false part F
		// give IIF ( C, T, F ).
		sb.append("IIF ( ");
		sb.append(m_oSearchCondition.toMDX() +", ");
		sb.append(m_oTruePart.toMDX()+", ");
		sb.append(m_oFalsePart.toMDX()+" )");
		return sb;
	}
	
	public int getTermType(){
		return ETermType.IFEXPRTERMIMPL;
	}
	
	// Inherent methods
	public int getValueExprType(){ return m_iValueExprType;}
	public void setValueExprType(int type){m_iValueExprType = type;}
	public int getStringExprType(){ return EStringExprType.CONDITIONALEXPRTERM;}
	public int getNumericExprType(){ return ENumericExprType.CONDITIONALEXPRTERM;}
	public int getConditionalExprType(){ return EConditionalExprType.IFEXPRTERMIMPL; }
	public int getSetTermType(){return ESetTermType.CONDITIONALEXPRTERM;}
	
	private SearchConditionTerm m_oSearchCondition = null;
	private ConditionalResultTerm m_oTruePart = null;
	private ConditionalResultTerm m_oFalsePart = null;

	/**
	 * getValueExprType returns this unchanged, so it stays -1 until setValueExprType is called.
	 */
	private int m_iValueExprType  = -1;
	
}

/*
 * Combines search conditions with AND, OR or NOT and writes the result as a parenthesized MDX
 * condition. toMDX calls getOperatorName to map the stored code to its keyword. Because of that,
 * an operator code outside those three makes writing throw.
 */
package oracle.essbasedcrt.mdx.impl;

import oracle.essbasedcrt.mdx.EBooleanOperatorType;
import oracle.essbasedcrt.mdx.ESearchConditionType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.SearchConditionTerm;

public class BooleanOperatorTermImpl extends BaseTermImpl implements SearchConditionTerm {

	// GET SET
	public int getOperator(){
		return m_iOperator;
	}
	
	public void setOperator(int input){
		m_iOperator = input;
	}
	
	public SearchConditionTerm getLeftOperand(){
		return m_oLeftOperand;
	}
	
	public void setLeftOperand(SearchConditionTerm sct){
		m_oLeftOperand = sct;
		// The left operand may be null, which suits NOT, where only the right operand is written.
		if(sct != null){
			sct.setParentTerm(this);
		}
	}
	
	public SearchConditionTerm getRightOperand(){
		return m_oRightOperand;
	}
	
	public void setRightOperand(SearchConditionTerm sct){
		m_oRightOperand = sct;
		// Both branches of toMDX write the right operand, so every operator relies on it being
		// set.
		sct.setParentTerm(this);
	}
	
	public String getOperatorName(){
		String op = null;
		if(m_iOperator == EBooleanOperatorType.AND){
			op = "AND";
		}else if(m_iOperator == EBooleanOperatorType.OR){
			op = "OR";
		}else if(m_iOperator == EBooleanOperatorType.NOT){
			op = "NOT";
		}else{
			throw new RuntimeException("Invilid Boolean Operator!!!");
		}
		return op;
	}
	
	// For "NOT" only the right operand is written.
	public StringBuffer toMDX(){
		StringBuffer sb = new StringBuffer();
		if(m_iOperator == EBooleanOperatorType.NOT){
			sb.append("( " + getOperatorName() + " " + m_oRightOperand.toMDX() +" )");
		}else{
			// For AND with left A and right B the result is ( A AND B ); NOT with right B gives (
			// NOT B ).
			sb.append("( " + m_oLeftOperand.toMDX() + " " + getOperatorName() + " " + m_oRightOperand.toMDX() + " )");
		}
		return sb;
	}
	
	public int getTermType(){
		return ETermType.BOOLEANOPERATORTERMIMPL;
	}
	public int getSearchConditionType(){
		return ESearchConditionType.BOOLEANOPERATORTERMIMPL;
	}

	
	private int m_iOperator = -1;
	private SearchConditionTerm m_oLeftOperand = null;
	private SearchConditionTerm m_oRightOperand = null;

	
}

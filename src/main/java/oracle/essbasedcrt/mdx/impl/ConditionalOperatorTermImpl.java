/*
 * Compares two value expressions with one of six relational operators and writes the comparison as
 * a parenthesized MDX condition. Both operand setters link the operand back to this term, and
 * toMDX gets the operator symbol through getOperatorName.
 */
package oracle.essbasedcrt.mdx.impl;

import oracle.essbasedcrt.mdx.EConditionalOperatorType;
import oracle.essbasedcrt.mdx.ESearchConditionType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.SearchConditionTerm;
import oracle.essbasedcrt.mdx.ValueExprTerm;

public class ConditionalOperatorTermImpl extends BaseTermImpl implements SearchConditionTerm {

	
	// GET SET methods
	public int getOperator(){
		return m_iOperator;
	}
	
	public void setOperator(int input){
		m_iOperator = input;
	}
	
	public ValueExprTerm getLeftOperand(){
		return m_oLeftOperand;
	}
	
	public void setLeftOperand(ValueExprTerm vet){
		m_oLeftOperand = vet;
		vet.setParentTerm(this);
	}
	
	public ValueExprTerm getRightOperand(){
		return m_oRightOperand;
	}
	
	public void setRightOperand(ValueExprTerm vet){
		m_oRightOperand = vet;
		vet.setParentTerm(this);
	}
	
	/**
	 * Maps the stored code to =, >, >=, <, <= or <>; any other code throws a RuntimeException,
	 * which also aborts toMDX.
	 */
	public String getOperatorName(){
		String op = null;
		if(m_iOperator == EConditionalOperatorType.EQ){
			op = "=";
		}else if(m_iOperator == EConditionalOperatorType.GT){
			op = ">";
		}else if(m_iOperator == EConditionalOperatorType.GTE){
			op = ">=";
		}else if(m_iOperator == EConditionalOperatorType.LT){
			op = "<";
		}else if(m_iOperator == EConditionalOperatorType.LTE){
			op = "<=";
		}else if(m_iOperator == EConditionalOperatorType.NE){
			op = "<>";
		}else{
			throw new RuntimeException("Invilid Conditional Operator!!!");
		}
		return op;
	}
	
	public StringBuffer toMDX(){
		StringBuffer sb = new StringBuffer();
		// Both operands and the operator must be set; left Sales, operator GT and right 100 give (
		// Sales > 100 ).
		sb.append("( " + m_oLeftOperand.toMDX() + " " + getOperatorName() + " " + m_oRightOperand.toMDX() + " )");
		return sb;
	}
	
	public int getTermType(){
		return ETermType.CONDITIONALOPERATORTERMIMPL;
	}
	
	public int getSearchConditionType(){
		return ESearchConditionType.CONDITIONALOPERATORTERMIMPL;
	}
	
	
	private int m_iOperator = -1;
	private ValueExprTerm m_oLeftOperand = null;
	private ValueExprTerm m_oRightOperand = null;
	
}

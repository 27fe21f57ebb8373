/*
 * Builds the MDX CoalesceEmpty call from two numeric expressions and makes itself the parent of
 * each. It reports fixed conditional-expression codes for its string, numeric, conditional and set
 * views. Only the value expression type varies; it starts at -1 and is set by callers.
 */
package oracle.essbasedcrt.mdx.impl;

import oracle.essbasedcrt.mdx.ConditionalExprTerm;
import oracle.essbasedcrt.mdx.EConditionalExprType;
import oracle.essbasedcrt.mdx.ENumericExprType;
import oracle.essbasedcrt.mdx.ESetTermType;
import oracle.essbasedcrt.mdx.EStringExprType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.NumericExprTerm;

public class CoalesceEmptyTermImpl extends BaseTermImpl implements
		ConditionalExprTerm {
	
	public void setArgument1(NumericExprTerm net){
		m_oArgument1 = net;
		net.setParentTerm(this);
	}
	
	public NumericExprTerm getArgument1(){
		return m_oArgument1;
	}
	
	public void setArgument2(NumericExprTerm net){
		m_oArgument2 = net;
		net.setParentTerm(this);
	}
	
	public NumericExprTerm getArgument2(){
		return m_oArgument2;
	}
	
	// LOGIC
	public StringBuffer toMDX(){
		StringBuffer sb = new StringBuffer();
		sb.append("CoalesceEmpty (");
		sb.append(m_oArgument1.toMDX() +", ");
		// Both arguments must be set before writing; arguments X and Y give CoalesceEmpty (X, Y )
		// with a trailing space, ready for whatever text follows.
		sb.append(m_oArgument2.toMDX() +" ) ");
		
		return sb;
	}
	
	public int getTermType(){
		return ETermType.COALESCEEMPTYTERMIMPL;
	}
	
	// Inherent
	public int getValueExprType(){ return m_iValueExprType;}
	public void setValueExprType(int type){m_iValueExprType = type;}
	public int getStringExprType(){ return EStringExprType.CONDITIONALEXPRTERM;}
	public int getNumericExprType(){ return ENumericExprType.CONDITIONALEXPRTERM;}
	public int getConditionalExprType(){ return EConditionalExprType.COALESCEEMPTYTERMIMPL; }
	public int getSetTermType(){return ESetTermType.CONDITIONALEXPRTERM;}

	private NumericExprTerm m_oArgument1 = null;
	private NumericExprTerm m_oArgument2 = null;
	private int m_iValueExprType  = -1;
}

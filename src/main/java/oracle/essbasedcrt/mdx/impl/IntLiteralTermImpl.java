/*
 * Holds an integer literal and writes it as decimal text, reporting numeric codes for its value
 * and numeric expression types.
 */
package oracle.essbasedcrt.mdx.impl;

import oracle.essbasedcrt.mdx.ENumericExprType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.EValueExprType;
import oracle.essbasedcrt.mdx.NumericExprTerm;

public class IntLiteralTermImpl extends BaseTermImpl implements
		NumericExprTerm {
	
	public int getValue(){
		return m_iValue;
	}
	
	public void setValue(int input){
		m_iValue = input;
	}
	
	public StringBuffer toMDX(){
		StringBuffer sb = new StringBuffer();
		// StringBuffer.append(int) writes the plain decimal form, so -42 becomes -42 with no
		// grouping or decimal point.
		sb.append(m_iValue);
		return sb;
	}
	
	public int getTermType(){
		return ETermType.INTLITERALTERMIMPL;	
	}
	
	// Inherent method
	public int getValueExprType(){
		return EValueExprType.NUMERICEXPRTERM;
	}	
	
	public int getNumericExprType(){
		return ENumericExprType.INTLITERALTERMIMPL;
	}	
	
	private int m_iValue;

}

/*
 * Holds a numeric literal of type double and writes it using Java's double-to-text conversion.
 */
package oracle.essbasedcrt.mdx.impl;

import oracle.essbasedcrt.mdx.ENumericExprType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.EValueExprType;
import oracle.essbasedcrt.mdx.NumericExprTerm;

public class DoubleLiteralTermImpl extends BaseTermImpl implements
		NumericExprTerm {
	
	public double getValue(){
		return m_dValue;
	}

	public void setValue(double input){
		m_dValue = input;
	}
	
	public StringBuffer toMDX(){
		StringBuffer sb = new StringBuffer();
		// StringBuffer.append(double) follows Double.toString, so 5 is written as 5.0 and very
		// large values use exponent form, such as 1.0E10.
		sb.append(m_dValue);
		return sb;
	}
	
	public int getTermType(){
		return ETermType.DOUBLELITERALTERMIMPL;
	}
	
	// Inheatent method
	public int getValueExprType(){ return EValueExprType.NUMERICEXPRTERM;}
	public int getNumericExprType(){ return ENumericExprType.DOUBLELITERALTERMIMPL;}

	private double m_dValue;

}

package oracle.essbasedcrt.mdx.impl;

import oracle.essbasedcrt.mdx.NumericExprTerm;

public class DoubleLiteralTermImpl extends BaseTermImpl implements
		NumericExprTerm {
	
	public double getValue(){
		return m_dValue;
	}

	public void setValue(double input){
		m_dValue = input;
	}
	
	/**
	 * Uses Java's double text form, so 5 becomes "5.0".
	 */
	public StringBuffer toMDX(){
		StringBuffer sb = new StringBuffer();
		sb.append(m_dValue);
		return sb;
	}
	
	public int getTermType(){
		return 31;
	}
	
	// Inheatent method
	public int getValueExprType(){ return 0;}
	public int getNumericExprType(){ return 1;}

	private double m_dValue;

}

package oracle.essbasedcrt.mdx.impl;

import oracle.essbasedcrt.mdx.NumericExprTerm;

public class IntLiteralTermImpl extends BaseTermImpl implements
		NumericExprTerm {
	
	public int getValue(){
		return m_iValue;
	}
	
	public void setValue(int input){
		m_iValue = input;
	}
	
	/**
	 * Writes the plain integer text; an unset value writes "0".
	 */
	public StringBuffer toMDX(){
		StringBuffer sb = new StringBuffer();
		sb.append(m_iValue);
		return sb;
	}
	
	public int getTermType(){
		return 30;	
	}
	
	// Inherent method
	public int getValueExprType(){
		return 0;
	}	
	
	public int getNumericExprType(){
		return 0;
	}	
	
	private int m_iValue;

}

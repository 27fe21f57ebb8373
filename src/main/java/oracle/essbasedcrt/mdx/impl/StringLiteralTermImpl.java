/*
 * Holds a string literal as a string-valued expression and emits its text verbatim.
 */
package oracle.essbasedcrt.mdx.impl;

import oracle.essbasedcrt.mdx.EStringExprType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.EValueExprType;
import oracle.essbasedcrt.mdx.StringExprTerm;

public class StringLiteralTermImpl extends BaseTermImpl implements StringExprTerm {
	
	public  String getValue() {
		return m_sValue;
	}
	
	public void setValue(String input) {
		m_sValue = input;
	}
	
	/**
	 * No quoting is added, so m_sValue must already carry any quotes the MDX needs. An unset value
	 * renders as the text null.
	 */
	public StringBuffer toMDX() {
		StringBuffer sb = new StringBuffer();
		sb.append(m_sValue);
		return sb;
	}
	
	public int getTermType(){
		return ETermType.STRINGLITERALTERMIMPL;
	}

	public int getValueExprType() {
		return EValueExprType.STRINGEXPRTERM;
	}
	
	public int getStringExprType() {
		return EStringExprType.STRINGLITERALTERMIMPL;
	}
	
	private String m_sValue;
}

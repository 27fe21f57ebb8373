package oracle.essbasedcrt.mdx.impl;

import oracle.essbasedcrt.mdx.StringExprTerm;

public class StringLiteralTermImpl extends BaseTermImpl implements StringExprTerm {
	
	public  String getValue() {
		return m_sValue;
	}
	
	public void setValue(String input) {
		m_sValue = input;
	}
	
	public StringBuffer toMDX() {
		StringBuffer sb = new StringBuffer();
		// The value is appended unchanged, with no quoting or escaping. A null value appends
		// "null".
		sb.append(m_sValue);
		return sb;
	}
	
	public int getTermType(){
		return 7;
	}

	public int getValueExprType() {
		return 1;
	}
	
	public int getStringExprType() {
		return 0;
	}
	
	private String m_sValue;
}

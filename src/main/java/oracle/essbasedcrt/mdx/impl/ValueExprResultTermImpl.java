/*
 * Wraps a value expression as the result branch of a conditional term. Its MDX is the wrapped
 * expression's MDX unchanged, and setting the expression makes this term its parent.
 */
package oracle.essbasedcrt.mdx.impl;

import oracle.essbasedcrt.mdx.ConditionalResultTerm;
import oracle.essbasedcrt.mdx.EConditionalResultType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.ValueExprTerm;

public class ValueExprResultTermImpl extends BaseTermImpl implements ConditionalResultTerm {
	public ValueExprTerm getValueExprResult() {		
		return m_oValueExpr;
	}
	
	public void setValueExprResult(ValueExprTerm input) {
		m_oValueExpr = input;
		input.setParentTerm(this);
	}
	
	/**
	 * m_oValueExpr is dereferenced directly, so it must be set before rendering.
	 */
	public StringBuffer toMDX() {
		StringBuffer sb = new StringBuffer();
		sb.append(m_oValueExpr.toMDX());
		return sb;
	}

	public int getTermType() {
		return ETermType.VALUEEXPRRESULTTERMIMPL;
	}

	public int getConditionalResultType() {
		return EConditionalResultType.VALUEEXPRRESULTTERMIMPL;
	}
	
	private ValueExprTerm m_oValueExpr = null;
}

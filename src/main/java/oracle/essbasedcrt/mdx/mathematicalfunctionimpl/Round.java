/*
 * Models a Round call over two numeric expressions as an MDX expression tree node; both setters
 * link their child back to this node, and toMDX renders the pair in argument order.
 */
package oracle.essbasedcrt.mdx.mathematicalfunctionimpl;

import oracle.essbasedcrt.mdx.EMathematicalFunctionType;
import oracle.essbasedcrt.mdx.ENumericExprType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.EValueExprType;
import oracle.essbasedcrt.mdx.MathematicalFunctionTerm;
import oracle.essbasedcrt.mdx.NumericExprTerm;
import oracle.essbasedcrt.mdx.impl.BaseTermImpl;

public class Round extends BaseTermImpl implements MathematicalFunctionTerm {

private NumericExprTerm m_oArgument1 = null;
private NumericExprTerm m_oArgument2 = null;

/**
 * Both setters require non-null terms because setParentTerm is called on them, and both must run
 * before toMDX, which dereferences each field.
 */
public void setArgument1(NumericExprTerm net) {
	m_oArgument1 = net;
	net.setParentTerm(this);
}

public NumericExprTerm getArgument1() {
	return m_oArgument1;
}

public void setArgument2(NumericExprTerm net) {
	m_oArgument2 = net;
	net.setParentTerm(this);
}

public NumericExprTerm getArgument2() {
	return m_oArgument2;
}

public String getFunctionName() {
	return "Round";
}

/**
 * Arguments rendering as x and d give "Round ( x, d ) ", with the first argument first and a
 * trailing space.
 */
public StringBuffer toMDX() {
	StringBuffer sb = new StringBuffer();
	sb.append("Round ( ");
	sb.append(m_oArgument1.toMDX());
	sb.append(", " + m_oArgument2.toMDX());
	sb.append(" ) ");
	return sb;
}

public int getTermType() {
	return ETermType.ROUND;
}

public int getValueExprType() {
	return EValueExprType.NUMERICEXPRTERM;
}

public int getNumericExprType() {
	return ENumericExprType.MATHEMATICALFUNCTIONTERM;
}

public int getMathematicalFunctionType() {
	return EMathematicalFunctionType.ROUND;
}

}

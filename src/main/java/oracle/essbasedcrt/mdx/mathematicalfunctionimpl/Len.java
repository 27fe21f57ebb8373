/*
 * Models a Len call as an MDX expression tree node that takes a string expression yet reports
 * itself through its type getters as a numeric expression term.
 */
package oracle.essbasedcrt.mdx.mathematicalfunctionimpl;

import oracle.essbasedcrt.mdx.EMathematicalFunctionType;
import oracle.essbasedcrt.mdx.ENumericExprType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.EValueExprType;
import oracle.essbasedcrt.mdx.MathematicalFunctionTerm;
import oracle.essbasedcrt.mdx.StringExprTerm;
import oracle.essbasedcrt.mdx.impl.BaseTermImpl;

public class Len extends BaseTermImpl implements MathematicalFunctionTerm {

private StringExprTerm m_oArgument = null;

/**
 * The string term must be non-null because setParentTerm is invoked on it, and it must be set
 * before toMDX, which dereferences the field.
 */
public void setArgument(StringExprTerm string) {
	m_oArgument = string;
	string.setParentTerm(this);
}

public StringExprTerm getArgument() {
	return m_oArgument;
}

public String getFunctionName() {
	return "Len";
}

/**
 * A string argument rendering as s yields "Len ( s ) ", trailing space included.
 */
public StringBuffer toMDX() {
	StringBuffer sb = new StringBuffer();
	sb.append("Len ( ");
	sb.append(m_oArgument.toMDX());
	sb.append(" ) ");
	return sb;
}

public int getTermType() {
	return ETermType.LEN;
}

public int getValueExprType() {
	return EValueExprType.NUMERICEXPRTERM;
}

public int getNumericExprType() {
	return ENumericExprType.MATHEMATICALFUNCTIONTERM;
}

public int getMathematicalFunctionType() {
	return EMathematicalFunctionType.LEN;
}

}

/*
 * Models a Log call as an MDX expression tree node holding a required numeric argument and an
 * optional second numeric argument, each linked back to this node as its parent.
 */
package oracle.essbasedcrt.mdx.mathematicalfunctionimpl;

import oracle.essbasedcrt.mdx.EMathematicalFunctionType;
import oracle.essbasedcrt.mdx.ENumericExprType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.EValueExprType;
import oracle.essbasedcrt.mdx.MathematicalFunctionTerm;
import oracle.essbasedcrt.mdx.NumericExprTerm;
import oracle.essbasedcrt.mdx.impl.BaseTermImpl;

public class Log extends BaseTermImpl implements MathematicalFunctionTerm {

private NumericExprTerm m_oArgument1 = null;
private NumericExprTerm m_oArgument2 = null;

/**
 * The first argument is required: a null fails in setParentTerm, and toMDX dereferences it
 * unconditionally.
 */
public void setArgument1(NumericExprTerm net) {
	m_oArgument1 = net;
	net.setParentTerm(this);
}

public NumericExprTerm getArgument1() {
	return m_oArgument1;
}

/**
 * Null is allowed here; the field is cleared and toMDX then leaves out the second argument and its
 * comma.
 */
public void setArgument2(NumericExprTerm net) {
	m_oArgument2 = net;
	if (net != null) {	// This argument is optional.
		net.setParentTerm(this);
	}
}

public NumericExprTerm getArgument2() {
	return m_oArgument2;
}

public String getFunctionName() {
	return "Log";
}

/**
 * Arguments rendering as x and b give "Log ( x, b ) "; without the second argument the result is
 * "Log ( x ) ".
 */
public StringBuffer toMDX() {
	StringBuffer sb = new StringBuffer();
	sb.append("Log ( ");
	sb.append(m_oArgument1.toMDX());
	if (m_oArgument2 != null) {
		sb.append(", " + m_oArgument2.toMDX());
	}
	sb.append(" ) ");
	return sb;
}

public int getTermType() {
	return ETermType.LOG;
}

public int getValueExprType() {
	return EValueExprType.NUMERICEXPRTERM;
}

public int getNumericExprType() {
	return ENumericExprType.MATHEMATICALFUNCTIONTERM;
}

public int getMathematicalFunctionType() {
	return EMathematicalFunctionType.LOG;
}

}

/*
 * Models a Factorial call over one numeric expression as a node of an MDX expression tree, linking
 * the child back to this node and rendering the call as MDX text.
 */
package oracle.essbasedcrt.mdx.mathematicalfunctionimpl;

import oracle.essbasedcrt.mdx.EMathematicalFunctionType;
import oracle.essbasedcrt.mdx.ENumericExprType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.EValueExprType;
import oracle.essbasedcrt.mdx.MathematicalFunctionTerm;
import oracle.essbasedcrt.mdx.NumericExprTerm;
import oracle.essbasedcrt.mdx.impl.BaseTermImpl;

public class Factorial extends BaseTermImpl implements MathematicalFunctionTerm {

private NumericExprTerm m_oArgument = null;

/**
 * The term must be non-null because setParentTerm is invoked on it, and it must be set before
 * toMDX, which dereferences the field.
 */
public void setArgument(NumericExprTerm net) {
	m_oArgument = net;
	net.setParentTerm(this);
}

public NumericExprTerm getArgument() {
	return m_oArgument;
}

public String getFunctionName() {
	return "Factorial";
}

/**
 * An argument rendering as n yields "Factorial ( n ) ", trailing space included.
 */
public StringBuffer toMDX() {
	StringBuffer sb = new StringBuffer();
	sb.append("Factorial ( ");
	sb.append(m_oArgument.toMDX());
	sb.append(" ) ");
	return sb;
}

public int getTermType() {
	return ETermType.FACTORIAL;
}

public int getValueExprType() {
	return EValueExprType.NUMERICEXPRTERM;
}

public int getNumericExprType() {
	return ENumericExprType.MATHEMATICALFUNCTIONTERM;
}

public int getMathematicalFunctionType() {
	return EMathematicalFunctionType.FACTORIAL;
}

}

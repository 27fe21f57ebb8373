/*
 * Models an InStr call as an MDX expression tree node with two required string arguments and two
 * optional numeric ones, one placed before the strings and one after them. Each setter links a
 * non-null child back to this node as its parent, and toMDX joins whichever arguments are present
 * with commas in positional order.
 */
package oracle.essbasedcrt.mdx.mathematicalfunctionimpl;

import oracle.essbasedcrt.mdx.EMathematicalFunctionType;
import oracle.essbasedcrt.mdx.ENumericExprType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.EValueExprType;
import oracle.essbasedcrt.mdx.MathematicalFunctionTerm;
import oracle.essbasedcrt.mdx.NumericExprTerm;
import oracle.essbasedcrt.mdx.StringExprTerm;
import oracle.essbasedcrt.mdx.impl.BaseTermImpl;

public class InStr extends BaseTermImpl implements MathematicalFunctionTerm {

private NumericExprTerm m_oArgument1 = null;  // This one is a numeric expression (start index). It's optional.
private StringExprTerm m_oArgument2 = null;
private StringExprTerm m_oArgument3 = null;
private NumericExprTerm m_oArgument4 = null;  // This one is a compare method. It's optional.

/**
 * Null is accepted and clears the start position, leaving nothing to link; toMDX then omits that
 * argument together with its trailing comma.
 */
public void setArgument1(NumericExprTerm net) {
	m_oArgument1 = net;
	if (net != null) {	// This argument is optional.
		net.setParentTerm(this);
	}
}

public NumericExprTerm getArgument1() {
	return m_oArgument1;
}

/**
 * Both string arguments are required: a null here fails inside setParentTerm, and toMDX
 * dereferences both fields without a check.
 */
public void setArgument2(StringExprTerm set) {
	m_oArgument2 = set;
	set.setParentTerm(this);
}

public StringExprTerm getArgument2() {
	return m_oArgument2;
}

public void setArgument3(StringExprTerm set) {
	m_oArgument3 = set;
	set.setParentTerm(this);
}

public StringExprTerm getArgument3() {
	return m_oArgument3;
}

/**
 * Like the first argument, null is accepted here and makes toMDX drop this argument and its
 * leading comma.
 */
public void setArgument4(NumericExprTerm compare) {
	m_oArgument4 = compare;
	if (compare != null) {	// This argument is optional.
		compare.setParentTerm(this);
	}
}

public NumericExprTerm getArgument4() {
	return m_oArgument4;
}

public String getFunctionName() {
	return "InStr";
}

/**
 * With only the strings set, rendering s and t, the result is "InStr ( s, t ) "; adding a start i
 * and a compare c gives "InStr ( i, s, t, c ) ".
 */
public StringBuffer toMDX() {
	StringBuffer sb = new StringBuffer();
	sb.append("InStr ( ");
	if (m_oArgument1 != null) {
		sb.append(m_oArgument1.toMDX() + ", ");
	}
	sb.append(m_oArgument2.toMDX() + ", ");
	sb.append(m_oArgument3.toMDX());
	if (m_oArgument4 != null) {
		sb.append(", " + m_oArgument4.toMDX());
	}
	sb.append(" ) ");
	return sb;
}

public int getTermType() {
	return ETermType.INSTR;
}

public int getValueExprType() {
	return EValueExprType.NUMERICEXPRTERM;
}

public int getNumericExprType() {
	return ENumericExprType.MATHEMATICALFUNCTIONTERM;
}

public int getMathematicalFunctionType() {
	return EMathematicalFunctionType.INSTR;
}

}

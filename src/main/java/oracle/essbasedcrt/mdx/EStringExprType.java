/*
 * Codes for string expression kinds: literal, property, string function or conditional expression,
 * the last matching ConditionalExprTerm extending StringExprTerm.
 */
package oracle.essbasedcrt.mdx;

public class EStringExprType {
	public static final int UNKNOWN = -1;
	public static final int STRINGLITERALTERMIMPL = 0;
	public static final int PROPERTYTERM = 1;
	public static final int STRINGFUNCTIONTERM = 2;
	public static final int CONDITIONALEXPRTERM = 3;
}

/*
 * Codes for numeric expression kinds: int and double literals, members, tuples, properties,
 * conditional expressions, missing values, the two operator terms, function terms and int bind
 * variables. CONDITIONALEXPRTERM at 5 matches ConditionalExprTerm extending NumericExprTerm.
 */
package oracle.essbasedcrt.mdx;

public class ENumericExprType {
	public static final int UNKNOWN = -1;
	public static final int INTLITERALTERMIMPL = 0;
	public static final int DOUBLELITERALTERMIMPL = 1;
	public static final int MEMBERTERM = 2;
	public static final int TUPLETERM = 3;
	public static final int PROPERTYTERM = 4;
	public static final int CONDITIONALEXPRTERM = 5;
	public static final int MISSINGTERMIMPL = 6;
	public static final int NUMERICALOPERATOR1TERMIMPL = 7;
	public static final int NUMERICALOPERATOR2TERMIMPL = 8;
	public static final int NUMERICALFUNCTIONTERM = 9;
	public static final int MATHEMATICALFUNCTIONTERM = 10;
	public static final int INTBINDVARTERMIMPLE = 11;
}

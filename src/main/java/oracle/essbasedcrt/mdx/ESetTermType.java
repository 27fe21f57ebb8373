/*
 * Codes for set term kinds: set reference, set function, conditional expression, set or tuple
 * list, named set and bind variable; UNKNOWN is -1.
 */
package oracle.essbasedcrt.mdx;

public class ESetTermType {
	public static final int UNKNOWN = -1;
	public static final int SETREFTERMIMPL = 0;
	public static final int SETFUNCTIONTERM = 1;
	public static final int CONDITIONALEXPRTERM = 2;
	public static final int SETORTUPLELISTTERMIMPL = 3;
	public static final int NAMEDSET1TERMIMPL = 4;
	public static final int SETBINDVARTERMIMPL = 5;
}

/*
 * Codes for the two result kinds in ConditionalResultTerm's grammar: value expression and set.
 */
package oracle.essbasedcrt.mdx;

public class EConditionalResultType {
	public static final int UNKNOWN = -1;
	public static final int VALUEEXPRRESULTTERMIMPL = 0;
	public static final int SETRESULTTERMIMPL = 1;
}

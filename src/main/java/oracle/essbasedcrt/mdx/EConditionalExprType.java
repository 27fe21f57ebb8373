/*
 * Codes for the conditional expression forms in ConditionalExprTerm's grammar: IF, the two CASE
 * forms and COALESCEEMPTY.
 */
package oracle.essbasedcrt.mdx;

public class EConditionalExprType {
	public static final int UNKNOWN = -1;
	public static final int IFEXPRTERMIMPL = 0;
	public static final int SAMPLECASETERMIMPL = 1;
	public static final int SEARCHEDCASETERMIMPL = 0;
	public static final int COALESCEEMPTYTERMIMPL = 1;
}

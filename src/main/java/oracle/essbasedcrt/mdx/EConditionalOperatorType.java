/*
 * Codes for comparison operators: greater, less, equal and not equal, the inclusive forms of
 * greater and less, and IN; UNKNOWN is -1.
 */
package oracle.essbasedcrt.mdx;

public class EConditionalOperatorType {
	public static final int UNKNOWN = -1;
	public static final int GT = 0;
	public static final int LT = 1;
	public static final int EQ = 2;
	public static final int NE = 3;
	public static final int GTE = 4;
	public static final int LTE = 5;
	public static final int IN = 6;	
}

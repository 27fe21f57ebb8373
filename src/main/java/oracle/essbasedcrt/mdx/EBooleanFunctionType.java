/*
 * Integer codes for the boolean functions, in the same order as the function list in
 * BooleanFunctionTerm's grammar, from IN at 0 to Contains at 12; UNKNOWN (-1) marks none.
 */
package oracle.essbasedcrt.mdx;

public class EBooleanFunctionType {
	public static final int UNKNOWN = -1;
	public static final int IN = 0;
	public static final int ISEMPTY = 1;
	public static final int ISSIBLING = 2;
	public static final int ISLEAF = 3;
	public static final int ISGENERATION = 4;
	public static final int ISLEVEL = 5;
	public static final int ISANCESTOR = 6;
	public static final int ISCHILD = 7;
	public static final int ISUDA = 8;
	public static final int ISACCTYPE = 9;
	public static final int IS = 10;
	public static final int ISVALID = 11;
	public static final int CONTAINS = 12;
}

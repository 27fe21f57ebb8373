/*
 * Codes for the math functions ABS (0) through TRUNCATE (11), then LEN, INSTR and STRTONUM at 12
 * to 14; UNKNOWN is -1. Because these are plain ints, any other value passes the compiler
 * unchecked.
 */
package oracle.essbasedcrt.mdx;

public class EMathematicalFunctionType {
	public static final int UNKNOWN = -1;
	public static final int ABS = 0;
	public static final int EXP = 1;
	public static final int FACTORIAL = 2;
	public static final int INT = 3;
	public static final int LN = 4;
	public static final int LOG = 5;
	public static final int LOG10 = 6;
	public static final int MOD = 7;
	public static final int POWER = 8;
	public static final int REMAINDER = 9;
	public static final int ROUND = 10;
	public static final int TRUNCATE = 11;
	public static final int LEN = 12;
	public static final int INSTR = 13;
	public static final int STRTONUM = 14;
}

/*
 * Codes for string functions: FORMATDATE at 0, then CONCAT, LEFT, RIGHT, SUBSTRING, case
 * conversion, and right and left trimming up to 8.
 */
package oracle.essbasedcrt.mdx;

public class EStringFunctionType {
	public static final int UNKNOWN = -1;
	public static final int FORMATDATE = 0;
	public static final int CONCAT = 1;
	public static final int LEFT = 2;
	public static final int RIGHT = 3;
	public static final int SUBSTRING = 4;
	public static final int UPPER = 5;
	public static final int LOWER = 6;
	public static final int RTRIM = 7;
	public static final int LTRIM = 8;
}

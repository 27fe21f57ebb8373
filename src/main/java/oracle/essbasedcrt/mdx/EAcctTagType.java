/*
 * Integer codes for account tag kinds; UNKNOWN is -1 and the known tags count up from FIRST at 0
 * to TWOPASS at 4.
 */
package oracle.essbasedcrt.mdx;

public class EAcctTagType {
	public static final int UNKNOWN = -1;
	public static final int FIRST = 0;
	public static final int LAST = 1;
	public static final int AVERAGE = 2;
	public static final int EXPENSE = 3;
	public static final int TWOPASS = 4;
}

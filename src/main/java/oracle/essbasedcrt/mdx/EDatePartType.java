/*
 * Codes for calendar parts, from year through day, then weekday and day of year; UNKNOWN is -1.
 */
package oracle.essbasedcrt.mdx;

public class EDatePartType {
	public static final int UNKNOWN = -1;
	public static final int DP_YEAR = 0;
	public static final int DP_QUARTER = 1;
	public static final int DP_MONTH = 2;
	public static final int DP_WEEK = 3;
	public static final int DP_DAY = 4;
	public static final int DP_WEEKDAY = 5;
	public static final int DP_DAYOFYEAR = 6;
}

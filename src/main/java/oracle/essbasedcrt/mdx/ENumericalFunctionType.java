/*
 * Codes for numeric functions: aggregates such as AVG and SUM, counts, ranking and percentile
 * functions, date functions, and standard deviations. The codes are not contiguous, since no name
 * holds 7, so a switch or array over them has to allow for that gap.
 */
package oracle.essbasedcrt.mdx;

public class ENumericalFunctionType {
	public static final int UNKNOWN = -1;
	public static final int AVG = 0;
	public static final int MAX = 1;
	public static final int MIN = 2;
	public static final int SUM = 3;
	public static final int NONEMPTYCOUNT = 4;
	public static final int COUNT = 5;
	public static final int TODATE = 6;
	public static final int AGGREGATE = 8;
	public static final int RANK = 9;
	public static final int NTILE = 10;
	public static final int PERCENTILE = 11;
	public static final int MEDIAN = 12;
	public static final int DATEDIFF = 13;
	public static final int DATEPART = 14;
	public static final int DATEROLL = 15;
	public static final int TODAY = 16;
	public static final int TODATEEX = 17;
	public static final int GETFIRSTDATE = 18;
	public static final int GETLASTDATE = 19;
	public static final int STDDEV = 20;
	public static final int STDDEVP = 21;
	public static final int ORDINAL = 22;
}

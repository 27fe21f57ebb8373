/*
 * Codes for set functions, numbered 0 to 41 with no gaps: member listings, set algebra such as
 * CROSSJOIN and EXCEPT, slicing such as HEAD and SUBSET, time sets, ordering and filtering, TOP
 * and BOTTOM selections, and drill operations. The values are compile-time constants, so changing
 * one needs every caller recompiled.
 */
package oracle.essbasedcrt.mdx;

public class ESetFunctionType {
	public static final int UNKNOWN = -1;
	public static final int MEMBERS = 0;
	public static final int CHILDREN = 1;
	public static final int CROSSJOIN = 2;
	public static final int UNION = 3;
	public static final int INTERSECT = 4;
	public static final int EXCEPT = 5;
	public static final int EXTRACT = 6;
	public static final int HEAD = 7;
	public static final int SUBSET = 8;
	public static final int TAIL = 9;
	public static final int DISTINCT = 10;
	public static final int SIBLINGS = 11;
	public static final int DESCENDANTS = 12;
	public static final int PERIODSTODATE = 13;
	public static final int LASTPERIODS = 14;
	public static final int XTD = 15;
	public static final int HIERARCHIZE = 16;
	public static final int FILTER = 17;
	public static final int ORDER = 18;
	public static final int TOPCOUNT = 19;
	public static final int BOTTOMCOUNT = 20;
	public static final int TOPSUM = 21;
	public static final int BOTTOMSUM = 22;
	public static final int TOPPERCENT = 23;
	public static final int BOTTOMPERCENT = 24;
	public static final int GENERATE = 25;
	public static final int DRILLDOWNMEMBER = 26;
	public static final int DRILLUPMEMBER = 27;
	public static final int DRILLDOWNBYLAYER = 28;
	public static final int DRILLDOWNLEVEL = 29;
	public static final int DRILLUPBYLAYER = 30;
	public static final int DRILLUPLEVEL = 31;
		
	/**
	 * This second group continues on from DRILLUPLEVEL at 31, which keeps the whole range
	 * contiguous; a new code can take 42 without touching any existing value.
	 */
	public static final int WITHATTR = 32;
	public static final int ATTRIBUTTE = 33;
	public static final int UDA = 34;
	public static final int RELMEMBERRANGE = 35;
	public static final int ANCESTORS = 36;
	public static final int MEMBERRANGE = 37;
	public static final int TUPLERANGE = 38;
	public static final int LEAVES = 39;
	public static final int NONEMPTYSUBSET = 40;
	public static final int ALLMEMBERS = 41;
}

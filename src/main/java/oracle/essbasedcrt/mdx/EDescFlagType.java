/*
 * Flag codes SELF, AFTER, BEFORE, their combinations and LEAVES; combinations are separate codes,
 * not bit sums: SELF_AND_AFTER is 4, not SELF plus AFTER, which is 1.
 */
package oracle.essbasedcrt.mdx;

public class EDescFlagType {
	public static final int UNKNOWN = -1;
	public static final int SELF = 0;
	public static final int AFTER = 1;
	public static final int BEFORE = 2;
	public static final int BEFORE_AND_AFTER = 3;
	public static final int SELF_AND_AFTER = 4;
	public static final int SELF_AND_BEFORE = 5;
	public static final int SELF_BEFORE_AFTER = 6;
	public static final int LEAVES = 7;
}

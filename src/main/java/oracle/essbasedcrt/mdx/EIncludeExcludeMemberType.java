/*
 * Two codes, INCLUDE at 0 and EXCLUDE at 1, plus UNKNOWN at -1.
 */
package oracle.essbasedcrt.mdx;

public class EIncludeExcludeMemberType {
	public static final int UNKNOWN = -1;
	public static final int INCLUDE = 0;
	public static final int EXCLUDE = 1;
}

/*
 * Codes for ordinal, dense and percent rank styles; UNKNOWN is -1.
 */
package oracle.essbasedcrt.mdx;

public class ERankType {
	public static final int UNKNOWN = -1;
	public static final int ORDINALRANK = 0;
	public static final int DENSERANK = 1;
	public static final int PERCENTRANK = 2;
}

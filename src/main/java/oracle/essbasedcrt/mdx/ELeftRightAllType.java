/*
 * Codes choosing left, right or all; UNKNOWN is -1.
 */
package oracle.essbasedcrt.mdx;

public class ELeftRightAllType {
	public static final int UNKNOWN = -1;
	public static final int LEFT = 0;
	public static final int RIGHT = 1;
	public static final int ALL = 2;
}

/*
 * Codes for the two layer kinds, level and generation; UNKNOWN is -1.
 */
package oracle.essbasedcrt.mdx;

public class ELayerType {
	public static final int UNKNOWN = -1;
	public static final int LEVEL = 0;
	public static final int GENERATION = 1;
}

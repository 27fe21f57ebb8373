/*
 * Codes for the level and generation functions, each in singular and plural form; UNKNOWN is -1.
 */
package oracle.essbasedcrt.mdx;

public class ELayerFunctionType {
	public static final int UNKNOWN = -1;
	public static final int LEVEL = 0;
	public static final int LEVELS = 1;
	public static final int GENERATION = 2;
	public static final int GENERATIONS = 3;
}

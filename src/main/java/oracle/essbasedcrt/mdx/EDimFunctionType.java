/*
 * Codes for the Dimension and DimensionL functions in DimFunctionTerm's grammar.
 */
package oracle.essbasedcrt.mdx;

public class EDimFunctionType {
	public static final int UNKNOWN = -1;
	public static final int DIMENSIONM = 0;
	public static final int DIMENSIONL = 1;
}

/*
 * Codes for search condition kinds: boolean operator, comparison operator, boolean function or
 * property; UNKNOWN is -1.
 */
package oracle.essbasedcrt.mdx;

public class ESearchConditionType {
	public static final int UNKNOWN = -1;
	public static final int BOOLEANOPERATORTERMIMPL = 0;
	public static final int CONDITIONALOPERATORTERMIMPL = 1;
	public static final int BOOLEANFUNCTIONTERM = 2;
	public static final int PROPERTYTERM = 3;
}

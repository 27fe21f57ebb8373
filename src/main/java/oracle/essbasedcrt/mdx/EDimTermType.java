/*
 * Codes for dimension term kinds: literal, function or member; UNKNOWN is -1.
 */
package oracle.essbasedcrt.mdx;

public class EDimTermType {
	public static final int UNKNOWN = -1;
	public static final int DIMLITERALTERMIMPL = 0;
	public static final int DIMFUNCTIONTERM = 1;
	public static final int DIMMEMBERTERMIMPL = 2;
}

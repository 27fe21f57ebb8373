/*
 * Codes for property spec kinds: literal, dimension, UDA or alias table; UNKNOWN is -1.
 */
package oracle.essbasedcrt.mdx;

public class EPropertySpecType {
	public static final int UNKNOWN = -1;
	public static final int LITERALPROPSPECTERMIMPL = 0;
	public static final int DIMPROPSPECTERMIMPL = 1;
	public static final int UDAPROPSPECTERMIMPL = 2;
	public static final int ALIASTABLEPROPSPECTERMIMPL = 3;
}

/*
 * Codes for layer term kinds, literal or function; UNKNOWN is -1.
 */
package oracle.essbasedcrt.mdx;

public class ELayerTermType {
	public static final int UNKNOWN = -1;
	public static final int LAYERLITERALTERMIMPL = 0;
	public static final int LAYERFUNCTIONTERM = 1;
}

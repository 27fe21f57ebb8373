/*
 * Codes for the BASC and BDESC ordering choices; UNKNOWN is -1.
 */
package oracle.essbasedcrt.mdx;

public class EOrderType {
	public static final int UNKNOWN = -1;
	public static final int BASC = 0;
	public static final int BDESC = 1;
}

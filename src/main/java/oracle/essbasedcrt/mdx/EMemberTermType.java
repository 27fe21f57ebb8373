/*
 * Codes for member term kinds, numbered 0 to 6: literal, function, reference, dimension, named
 * reference, named member and bind variable; UNKNOWN is -1.
 */
package oracle.essbasedcrt.mdx;

public class EMemberTermType {
	public static final int UNKNOWN = -1;
	public static final int MEMBERLITERALTERMIMPL = 0;
	public static final int MEMBERFUNCTIONTERM = 1;
	public static final int MEMBERREFTERMIMPL = 2;
	public static final int MEMBERDIMTERMIMPL = 3;
	public static final int NAMEDMEMBERREFTERMIMPL = 4;
	public static final int NAMEDMEMBERTERMIMPL = 5;
	public static final int MEMBERBINDVARTERMIMPL = 6;
}

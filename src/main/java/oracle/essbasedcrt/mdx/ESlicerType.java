/*
 * Codes for the slicer forms: a set, a single member or a tuple; UNKNOWN is -1.
 */
package oracle.essbasedcrt.mdx;

public final class ESlicerType {
	public static final int UNKNOWN = -1;
	public static final int SLICERSETTERMIMPL = 0;
	public static final int SLICERMEMBERTERMIMPL = 1;
	public static final int SLICERTUPLETERMIMPL = 2;
}

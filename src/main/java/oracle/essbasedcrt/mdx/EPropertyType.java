/*
 * Codes for property term kinds by prefix: member, dimension, or none; UNKNOWN is -1.
 */
package oracle.essbasedcrt.mdx;

public class EPropertyType {
	public static final int UNKNOWN = -1;
	public static final int MEMBERPREFIXPROPERTYTERMIMPL = 0;
	public static final int DIMPREFIXPROPERTYTERMIMPL = 1;
	public static final int NONPREFIXPROPERTYTERMIMPL = 2;
}

/*
 * Codes for the AND, OR and NOT boolean operators; UNKNOWN is -1.
 */
package oracle.essbasedcrt.mdx;

public class EBooleanOperatorType {
	public static final int UNKNOWN = -1;
	public static final int AND = 0;
	public static final int OR = 1;
	public static final int NOT = 2;
}

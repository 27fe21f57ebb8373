/*
 * Codes for the four arithmetic operators plus, minus, multiply and divide.
 */
package oracle.essbasedcrt.mdx;

public class ENumericOperator {
	public static final int UNKNOWN = -1;
	public static final int PLUS = 0;
	public static final int MINUS = 1;
	public static final int MUTIPLY = 2;
	public static final int DIVIDE = 3;
}

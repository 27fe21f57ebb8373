package oracle.essbasedcrt.mdx;

/**
 * Value expression type.
 */
public class EValueExprType {

    /** Unknown type. */
    public static final int UNKNOWN = -1;
    /** Numeric expression. */
    public static final int NUMERICEXPRTERM = 0;
    /** String expression. */
    public static final int STRINGEXPRTERM = 1;
   
}

package oracle.essbasedcrt.mdx;

/**
 * Term of MDX tuple functions.
 */
public class ETupleFunctionType {

    /** Unknown type. */
    public static final int UNKNOWN = -1;
    /** Current tuple. */
    public static final int CURRENTTUPLE = 0;
    /** item based on a index number. */
    public static final int ITEM = 1;
}

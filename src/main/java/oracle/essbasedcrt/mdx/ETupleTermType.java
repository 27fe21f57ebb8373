package oracle.essbasedcrt.mdx;

/**
 * Types of MDX tuple terms.
 */
public class ETupleTermType {

    /** Unknown type. */
    public static final int UNKNOWN = -1;
    /** Member list. */
    public static final int MEMBERLISTTERMIMPL = 0;
    /** Tuple function. */
    public static final int TUPLEFUNCTIONTERM = 1;
    /** Named tuple definition. */
    public static final int NAMEDTUPLETERMIMPL = 2;
    /** Named tuple reference. */
    public static final int NAMEDTUPLEREFTERMIMPL = 3;
}

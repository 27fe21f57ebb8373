package oracle.essbasedcrt.mdx;

/**
 * Term of MDX period-to-date (xTD) functions.
 */
public class EXTDFunctionType {

    /** Unknown type. */
    public static final int UNKNOWN = -1;
    /** Term of HTD function. */
    public static final int HTD = 0;
    /** Term of YTD function. */
    public static final int YTD = 1;
    
    /**
     * STD through DTD continue the count straight on from YTD, with no gaps between codes.
     */
    public static final int STD = 2;
    public static final int PTD = 3;
    public static final int QTD = 4;
    
    public static final int MTD = 5;
    
    public static final int WTD = 6;
    
    /**
     * DTD is 7, the highest code. Adding a new period function should start at 8.
     */
    public static final int DTD = 7;
}

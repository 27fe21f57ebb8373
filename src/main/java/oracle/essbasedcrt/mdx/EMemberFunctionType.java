/*
 * Codes for member functions: tree moves such as PARENT (0) and FIRSTSIBLING (5), the offsets LEAD
 * and LAG, period functions, and DATETOMEMBER and STRTOMBR at 17 and 18. UNKNOWN is -1, and the
 * codes run without gaps from 0 to 18.
 */
package oracle.essbasedcrt.mdx;

public class EMemberFunctionType {
	public static final int UNKNOWN = -1;
	public static final int PARENT = 0;
	public static final int FIRSTCHILD = 1;
	public static final int LASTCHILD = 2;
	public static final int PREVMEMBER = 3;
	public static final int NEXTMEMBER = 4;
	public static final int FIRSTSIBLING = 5;
	public static final int LASTSIBLING = 6;
	public static final int ANCESTOR = 7;
	public static final int LEAD = 8;
	public static final int LAG = 9;
	public static final int CURRENTMEMBER = 10;
	public static final int DEFAULTMEMBER = 11;
	public static final int OPENINGPERIOD = 12;
	public static final int CLOSINGPERIOD = 13;
	public static final int COUSIN = 14;
	public static final int PARALLEPERIOD = 15;
	public static final int ITERM = 16;
	public static final int DATETOMEMBER = 17;
	public static final int STRTOMBR = 18;
}

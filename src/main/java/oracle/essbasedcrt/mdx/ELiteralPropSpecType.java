/*
 * Codes for the member properties that can be named literally, such as member name, alias, and
 * level and generation numbers. Each value is a compile-time int constant inlined into the code
 * that uses it, so renumbering one needs every user rebuilt.
 */
package oracle.essbasedcrt.mdx;

public class ELiteralPropSpecType {
	public static final int UNKNOWN = -1;
	public static final int MEMBER_NAME = 0;
	public static final int MEMBER_ALIAS = 1;
	public static final int LEVEL_NUMBER = 2;
	public static final int GEN_NUMBER = 3;
	public static final int IS_EXPENSE = 4;
	public static final int COMMENTS = 5;
	public static final int RELATIONAL_DESCENDANTS = 6;
	public static final int MEMBER_UNIQUE_NAME = 7;
	public static final int MEMNOR = 8;
	public static final int ANCESTOR_NAMES = 9;
	public static final int EMC = 10;
	public static final int CHILDREN_COUNT = 11;
	public static final int SUBTREE_COUNT = 12;
	public static final int SHARED_FLAG = 13;
	public static final int MEMBER_CAPTION = 14;
	public static final int ADDITIVE_FLAG = 15;
}

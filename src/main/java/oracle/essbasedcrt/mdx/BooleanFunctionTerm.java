package oracle.essbasedcrt.mdx;

/*
 * [Grammar]
 * 
 * <boolean function type> 
 * ::= IN
 * | IsEmpty
 * | IsSibling
 * | IsLeaf 
 * | IsGeneration 
 * | IsLevel
 * | IsAncestor 
 * | IsChild 
 * | IsUDA 
 * | IsAccType 
 * | Is 
 * | IsValid 
 * | Contains 
 * 
 * <search condition>
 * ::= <search condition> <boolean function type> [ NOT ] (<value list>)
 * ::= LIKE function
 * 
 */

public interface BooleanFunctionTerm extends SearchConditionTerm {
	/**
	 * Returns one of the EBooleanFunctionType constants, UNKNOWN being -1.
	 */
	public int getBooleanFunctionType();
}

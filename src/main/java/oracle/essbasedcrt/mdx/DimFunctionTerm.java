package oracle.essbasedcrt.mdx;

/*
 * [Grammar]
 * 
 * <dimension function> 
 * ::= (a)Dimension ( <dimension literal> ) 
 * | (b)DimensionL ( <dimension literal> ) 
 * 
 * <dimension> 
 * ::= <dimension function> 
 * | <dimension literal> 
 * 
 */

public interface DimFunctionTerm extends DimensionTerm {
	/**
	 * Returns DIMENSIONM or DIMENSIONL from EDimFunctionType.
	 */
	public int getDimFunctionType();
}

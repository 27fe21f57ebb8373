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
 */

public interface DimensionTerm extends BaseTerm{
	/**
	 * Returns an EDimTermType constant telling literal, function or member form apart.
	 */
	public int getDimTermType();
}

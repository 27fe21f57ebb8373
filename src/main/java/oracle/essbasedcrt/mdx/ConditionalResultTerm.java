package oracle.essbasedcrt.mdx;

/*
 * [Grammar]
 * 
 * <value expr result> ::= OBJECT?
 * <set result> ::= <set expression> or NOTHING
 */

public interface ConditionalResultTerm extends BaseTerm {
	/**
	 * Returns VALUEEXPRRESULTTERMIMPL or SETRESULTTERMIMPL from EConditionalResultType.
	 */
	public int getConditionalResultType();
}

package oracle.essbasedcrt.mdx;

/**
 * Node of an MDX expression tree that renders itself as MDX text and links to its enclosing node.
 */
public interface BaseTerm {
	/** Term types of the two kinds of WITH item (CalculatedMemberTermImpl, NamedSetTermImpl). */
	int CALCULATEDMEMBERTERM_T = 5;
	int NAMEDSETTERM = 6;
	/**
	 * Returns the MDX text for this term.
	 */
	public StringBuffer toMDX();
	public void setParentTerm(BaseTerm term);
	public BaseTerm getParentTerm();
	/**
	 * Tells callers which term kind this is, so they can cast without instanceof chains.
	 */
	public int getTermType();
}

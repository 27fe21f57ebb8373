/*
 * Common base for MDX term nodes. It stores each node's parent link and lets any node find the
 * query term at the root of its tree by following those links.
 */
package oracle.essbasedcrt.mdx.impl;

import oracle.essbasedcrt.mdx.BaseTerm;
import oracle.essbasedcrt.mdx.ETermType;

public abstract class BaseTermImpl implements BaseTerm {
	
	public void setParentTerm(BaseTerm bt){
		m_oParent = bt;
	}
	
	public BaseTerm getParentTerm(){
		return m_oParent;
	}
	
	// Walks up the parent chain until the query term (type 0) is found.
	public QueryTermImpl getQueryTerm(){
		QueryTermImpl query = null;
		if(getTermType() == ETermType.QUERYTERMIMPL){
			query = (QueryTermImpl)this;
		}else{
			BaseTerm parent = getParentTerm();
			// Each parent link must have been set by the owning term's setter, since the loop
			// keeps climbing until it reaches a node whose term type is the query type.
			while(true){
				if(parent.getTermType() == ETermType.QUERYTERMIMPL){
					query = (QueryTermImpl)parent;
					break;
				}
				parent = parent.getParentTerm();
			}
		}
		
		return query;
	}
	
	private BaseTerm m_oParent = null;

}

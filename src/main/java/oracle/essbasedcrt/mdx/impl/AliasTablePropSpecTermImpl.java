/*
 * Holds an alias table name used as a property specification and writes that name unchanged as its
 * MDX.
 */
package oracle.essbasedcrt.mdx.impl;

import oracle.essbasedcrt.mdx.EPropertySpecType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.PropertySpecTerm;

public class AliasTablePropSpecTermImpl extends BaseTermImpl implements PropertySpecTerm {
	
	public String getAliasTableName(){
		return m_sAliasTableName;
	}
	
	public void setAliasTableName(String name){
		m_sAliasTableName = name;
	}
	
	public int getTermType(){
		return ETermType.ALIASTABLEPROPSPECTERMIMPL;
	}
	
	public StringBuffer toMDX(){
		// The name must be set before writing, since the StringBuffer constructor throws
		// NullPointerException for a null string.
		return new StringBuffer(getAliasTableName());
	}
	
	public int getPropertySpecType(){
		return EPropertySpecType.ALIASTABLEPROPSPECTERMIMPL;
	}
	
	private String m_sAliasTableName = null;

}

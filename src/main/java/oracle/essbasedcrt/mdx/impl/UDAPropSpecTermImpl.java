/*
 * Names a user-defined attribute inside a property specification and emits that name as its MDX.
 */
package oracle.essbasedcrt.mdx.impl;

import oracle.essbasedcrt.mdx.EPropertySpecType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.PropertySpecTerm;

public class UDAPropSpecTermImpl extends BaseTermImpl implements PropertySpecTerm {
	public String getUDAName() {
		return m_sUDAName;
	}
	
	public void setUDAName(String name) {
		m_sUDAName = name;
	}

	public int getTermType(){
		return ETermType.UDAPROPSPECTERMIMPL;
	}

	/**
	 * The StringBuffer constructor rejects null, so the name must be set before rendering.
	 */
	public StringBuffer toMDX() {
		return new StringBuffer(getUDAName());
	}
	
	public int getPropertySpecType() {
		return EPropertySpecType.UDAPROPSPECTERMIMPL;
	}

	private String m_sUDAName = null;
}

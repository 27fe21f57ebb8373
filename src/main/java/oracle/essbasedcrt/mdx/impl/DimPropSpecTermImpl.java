/*
 * Uses a dimension term as a property specification, linking it as a child, and writes the
 * dimension's MDX unchanged.
 */
package oracle.essbasedcrt.mdx.impl;

import oracle.essbasedcrt.mdx.DimensionTerm;
import oracle.essbasedcrt.mdx.EPropertySpecType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.PropertySpecTerm;

public class DimPropSpecTermImpl extends BaseTermImpl implements
		PropertySpecTerm {
	
	public DimensionTerm getDimTerm(){
		return m_oDimTerm;
	}
	
	public void setDimTerm(DimensionTerm dimTerm){
		m_oDimTerm = dimTerm;
		dimTerm.setParentTerm(this);
	}
	
	public int getTermType(){
		return ETermType.DIMPROPSPECTERMIMPL;
	}
	
	public StringBuffer toMDX(){
		// The dimension term must be set first, since its MDX is read here without a null check.
		return new StringBuffer(m_oDimTerm.toMDX());
	}
	
	public int getPropertySpecType(){
		return EPropertySpecType.DIMPROPSPECTERMIMPL;
	}
	
	private DimensionTerm m_oDimTerm = null;

}

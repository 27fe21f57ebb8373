/*
 * Expresses a dimension property reference as a dimension term followed by a property
 * specification, written joined by a dot. Both parts are linked back to this term as their parent.
 * It reports fixed property-term codes for its string, numeric and search-condition uses, while
 * its value expression type starts at -1 and is set by callers.
 */
package oracle.essbasedcrt.mdx.impl;

import oracle.essbasedcrt.mdx.DimensionTerm;
import oracle.essbasedcrt.mdx.ENumericExprType;
import oracle.essbasedcrt.mdx.EPropertyType;
import oracle.essbasedcrt.mdx.ESearchConditionType;
import oracle.essbasedcrt.mdx.EStringExprType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.PropertySpecTerm;
import oracle.essbasedcrt.mdx.PropertyTerm;

public class DimPrefixPropertyTermImpl extends BaseTermImpl implements
		PropertyTerm {
	
	// Set Get methods
	public void setDimTerm(DimensionTerm mt){
		m_oDim = mt;
		mt.setParentTerm(this);
	}
	
	public DimensionTerm getDimTerm(){
		return m_oDim;
	}
	
	public void setPropSpecTerm(PropertySpecTerm pst){
		m_oPropSpecTerm = pst;
		pst.setParentTerm(this);
	}
	
	public PropertySpecTerm getPropSpecTerm(){
		return m_oPropSpecTerm;
	}
	
	// LOGIC
	public StringBuffer toMDX(){
		StringBuffer sb = new StringBuffer();
		// Both parts must be set before writing; dimension Market with an alias table spec Default
		// gives Market.Default.
		sb.append((m_oDim.toMDX()+ "." + m_oPropSpecTerm.toMDX()));		
		return sb;
	}
	
	public int getTermType(){
		return ETermType.DIMPREFIXPROPERTYTERMIMPL;
	}
	
	public int getPropertyType(){
		return EPropertyType.DIMPREFIXPROPERTYTERMIMPL;
	}
	
	// InHeritent methods
	public int getValueExprType(){ return m_iValueExprType;}
	public void setValueExprType(int valueExprType){m_iValueExprType = valueExprType;}
	public int getStringExprType(){ return EStringExprType.PROPERTYTERM;}
	public int getNumericExprType(){ return ENumericExprType.PROPERTYTERM;}
	public int getSearchConditionType(){ return ESearchConditionType.PROPERTYTERM;}

	private DimensionTerm m_oDim = null;
	private PropertySpecTerm m_oPropSpecTerm = null;
	private int m_iValueExprType = -1;
	
}

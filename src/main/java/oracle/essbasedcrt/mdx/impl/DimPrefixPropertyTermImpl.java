package oracle.essbasedcrt.mdx.impl;

import oracle.essbasedcrt.mdx.DimensionTerm;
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
		sb.append((m_oDim.toMDX()+ "." + m_oPropSpecTerm.toMDX()));		
		return sb;
	}
	
	public int getTermType(){
		return 196;
	}
	
	public int getPropertyType(){
		return 1;
	}
	
	// InHeritent methods
	public int getValueExprType(){ return m_iValueExprType;}
	public void setValueExprType(int valueExprType){m_iValueExprType = valueExprType;}
	public int getStringExprType(){ return 1;}
	public int getNumericExprType(){ return 4;}
	public int getSearchConditionType(){ return 3;}

	private DimensionTerm m_oDim = null;
	private PropertySpecTerm m_oPropSpecTerm = null;
	private int m_iValueExprType = -1;
	
}

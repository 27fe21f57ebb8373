/*
 * Holds a dimension given by name and writes that name as its MDX, with no quoting or brackets
 * added.
 */
package oracle.essbasedcrt.mdx.impl;

import oracle.essbasedcrt.mdx.DimensionTerm;
import oracle.essbasedcrt.mdx.EDimTermType;
import oracle.essbasedcrt.mdx.ETermType;

public class DimLiteralTermImpl extends BaseTermImpl implements
		DimensionTerm {

	// SET GET method
	public String getDimName(){
		return m_sDimName;
	}
	
	public void setDimName(String input){
		m_sDimName = input;
	}
	
	public StringBuffer toMDX(){
		StringBuffer sb = new StringBuffer();
		// A null name is appended as the text null by StringBuffer.append.
		sb.append(m_sDimName);
		return sb;
	}
	
	public int getTermType(){
		return ETermType.DIMLITERALTERMIMPL;
	}
	
	public int getDimTermType(){ return EDimTermType.DIMLITERALTERMIMPL;}
	
	private String m_sDimName = null;

}

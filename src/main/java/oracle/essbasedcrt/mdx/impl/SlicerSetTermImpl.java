/*
 * Represents a set used as the slicer of a query's WHERE clause. It renders the set unchanged and
 * caches the list of dimensions the slicer covers.
 */
package oracle.essbasedcrt.mdx.impl;

import com.essbase.api.datasource.IEssCube;

import java.util.ArrayList;

import oracle.essbasedcrt.mdx.ESlicerType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.SetTerm;
import oracle.essbasedcrt.mdx.SlicerTerm;
import oracle.essbasedcrt.mdx.parser.MDXParserHelp;

public class SlicerSetTermImpl extends BaseTermImpl implements SlicerTerm {

	public SetTerm getSetTerm() {	
		return m_oSet;
	}
	
	/**
	 * Registers this term as the input's parent. A null input throws NullPointerException after
	 * the field has already been assigned.
	 */
	public void setSetTerm(SetTerm input) {
		m_oSet = input;
		input.setParentTerm(this);	
	}
	
	public StringBuffer toMDX() {
		StringBuffer sb = new StringBuffer();
		sb.append(m_oSet.toMDX()+ "\n");
		return sb;
	}
	
	public int getTermType() {
		return ETermType.SLICERSETTERMIMPL;
	}
	
	public int getSlicerType() {
		return ESlicerType.SLICERSETTERMIMPL;
	}
	
	/**
	 * Triggers a load through MDXParserHelp only while no list is cached, using the owning query
	 * and its cube. The value returned still comes from the field, which in this class is assigned
	 * only by setDimensions.
	 */
	public ArrayList<String> getDimensions() {
		if (m_oDimList == null) {
			QueryTermImpl query = getQueryTerm();
			IEssCube cube = query.getCube();
			MDXParserHelp.loadDimensions(query, cube);
		}

		return m_oDimList;
	}
 
	public void setDimensions(ArrayList<String> dimList) {
		m_oDimList = dimList;
	}
	
	private SetTerm m_oSet = null;
	private ArrayList<String> m_oDimList = null;
}

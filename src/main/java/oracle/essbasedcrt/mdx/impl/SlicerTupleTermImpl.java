/*
 * Represents a single tuple used as a query's slicer. On output the tuple is wrapped in braces so
 * it is sent as a one-tuple set, and the covered dimensions are cached as with the set slicer.
 */
package oracle.essbasedcrt.mdx.impl;

import com.essbase.api.datasource.IEssCube;

import java.util.ArrayList;

import oracle.essbasedcrt.mdx.ESlicerType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.SlicerTerm;
import oracle.essbasedcrt.mdx.TupleTerm;
import oracle.essbasedcrt.mdx.parser.MDXParserHelp;

public class SlicerTupleTermImpl extends BaseTermImpl implements SlicerTerm {

	public TupleTerm getTupleTerm() {
		return m_oTuple;
	}
	
	public void setTupleTerm(TupleTerm input) {
		m_oTuple = input;
		input.setParentTerm(this);	
	}
	
	/**
	 * If the tuple renders as (A, B), the output is " { (A, B) } " followed by a newline. m_oTuple
	 * must be set before rendering.
	 */
	public StringBuffer toMDX() {
		StringBuffer sb = new StringBuffer();
		sb.append(" { " + m_oTuple.toMDX() + " } " + "\n");
		return sb;
	}
	
	public int getTermType() {
		return ETermType.SLICERTUPLETERMIMPL;
	}

	public int getSlicerType() {
		return ESlicerType.SLICERTUPLETERMIMPL;
	}
	
	/**
	 * Loads only while the field is null. The returned list is whatever setDimensions last stored.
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
	
	private TupleTerm m_oTuple = null;
	private ArrayList<String> m_oDimList = null;
}

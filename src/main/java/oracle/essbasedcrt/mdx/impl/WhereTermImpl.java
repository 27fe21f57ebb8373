/*
 * Builds the WHERE clause from an optional slicer and an optional list of dimension properties.
 * The properties are written only when a slicer is present.
 */
package oracle.essbasedcrt.mdx.impl;

import java.util.ArrayList;
import java.util.Iterator;

import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.PropertyTerm;
import oracle.essbasedcrt.mdx.SlicerTerm;

public class WhereTermImpl extends BaseTermImpl {

	public SlicerTerm getSlicerTerm() {
		return m_oSlicer;
	}
	
	public void setSlicerTerm(SlicerTerm st) {
		m_oSlicer = st;
		if (st != null) {
			st.setParentTerm(this);
		}
	}
	
	public ArrayList<PropertyTerm> getPropertyList() {
		return m_oPropList;
	}

	
	/**
	 * The list is created on the first add and filled at once, so once it is non-null it always
	 * holds at least one property.
	 */
	public void addProperty(PropertyTerm property) {
		if (m_oPropList == null) {
			m_oPropList = new ArrayList<PropertyTerm>();
		}
		
		m_oPropList.add(property);
		property.setParentTerm(this);
	}
	
	public int getTermType() {
		return ETermType.WHERETERMIMPL;
	}

	/**
	 * With a slicer and properties p1 and p2, the output is a newline, "WHERE ", the slicer, then
	 * "DIMENSION PROPERTIES  p1, p2". The first next() cannot fail because the list is never
	 * empty. Without a slicer, only a newline and "WHERE " are written.
	 */
	public StringBuffer toMDX() {
		StringBuffer finalMDX = new StringBuffer();
		finalMDX.append("\n");
		if (m_oSlicer != null) {
			finalMDX.append("WHERE " + m_oSlicer.toMDX() );
			if (m_oPropList != null) {
				finalMDX.append("DIMENSION PROPERTIES  ");
				Iterator<PropertyTerm> iterP = m_oPropList.iterator();
				PropertyTerm pt = iterP.next();
				finalMDX.append(pt.toMDX());
				while(iterP.hasNext()) {
					 pt = iterP.next();
					 finalMDX.append (", " + pt.toMDX());
				}
			
			}
		} else {
			finalMDX.append("WHERE ");
		}
		
		return finalMDX;
	}
	
	private SlicerTerm m_oSlicer = null;
	private ArrayList<PropertyTerm> m_oPropList = null;
}

/*
 * Models one query axis as an optional NON EMPTY flag, a set term, an optional list of dimension
 * properties and an edge number, and renders them as an MDX axis clause. Child terms given to the
 * setters get this axis as their parent, so they can walk up to the query. The dimension list is
 * requested lazily through the enclosing query's cube.
 */
package oracle.essbasedcrt.mdx.impl;

import com.essbase.api.datasource.IEssCube;

import java.util.ArrayList;
import java.util.Iterator;

import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.PropertyTerm;
import oracle.essbasedcrt.mdx.SetTerm;
import oracle.essbasedcrt.mdx.parser.MDXParserHelp;

public class AxisTermImpl extends BaseTermImpl {
	
	// Get Set methods
	public void setEdgeNumber(int edgeNumber){
		m_iEdgeNumber = edgeNumber;
	}
	
	public int getEdgeNumber(){
		return m_iEdgeNumber;
	}
	
	public void setIsNonEmpty(boolean input){
		m_bNonEmpty = input;
	}
	
	public boolean isNonEmpty(){
		return m_bNonEmpty;
	}
	
	public SetTerm getSetTerm(){
		return m_oSet;
	}

	public void setSetTerm(SetTerm set){
		m_oSet = set;
		set.setParentTerm(this);
	}
	
	public ArrayList<PropertyTerm> getPropertyList(){
		return m_oPropList;
	}
	
	public void addProperty(PropertyTerm property){
		if(m_oPropList == null ){
			// The list is created on first add, so a null list means no DIMENSION PROPERTIES
			// clause is written.
			m_oPropList = new ArrayList<PropertyTerm>();
		}
		m_oPropList.add(property);
		property.setParentTerm(this);
	}
	
	public int getTermType(){
		return ETermType.AXISTERMIMPL;
	}
	
	// LOGIC
	// The edge number must be set before the axis is written.
	public StringBuffer toMDX(){
		StringBuffer finalMDX = new StringBuffer();
		finalMDX.append("\n");
		if(m_bNonEmpty){
			finalMDX.append("NON EMPTY ");
		}
		// Without a set term the axis is written as an empty set.
		if(m_oSet != null){
			finalMDX.append(m_oSet.toMDX());
		}else{	
			finalMDX.append("{ } ");
		}
		if(m_oPropList != null){
			finalMDX.append("\nDIMENSION PROPERTIES  ");
			Iterator<PropertyTerm> iterP = m_oPropList.iterator();
			// The first property is read without a hasNext check, which holds because the list
			// only exists after addProperty has put one item in it; properties A and B give
			// DIMENSION PROPERTIES, three spaces, then A, B.
			PropertyTerm pt = iterP.next();
			finalMDX.append(" " + pt.toMDX());
			while(iterP.hasNext()){
				pt = iterP.next();
				finalMDX.append(", " + pt.toMDX());
			}
		}
		// The check runs only after the body is built, so an unset edge throws at the end; edge 1
		// with NON EMPTY set S gives a newline, NON EMPTY S ON AXIS (1).
		if(m_iEdgeNumber < 0){
			throw new RuntimeException("The edge number did not set!!!");
		}
		finalMDX.append(" ON AXIS ("+m_iEdgeNumber+")");
		
		return finalMDX;
	}

	// Loads the dimensions through the query's cube on first access.
	public ArrayList<String> getDimensions(){
		if(m_oDimList == null){		
			QueryTermImpl query = getQueryTerm();
			IEssCube cube = query.getCube();
			// loadDimensions gets the query and its cube, and this method then returns m_oDimList,
			// so the result depends on setDimensions having stored a list.
			MDXParserHelp.loadDimensions(query, cube);					
		}		
		return m_oDimList;
	}

	public void setDimensions(ArrayList<String> dimList){
		m_oDimList = dimList;
	}

	
	private SetTerm m_oSet = null;
	private ArrayList<PropertyTerm> m_oPropList = null;
	/**
	 * -1 marks an edge number that has not been set.
	 */
	private int m_iEdgeNumber = -1;
	private boolean m_bNonEmpty = false;
    private ArrayList<String> m_oDimList = null;
	
}

/*
 * Slicer made of a single member, rendered inside braces and followed by a newline. Its dimension
 * list is loaded lazily: while none is stored, getDimensions calls MDXParserHelp.loadDimensions
 * with the query from getQueryTerm and that query's cube. setDimensions stores the list, and
 * getDimensions returns whatever is stored.
 */
package oracle.essbasedcrt.mdx.impl;

import com.essbase.api.datasource.IEssCube;

import java.util.ArrayList;

import oracle.essbasedcrt.mdx.ESlicerType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.MemberTerm;
import oracle.essbasedcrt.mdx.SlicerTerm;
import oracle.essbasedcrt.mdx.parser.MDXParserHelp;

public class SlicerMemberTermImpl extends BaseTermImpl implements SlicerTerm
{
	public MemberTerm getMemberTerm()
	{
		return m_oMember;	
	}
	
	public void setMemberTerm(MemberTerm input)
	{
		m_oMember = input;
		input.setParentTerm(this);
	}
	
	public StringBuffer toMDX()
	{
		StringBuffer sb = new StringBuffer();
		// A member of m renders as " { m } " plus a newline. The member must be set, or this
		// throws NullPointerException.
		sb.append(" { "+m_oMember.toMDX()+" } " + "\n");
		
		return sb;
	}
	
	public int getTermType()
	{
		return ETermType.SLICERMEMBERTERMIMPL;
	}
	
	/*SlicerTerm*/
	public int getSlicerType()
	{
		return ESlicerType.SLICERMEMBERTERMIMPL;
	}
	
	/**
	 * Triggers loading only while no list is stored, then returns the field as it stands after
	 * that call. The result is non-null only if a list was stored through setDimensions.
	 */
	public ArrayList<String> getDimensions()
	{
		if(m_oDimList == null){
			QueryTermImpl query = getQueryTerm();
			IEssCube cube = query.getCube();
			MDXParserHelp.loadDimensions(query,cube);
			
		}
		return m_oDimList;
	}
	
	public void setDimensions(ArrayList<String> dimList)
	{
		this.m_oDimList = dimList;
	}

	private MemberTerm m_oMember = null;
	private ArrayList<String> m_oDimList = null;
}

/*
 * Collects the named sets and calculated members of a query's WITH clause. Each add method creates
 * its list on first use, appends the term and makes this term its parent. The lookups scan those
 * lists by name. toMDX writes "WITH " followed by the terms' MDX, concatenated with no separator.
 */
package oracle.essbasedcrt.mdx.impl;

import java.util.ArrayList;
import java.util.Iterator;
import oracle.essbasedcrt.mdx.ETermType;

public class WithTermImpl extends BaseTermImpl {

	/**
	 * Duplicate names are not rejected; a later term with the same name is appended after the
	 * earlier one.
	 */
	public void addCalculatedMemberTerm(CalculatedMemberTermImpl input) {
		if(m_oCalculatedMemberTerms == null) {
			m_oCalculatedMemberTerms = new ArrayList<CalculatedMemberTermImpl>();
		}
		
		m_oCalculatedMemberTerms.add(input);
		input.setParentTerm(this);
	}
	
	public void addNamedSetTerm(NamedSetTermImpl input) {
		if(m_oNamedSetTerms == null) {
			m_oNamedSetTerms = new ArrayList<NamedSetTermImpl>();
		}
		
		m_oNamedSetTerms.add(input);
		input.setParentTerm(this);
	}
	
	/**
	 * Returns the first term whose name equals calMemberName, or null when nothing matches or
	 * nothing was added. With duplicate names, the earliest added term wins.
	 */
	public CalculatedMemberTermImpl getCalculatedMemberTerm(String calMemberName) {
		CalculatedMemberTermImpl cmTerm = null;
		Iterator<CalculatedMemberTermImpl> iter;
		CalculatedMemberTermImpl cmTerm1 = null;
		if (m_oCalculatedMemberTerms != null) {
			iter = m_oCalculatedMemberTerms.iterator();

			while(iter.hasNext()) {
		        cmTerm1 = iter.next();
		        if (cmTerm1.getCalMemberName().equals(calMemberName)) {
		        	cmTerm = cmTerm1;
		        	break;
		        }
			}
		}
		
		return cmTerm;
	}
	
	/**
	 * Returns null, not an empty list, when no calculated member was ever added.
	 */
	public ArrayList<CalculatedMemberTermImpl> getCalculatedMemberTerms() {
		return m_oCalculatedMemberTerms;
	}
	
	/**
	 * Uses the same first-match scan as getCalculatedMemberTerm, over named sets by set name.
	 */
	public NamedSetTermImpl getNamedSetTerm(String setName) {
		NamedSetTermImpl nSetTerm = null;
		Iterator<NamedSetTermImpl> iter;
		NamedSetTermImpl nSetTerm1 = null;
		if (m_oNamedSetTerms != null) {
			iter = m_oNamedSetTerms.iterator();

			while(iter.hasNext()) {
		        nSetTerm1 = iter.next();
		        if (nSetTerm1.getSetName().equals(setName)) {
		        	nSetTerm = nSetTerm1;
		        	break;
		        }
			}
		}
		
		return nSetTerm;
	}

	
	public ArrayList<NamedSetTermImpl> getNamedSetTerms() {
		return m_oNamedSetTerms;
	}

	/**
	 * Named sets are always written before calculated members, whatever order they were added in.
	 * With neither present, the result is just a newline and "WITH ".
	 */
	public StringBuffer toMDX() {
		StringBuffer finalMDX = new StringBuffer();
		finalMDX.append("\n");
		finalMDX.append("WITH ");
		if (m_oNamedSetTerms != null) {
			Iterator<NamedSetTermImpl> iter;
			NamedSetTermImpl nSetTerm = null;
			iter = m_oNamedSetTerms.iterator();
			while(iter.hasNext()) {
				nSetTerm = iter.next();
				finalMDX.append(nSetTerm.toMDX());
			
			}
		}
		
		if (m_oCalculatedMemberTerms != null) {
			Iterator<CalculatedMemberTermImpl> iter;
			CalculatedMemberTermImpl cmTerm = null;
			iter = m_oCalculatedMemberTerms.iterator();
			while(iter.hasNext()) {
				cmTerm = iter.next();
				finalMDX.append(cmTerm.toMDX());
			
			}
		}
		
		
		return finalMDX;
	}
	
	public int getTermType() {
		return ETermType.WITHTERMIMPL;
	}

	private ArrayList<CalculatedMemberTermImpl> m_oCalculatedMemberTerms = null;
	private ArrayList<NamedSetTermImpl> m_oNamedSetTerms = null;
}

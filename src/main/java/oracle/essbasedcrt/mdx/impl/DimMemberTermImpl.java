/*
 * Uses a member term as a dimension reference. It becomes the member's parent and writes exactly
 * the member's MDX.
 */
package oracle.essbasedcrt.mdx.impl;

import oracle.essbasedcrt.mdx.DimensionTerm;
import oracle.essbasedcrt.mdx.EDimTermType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.MemberTerm;

public class DimMemberTermImpl extends BaseTermImpl implements
		DimensionTerm {
	
	// SET GET methods
	public MemberTerm getMemberTerm(){
		return m_oMember;
	}
	
	public void setMemberTerm(MemberTerm input){
		m_oMember = input;
		input.setParentTerm(this);
	}
	
	public StringBuffer toMDX(){
		StringBuffer sb = new StringBuffer();
		// The member must be set first, since it is dereferenced here without a null check.
		sb.append(m_oMember.toMDX());
		return sb;
	}
	
	public int getTermType(){
		return ETermType.DIMMEMBERTERMIMPL;	
	}
	
	public int getDimTermType(){ return EDimTermType.DIMMEMBERTERMIMPL;}
	
	private MemberTerm m_oMember = null;

}

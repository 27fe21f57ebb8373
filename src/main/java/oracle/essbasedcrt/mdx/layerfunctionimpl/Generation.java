/*
 * Represents the Generation layer function applied to a member. In MDX it renders as the member
 * followed by ".Generation".
 */
package oracle.essbasedcrt.mdx.layerfunctionimpl;

import oracle.essbasedcrt.mdx.ELayerFunctionType;
import oracle.essbasedcrt.mdx.ELayerTermType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.LayerFunctionTerm;
import oracle.essbasedcrt.mdx.MemberTerm;
import oracle.essbasedcrt.mdx.impl.BaseTermImpl;

public class Generation extends BaseTermImpl implements LayerFunctionTerm {
	/**
	 * A null arg throws NullPointerException when its parent is set, after the field has already
	 * been assigned.
	 */
	public void setArgument(MemberTerm arg) {
		m_oArgument = arg;
		arg.setParentTerm(this);
	}
	public MemberTerm getArgument() {
		return m_oArgument;
	}
	
	public String getFunctionName() {
		return "Generation";
	}
	 
	/**
	 * If the argument renders as [Qtr1], the output is [Qtr1].Generation. The argument must be set
	 * first.
	 */
	public StringBuffer toMDX() {
		StringBuffer sb = new StringBuffer();
		sb.append(m_oArgument.toMDX() + ".Generation");
		return sb;
	}
	
	public int getTermType() {
		return ETermType.GENERATION;
	}

	public int getLayerTermType() {
		return ELayerTermType.LAYERFUNCTIONTERM;
	}

	public int getLayerFunctionType() {
		return ELayerFunctionType.GENERATION;
	}
	
	private MemberTerm m_oArgument = null;
}

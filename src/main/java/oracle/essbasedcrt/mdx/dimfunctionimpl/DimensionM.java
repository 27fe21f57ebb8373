/*
 * Represents the MDX DIMENSION function applied to a member term. Setting the argument makes this
 * node its parent, and writing appends .DIMENSION to the member's own MDX.
 */
package oracle.essbasedcrt.mdx.dimfunctionimpl;

import oracle.essbasedcrt.mdx.DimFunctionTerm;
import oracle.essbasedcrt.mdx.EDimFunctionType;
import oracle.essbasedcrt.mdx.EDimTermType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.MemberTerm;
import oracle.essbasedcrt.mdx.impl.BaseTermImpl;

public class DimensionM extends BaseTermImpl implements DimFunctionTerm {
	
	public void setArgument(MemberTerm arg){
		m_oArgument = arg;
		arg.setParentTerm(this);
	}
	
	public MemberTerm getArgument(){
		return m_oArgument;
	}
	
	public String getFunctionName(){
		return "DIMENSION";
	}
	
	// LOGIC
	public StringBuffer toMDX(){
		StringBuffer sb = new StringBuffer();
		// The member must be set first, because it is dereferenced without a null check; a member
		// written as [Jan] yields [Jan].DIMENSION.
		sb.append(m_oArgument.toMDX() + ".DIMENSION");
		return sb;
	}

	
	public int getTermType(){ return ETermType.DIMENSIONM;}
	public int getDimTermType(){ return EDimTermType.DIMFUNCTIONTERM;}
	public int getDimFunctionType(){ return EDimFunctionType.DIMENSIONM; }
	
	private MemberTerm m_oArgument = null;

}

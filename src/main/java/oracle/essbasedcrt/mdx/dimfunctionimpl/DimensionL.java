/*
 * Represents the MDX DIMENSION function applied to a layer term. The argument is stored and linked
 * back to this node as its parent, then written as the argument's MDX followed by the .DIMENSION
 * suffix.
 */
package oracle.essbasedcrt.mdx.dimfunctionimpl;

import oracle.essbasedcrt.mdx.DimFunctionTerm;
import oracle.essbasedcrt.mdx.EDimFunctionType;
import oracle.essbasedcrt.mdx.EDimTermType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.LayerTerm;
import oracle.essbasedcrt.mdx.impl.BaseTermImpl;

public class DimensionL extends BaseTermImpl implements DimFunctionTerm {
	
	public void setArgument(LayerTerm arg){
		m_oArgument = arg;
		arg.setParentTerm(this);
	}
	
	public LayerTerm getArgument(){
		return m_oArgument;
	}
	
	public String getFunctionName(){
		return "DIMENSION";
	}
	
	// LOGIC
	public StringBuffer toMDX(){
		StringBuffer sb = new StringBuffer();
		// setArgument must be called first, since the argument is dereferenced here; an argument
		// written as [Year] gives [Year].DIMENSION.
		sb.append(m_oArgument.toMDX() + ".DIMENSION");
		return sb;
	}

	
	public int getTermType(){ return ETermType.DIMENSIONL;}
	public int getDimTermType(){ return EDimTermType.DIMFUNCTIONTERM;}
	public int getDimFunctionType(){ return EDimFunctionType.DIMENSIONL; }
	
	private LayerTerm m_oArgument = null;

}

/*
 * Represents the Levels layer function, which takes a dimension and a numeric expression and
 * writes them as a two-argument call.
 */
package oracle.essbasedcrt.mdx.layerfunctionimpl;

import oracle.essbasedcrt.mdx.DimensionTerm;
import oracle.essbasedcrt.mdx.ELayerFunctionType;
import oracle.essbasedcrt.mdx.ELayerTermType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.LayerFunctionTerm;
import oracle.essbasedcrt.mdx.NumericExprTerm;
import oracle.essbasedcrt.mdx.impl.BaseTermImpl;

public class Levels extends BaseTermImpl implements LayerFunctionTerm {

	/**
	 * Each setter makes this term the argument's parent. A null argument throws
	 * NullPointerException after the field has already been assigned.
	 */
	public void setArgument1(DimensionTerm arg) {
		m_oArgument1 = arg;
		arg.setParentTerm(this);
	}
	
	public DimensionTerm getArgument1() {
		return m_oArgument1;
	}
	
	public void setArgument2(NumericExprTerm arg) {
		m_oArgument2 = arg;
		arg.setParentTerm(this);
	}
	
	public NumericExprTerm getArgument2() {
		return m_oArgument2;
	}

	/**
	 * Returns the bare function name, matching the keyword that toMDX writes.
	 */
	public String getFunctionName() {
		return "Levels";
	}

	 
	/**
	 * Both arguments must be set. With a dimension rendering as [Market] and a number 0, the
	 * output is "Levels ( [Market], 0 )".
	 */
	public StringBuffer toMDX() {
		StringBuffer sb = new StringBuffer();
		sb.append("Levels ( " + m_oArgument1.toMDX() + ", " + m_oArgument2.toMDX() + " )");
		return sb;
	}
	
	public int getTermType() {
		return ETermType.LEVELS;
	}

	public int getLayerTermType() {
		return ELayerTermType.LAYERFUNCTIONTERM;
	}

	public int getLayerFunctionType() {
		return ELayerFunctionType.LEVELS;
	}

	private DimensionTerm m_oArgument1 = null;
	private NumericExprTerm m_oArgument2 = null;
}

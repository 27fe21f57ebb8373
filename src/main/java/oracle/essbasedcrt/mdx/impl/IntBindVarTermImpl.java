/*
 * Holds an integer bind variable's name and an optional numeric expression bound to it. Its value
 * expression type is always reported as numeric, whichever form it writes.
 */
package oracle.essbasedcrt.mdx.impl;

import oracle.essbasedcrt.mdx.ENumericExprType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.EValueExprType;
import oracle.essbasedcrt.mdx.NumericExprTerm;

public class IntBindVarTermImpl extends BaseTermImpl implements
		NumericExprTerm {
	
	public String getIntBindVarName(){
		return m_sIntBindVarName;
	}
	
	public void setIntBindVarName(String name){
		m_sIntBindVarName = name;
	}
	
	public NumericExprTerm getNumericExprTerm(){
		return m_oNET;
	}
	
	public void setNumericExprTerm(NumericExprTerm net){
		m_oNET = net;
		// A null term is accepted and clears the binding, so toMDX falls back to writing the
		// variable name.
		if(net != null){
			net.setParentTerm(this);
		}
	}
	
	// Writes the bound numeric term if set, otherwise the bind variable name.
	public StringBuffer toMDX(){
		StringBuffer sb = new StringBuffer();
		if(m_oNET != null){
			sb.append(m_oNET.toMDX());
		}else{
			sb.append(m_sIntBindVarName);
		}
		
		return sb;
	}
	
	public int getTermType(){
		return ETermType.INTBINDVARTERMIMPL;	
	}
	
	// Inherent method
	public int getValueExprType(){
		return EValueExprType.NUMERICEXPRTERM;
	}	

	public int getNumericExprType(){
		return ENumericExprType.INTBINDVARTERMIMPLE;
	}
	
	private String m_sIntBindVarName = null;
	private NumericExprTerm m_oNET = null;

}

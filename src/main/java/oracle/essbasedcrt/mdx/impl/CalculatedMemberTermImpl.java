/*
 * Describes a calculated member defined in a query. It holds the member's name, value expression
 * and optional solve order, and writes them as an MDX MEMBER ... AS clause.
 */
package oracle.essbasedcrt.mdx.impl;

import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.ValueExprTerm;

public class CalculatedMemberTermImpl extends BaseTermImpl {

	// SET GET methods
	public void setSolveOrder(int input){
		m_iSolveOrder = input;
		// The flag records that a solve order was given, so toMDX can tell an explicit value from
		// the -1 default.
		m_bSolveOrderIsSet = true;
	}
	
	public int getSolveOrder(){
		return m_iSolveOrder;
	}
	
	public void setValueExpression(ValueExprTerm input){
		m_oValueExpression = input;
		input.setParentTerm(this);
	}
	
	public ValueExprTerm getValueExpression(){
		return m_oValueExpression;
	}
	
	public void setCalMemberName(String name){
		m_sName = name;
	}
	
	public String getCalMemberName(){
		return m_sName;
	}
	
	public StringBuffer toMDX(){		
		StringBuffer finalMDX = new StringBuffer();
		finalMDX.append("\n");
        // Name M with expression E gives MEMBER M AS 'E', followed by , SOLVE_ORDER=2 when solve
        // order 2 was set.
        finalMDX.append("MEMBER " + m_sName + " AS '"+m_oValueExpression.toMDX()+"'");
		if(m_bSolveOrderIsSet){
			finalMDX.append(", SOLVE_ORDER="+m_iSolveOrder);
		}
		return finalMDX;
	}
	
	public int getTermType(){
		return ETermType.CACULATEDMEMBERTERMIMPL;
	}
	
	private ValueExprTerm m_oValueExpression;
	private int m_iSolveOrder = -1;
    private String m_sName = null;
	
	private boolean m_bSolveOrderIsSet = false;
}

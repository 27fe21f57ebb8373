/*
 * Models an MDX Item call as a node in a term tree, with a set as its first argument and a numeric
 * expression as its second. Each setter stores its argument and makes this node that argument's
 * parent. toMDX renders "Item ( <set>, <number> ) " by joining the two arguments' own renderings.
 * The type getters tag it as a tuple-function term that also counts as a numeric value expression.
 */
package oracle.essbasedcrt.mdx.tuplefunctionimpl;

import oracle.essbasedcrt.mdx.ENumericExprType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.ETupleFunctionType;
import oracle.essbasedcrt.mdx.ETupleTermType;
import oracle.essbasedcrt.mdx.EValueExprType;
import oracle.essbasedcrt.mdx.NumericExprTerm;
import oracle.essbasedcrt.mdx.SetTerm;
import oracle.essbasedcrt.mdx.TupleFunctionTerm;
import oracle.essbasedcrt.mdx.impl.BaseTermImpl;

public class Item extends BaseTermImpl implements TupleFunctionTerm 
{
	private SetTerm m_oArgument1 = null;
	private NumericExprTerm m_oArgument2 = null;

	public void setArgument1 (SetTerm oSet) 
	{
		m_oArgument1 = oSet;
		oSet.setParentTerm (this);
	}

	public SetTerm getArgument1 ()  
	{
		return m_oArgument1; 
	}

	public void setArgument2 (NumericExprTerm oNumExpr) 
	{
		m_oArgument2 = oNumExpr;
		oNumExpr.setParentTerm (this);
	}

	public NumericExprTerm getArgument2 ()  
	{
		return m_oArgument2; 
	}

	// INTERFACE METHODS: TupleFunctionTerm

	public String getFunctionName () { return "Item"; }

	// INTERFACE METHODS: MDXTerm 
	public StringBuffer toMDX () 
	{
		StringBuffer oBuf = new StringBuffer () ;
		// Both setters must have run first, since a field that is still null would be dereferenced
		// here.
		oBuf.append ("Item ( " + m_oArgument1.toMDX () + ", " + m_oArgument2.toMDX () +  " ) ") ;
		return oBuf;
	}	

	// TYPE HANDLING 

	public int getTermType () { return ETermType.ITEM ; } 
	public int getNumericExprType () { return ENumericExprType.TUPLETERM; }
	public int getValueExprType () { return EValueExprType.NUMERICEXPRTERM;}
	public int getTupleFunctionType () { return ETupleFunctionType.ITEM;}
	public int getTupleTermType() { return ETupleTermType.TUPLEFUNCTIONTERM;}

}

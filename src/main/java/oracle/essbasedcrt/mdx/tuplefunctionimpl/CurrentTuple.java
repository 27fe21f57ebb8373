/*
 * Models an MDX CurrentTuple call over one set argument as a node in a term tree. setArgument
 * stores the set and points its parent back at this node. toMDX renders "CurrentTuple ( <set> ) "
 * from the argument's own rendering. The type getters tag it as a tuple-function term that also
 * counts as a numeric value expression.
 */
package oracle.essbasedcrt.mdx.tuplefunctionimpl;

import oracle.essbasedcrt.mdx.ENumericExprType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.ETupleFunctionType;
import oracle.essbasedcrt.mdx.ETupleTermType;
import oracle.essbasedcrt.mdx.EValueExprType;
import oracle.essbasedcrt.mdx.SetTerm;
import oracle.essbasedcrt.mdx.TupleFunctionTerm;
import oracle.essbasedcrt.mdx.impl.BaseTermImpl;

public class CurrentTuple extends BaseTermImpl implements TupleFunctionTerm 
{
	private SetTerm m_oArgument = null;
	
	public void setArgument (SetTerm oSet)
	{
		m_oArgument = oSet;
		// oSet must be non-null, since a method is called on it directly.
		oSet.setParentTerm (this);
	}
	
	public SetTerm getArgument ()
	{
		return m_oArgument; 
	}
	
	// INTERFACE : TupleFunctionTerm 
	
	public String getFunctionName () { return "CurrentTuple"; }
	
	// INTERFACE : MDXTerm 
	
	public StringBuffer toMDX () 
	{
		StringBuffer oBuf = new StringBuffer () ;
		// setArgument must have run first, because m_oArgument starts out null and is dereferenced
		// here.
		oBuf.append ( "CurrentTuple ( " + m_oArgument.toMDX () +  " ) ") ;
		return oBuf;
	}		

	// TYPE RELATED METHODS 
	
	public int getTermType () { return ETermType.CURRENTTUPLE ; } 
	public int getNumericExprType () { return ENumericExprType.TUPLETERM; }
	public int getValueExprType () { return EValueExprType.NUMERICEXPRTERM;}
	public int getTupleFunctionType () { return ETupleFunctionType.CURRENTTUPLE; }
	public int getTupleTermType() { return ETupleTermType.TUPLEFUNCTIONTERM;}
}

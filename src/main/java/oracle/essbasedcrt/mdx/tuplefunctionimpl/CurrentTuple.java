package oracle.essbasedcrt.mdx.tuplefunctionimpl;

import oracle.essbasedcrt.mdx.SetTerm;
import oracle.essbasedcrt.mdx.TupleFunctionTerm;
import oracle.essbasedcrt.mdx.impl.BaseTermImpl;

public class CurrentTuple extends BaseTermImpl implements TupleFunctionTerm 
{
	private SetTerm m_oArgument = null;
	
	public void setArgument (SetTerm oSet)
	{
		m_oArgument = oSet;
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
		oBuf.append ( "CurrentTuple ( " + m_oArgument.toMDX () +  " ) ") ;
		return oBuf;
	}		

	// TYPE RELATED METHODS 
	
	public int getTermType () { return 56 ; } 
	public int getNumericExprType () { return 3; }
	public int getValueExprType () { return 0;}
	public int getTupleFunctionType () { return 0; }
	public int getTupleTermType() { return 1;}
}

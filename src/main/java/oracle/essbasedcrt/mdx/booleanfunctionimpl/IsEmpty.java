/*
 * Models an MDX IsEmpty test over a single value expression. setArgument stores the expression and
 * makes this node its parent, and toMDX wraps the expression's MDX text in the call.
 */
package oracle.essbasedcrt.mdx.booleanfunctionimpl;

import oracle.essbasedcrt.mdx.BooleanFunctionTerm;
import oracle.essbasedcrt.mdx.EBooleanFunctionType;
import oracle.essbasedcrt.mdx.ESearchConditionType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.ValueExprTerm;
import oracle.essbasedcrt.mdx.impl.BaseTermImpl;

/**
 * Comparison boolean function ISEMPTY implementation class
 * IsEmpty() == IsEmpty(<Value Expression>)
 */
public class IsEmpty extends BaseTermImpl implements BooleanFunctionTerm 
{	
	private ValueExprTerm m_oArgument = null;

    public void setArgument(ValueExprTerm vet)
    {
        m_oArgument = vet;
        vet.setParentTerm(this);
    }

    public ValueExprTerm getArgument()
    {
        return m_oArgument;
    }
    
    public String getFunctionName()
    {
        return "IsEmpty";
    }

    public StringBuffer toMDX()
    {
    	StringBuffer sb = new StringBuffer();
        sb.append("IsEmpty ( ");
        // The closing parenthesis is followed by a newline rather than a space. For value text V,
        // the result is "IsEmpty ( V )" plus a line break. An unset argument throws
        // NullPointerException here.
        sb.append(m_oArgument.toMDX() + " )\n");
        return sb;
    }

	@Override
	public int getTermType() {
		return ETermType.ISEMPTY;
	}
	
	@Override
    public int getSearchConditionType() 
    {
    	return ESearchConditionType.BOOLEANFUNCTIONTERM;
    }
    
    @Override
    public int getBooleanFunctionType() 
    {
    	return EBooleanFunctionType.ISEMPTY;
    }
}

/*
 * Models an MDX IN condition that tests a property expression against a parameter term. It is
 * written in infix form rather than as a function call. The setters store each argument and make
 * this node its parent, and toMDX then emits the property, the keyword and the parameter in that
 * order.
 */
package oracle.essbasedcrt.mdx.booleanfunctionimpl;

import oracle.essbasedcrt.mdx.BaseTerm;
import oracle.essbasedcrt.mdx.BooleanFunctionTerm;
import oracle.essbasedcrt.mdx.EBooleanFunctionType;
import oracle.essbasedcrt.mdx.ESearchConditionType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.PropertyTerm;
import oracle.essbasedcrt.mdx.impl.BaseTermImpl;

/**
 * Comparison boolean function IN implementation class
 * IN() == <property_expr> IN parameter_expr
 */
public class In extends BaseTermImpl implements BooleanFunctionTerm 
{	
	private PropertyTerm m_oArgument1 = null;
	private BaseTerm m_oArgument2 = null;

    public void setArgument1(PropertyTerm property)
    {
        m_oArgument1 = property;
        property.setParentTerm(this);
    }

    public PropertyTerm getArgument1()
    {
        return m_oArgument1;
    }

    public void setArgument2(BaseTerm parameter)
    {
        m_oArgument2 = parameter;
        parameter.setParentTerm(this);
    }

    public BaseTerm getArgument2()
    {
        return m_oArgument2;
    }

    
    public String getFunctionName()
    {
        return "IN";
    }

    public StringBuffer toMDX()
    {
    	// Unlike the call-style functions, no parentheses are added here. Property text P and
    	// parameter text Q yield "P IN Q" followed by a newline. If either argument is unset, this
    	// throws NullPointerException.
    	StringBuffer sb = new StringBuffer();
        sb.append(m_oArgument1.toMDX());
        sb.append(" IN ");
        sb.append(m_oArgument2.toMDX() + "\n");
        return sb;
    }

	@Override
	public int getTermType() {
		return ETermType.IN;
	}
	
	@Override
    public int getSearchConditionType() 
    {
    	return ESearchConditionType.BOOLEANFUNCTIONTERM;
    }
    
    @Override
    public int getBooleanFunctionType() 
    {
    	return EBooleanFunctionType.IN;
    }
}

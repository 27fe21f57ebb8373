/*
 * Models an MDX IsValid test over a single argument. setArgument stores the argument and makes
 * this node its parent, and toMDX wraps the argument's MDX text in the call.
 */
package oracle.essbasedcrt.mdx.booleanfunctionimpl;

import oracle.essbasedcrt.mdx.BaseTerm;
import oracle.essbasedcrt.mdx.BooleanFunctionTerm;
import oracle.essbasedcrt.mdx.EBooleanFunctionType;
import oracle.essbasedcrt.mdx.ESearchConditionType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.impl.BaseTermImpl;

/**
 * Comparison boolean function ISVALID implementation class
 * IsValid(<Tuple>)
 * IsValid(<Member>)
 */
public class IsValid extends BaseTermImpl implements BooleanFunctionTerm 
{	
	/**
	 * Typed as BaseTerm, so nothing here restricts the argument to a tuple or a member. Any term
	 * accepted by setArgument is rendered as is.
	 */
	private BaseTerm m_oArgument = null;

    public void setArgument(BaseTerm parameter)
    {
        m_oArgument = parameter;
        parameter.setParentTerm(this);
    }

    public BaseTerm getArgument()
    {
        return m_oArgument;
    }
    
    public String getFunctionName()
    {
        return "IsValid";
    }

    public StringBuffer toMDX()
    {
    	StringBuffer sb = new StringBuffer();
        sb.append("IsValid ( ");
        // For argument text T, the result is "IsValid ( T )" followed by a newline. An unset
        // argument throws NullPointerException.
        sb.append(m_oArgument.toMDX() + " )\n");
        return sb;
    }

	@Override
	public int getTermType() {
		return ETermType.ISVALID;
	}
	
	@Override
    public int getSearchConditionType() 
    {
    	return ESearchConditionType.BOOLEANFUNCTIONTERM;
    }
    
    @Override
    public int getBooleanFunctionType() 
    {
    	return EBooleanFunctionType.ISVALID;
    }
}

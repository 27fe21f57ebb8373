/*
 * Models an MDX Contains test as a node in a term tree. The node holds an expression and a set,
 * and makes itself the parent of each one when it is set. toMDX writes both back out as call text,
 * and the three type getters return constant codes that mark the node as a Contains
 * boolean-function search condition.
 */
package oracle.essbasedcrt.mdx.booleanfunctionimpl;

import oracle.essbasedcrt.mdx.BaseTerm;
import oracle.essbasedcrt.mdx.BooleanFunctionTerm;
import oracle.essbasedcrt.mdx.EBooleanFunctionType;
import oracle.essbasedcrt.mdx.ESearchConditionType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.SetTerm;
import oracle.essbasedcrt.mdx.impl.BaseTermImpl;

/**
 * Comparison boolean function contains() implementation class
 *  CONTAINS() == CONTAINS(<expr>, <set-expr>)
 */
public class Contains extends BaseTermImpl implements BooleanFunctionTerm 
{	
    /**
     * Both arguments start null and must be set before toMDX runs, because toMDX calls toMDX on
     * each one without a null check. Passing null to either setter throws NullPointerException
     * from the setParentTerm call.
     */
    private BaseTerm m_oArgument1 = null;
    private SetTerm m_oArgument2 = null;

    public void setArgument1(BaseTerm mt)
    {
        m_oArgument1 = mt;
        mt.setParentTerm(this);
    }

    public BaseTerm getArgument1()
    {
        return m_oArgument1;
    }
    
    public void setArgument2(SetTerm set)
    {
        m_oArgument2 = set;
        set.setParentTerm(this);
    }

    public SetTerm getArgument2()
    {
        return m_oArgument2;
    }

    public String getFunctionName()
    {
        return "Contains";
    }

    public StringBuffer toMDX()
    {
       StringBuffer sb = new StringBuffer();
       sb.append("Contains ( ");
        sb.append(m_oArgument1.toMDX());
        sb.append(", " + m_oArgument2.toMDX());
        sb.append(" ) ");
        return sb;
    }

	@Override
	public int getTermType()
	{
		return ETermType.CONTAINS;
	}
	
	@Override
	public int getSearchConditionType() 
	{
		return ESearchConditionType.BOOLEANFUNCTIONTERM;
	}
	
	@Override
	public int getBooleanFunctionType() 
	{
		return EBooleanFunctionType.CONTAINS;
	}
}

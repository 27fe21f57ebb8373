/*
 * Stands for the constant MISSING in a numeric expression: it holds no state, and both
 * getValueName and toMDX return that keyword.
 */
package oracle.essbasedcrt.mdx.impl;

import oracle.essbasedcrt.mdx.ENumericExprType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.EValueExprType;
import oracle.essbasedcrt.mdx.NumericExprTerm;

public class MissingTermImpl
    extends BaseTermImpl
    implements NumericExprTerm
{
    public String getValueName()
    {
        return "MISSING";
    }
    
    /**
     * Builds a fresh buffer on each call, so callers can append to the result without affecting
     * later renders.
     */
    public StringBuffer toMDX()
    {
        StringBuffer sb = new StringBuffer();
        
        sb.append("MISSING");
        
        return sb;
    }
    
    public int getTermType()
    {
        return ETermType.MISSINGTERMIMPL;
    }
    
    public int getValueExprType()
    {
        return EValueExprType.NUMERICEXPRTERM;
    }
    
    public int getNumericExprType()
    {
        return ENumericExprType.MISSINGTERMIMPL;
    }
}

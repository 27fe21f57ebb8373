package oracle.essbasedcrt.mdx.impl;

import oracle.essbasedcrt.mdx.NumericExprTerm;

/**
 * Constant term whose value name and MDX are always the fixed keyword MISSING.
 */
public class MissingTermImpl
    extends BaseTermImpl
    implements NumericExprTerm
{
    public String getValueName()
    {
        return "MISSING";
    }
    
    public StringBuffer toMDX()
    {
        StringBuffer sb = new StringBuffer();
        
        sb.append("MISSING");
        
        return sb;
    }
    
    public int getTermType()
    {
        return 32;
    }
    
    public int getValueExprType()
    {
        return 0;
    }
    
    public int getNumericExprType()
    {
        return 6;
    }
}

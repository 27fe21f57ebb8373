package oracle.essbasedcrt.mdx.numericalfunctionimpl;

import oracle.essbasedcrt.mdx.ENumericExprType;
import oracle.essbasedcrt.mdx.ENumericalFunctionType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.EValueExprType;
import oracle.essbasedcrt.mdx.NumericalFunctionTerm;
import oracle.essbasedcrt.mdx.impl.BaseTermImpl;

/**
 *  -  Today ()
 *
 */
public class Today extends BaseTermImpl implements NumericalFunctionTerm
{
    /**
     * Nothing is appended between the two pieces, so the result is always "Today (  ) ", with two
     * spaces inside the parentheses.
     */
    public StringBuffer toMDX()
    {
        StringBuffer oString = new StringBuffer();
        
        oString.append ( "Today ( " );
        oString.append ( " ) " );

        return oString;
    }
    
    public int getTermType()
    {
        return ETermType.TODAY;
    }

    public int getValueExprType()
    {
        return EValueExprType.NUMERICEXPRTERM;
    }

    public int getNumericExprType()
    {
        return ENumericExprType.NUMERICALFUNCTIONTERM;
    }

    public int getNumericalFunctionType()
    {
        return ENumericalFunctionType.TODAY;
    }
}

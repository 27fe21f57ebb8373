package oracle.essbasedcrt.mdx.numericalfunctionimpl;

import oracle.essbasedcrt.mdx.NumericalFunctionTerm;
import oracle.essbasedcrt.mdx.impl.BaseTermImpl;

/**
 *  -  Today ()
 *
 */
public class Today extends BaseTermImpl implements NumericalFunctionTerm
{
    /**
     * Has no arguments. The two appends give "Today (  ) ", with two spaces between the
     * parentheses.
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
        return 116;
    }

    public int getValueExprType()
    {
        return 0;
    }

    public int getNumericExprType()
    {
        return 9;
    }

    public int getNumericalFunctionType()
    {
        return 16;
    }
}

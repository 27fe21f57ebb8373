package oracle.essbasedcrt.mdx.numericalfunctionimpl;

import oracle.essbasedcrt.mdx.NumericalFunctionTerm;
import oracle.essbasedcrt.mdx.StringExprTerm;
import oracle.essbasedcrt.mdx.impl.BaseTermImpl;

/**
 *  -  TodateEx ( <String Expr>, <String Expr> )
 *
 */
public class TodateEx extends BaseTermImpl implements NumericalFunctionTerm
{
    private StringExprTerm            m_oArgument1        = null;
    private StringExprTerm            m_oArgument2        = null;

    /**
     * Both string arguments are required. A null value throws when the parent is linked.
     */
    public void setArgument1 ( StringExprTerm oExpr )
    {
        m_oArgument1 = oExpr;
        oExpr.setParentTerm ( this );
    }

    public StringExprTerm getArgument1()
    {
        return m_oArgument1;
    }

    public void setArgument2 ( StringExprTerm oExpr )
    {
        m_oArgument2 = oExpr;
        oExpr.setParentTerm ( this );
    }

    public StringExprTerm getArgument2()
    {
        return m_oArgument2;
    }

    public String getFunctionName ()
    {
        return "TodateEx";
    }

    /**
     * Emits "TodateEx ( a, b ) ". Both arguments must be set first, or the call to toMDX on them
     * throws.
     */
    public StringBuffer toMDX()
    {
        StringBuffer oString = new StringBuffer();
        
        oString.append ( "TodateEx ( " );
        oString.append ( m_oArgument1.toMDX() );
        oString.append ( ", " + m_oArgument2.toMDX() );
        oString.append ( " ) " );

        return oString;
    }
    
    public int getTermType()
    {
        return 117;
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
        return 17;
    }
}

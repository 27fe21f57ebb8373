package oracle.essbasedcrt.mdx.numericalfunctionimpl;

import oracle.essbasedcrt.mdx.ENumericExprType;
import oracle.essbasedcrt.mdx.ENumericalFunctionType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.EValueExprType;
import oracle.essbasedcrt.mdx.NumericalFunctionTerm;
import oracle.essbasedcrt.mdx.StringExprTerm;
import oracle.essbasedcrt.mdx.impl.BaseTermImpl;

/**
 *  -  Todate ( <String Expr>, <String Expr> )
 *
 */
public class Todate extends BaseTermImpl implements NumericalFunctionTerm
{
    private StringExprTerm            m_oArgument1        = null;
    private StringExprTerm            m_oArgument2        = null;

    /**
     * Both setters need a non-null term, because setParentTerm is called on it without a check.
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
        return "Todate";
    }

    /**
     * Both arguments must be set before this runs. With texts A and B the result is "Todate ( A, B
     * ) ".
     */
    public StringBuffer toMDX()
    {
        StringBuffer oString = new StringBuffer();
        
        oString.append ( "Todate ( " );
        oString.append ( m_oArgument1.toMDX() );
        oString.append ( ", " + m_oArgument2.toMDX() );
        oString.append ( " ) " );

        return oString;
    }
    
    public int getTermType()
    {
        return ETermType.TODATE;
    }

    /**
     * Although both arguments are strings, the node is classified as a numeric value expression.
     */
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
        return ENumericalFunctionType.TODATE;
    }
}

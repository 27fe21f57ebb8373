package oracle.essbasedcrt.mdx.numericalfunctionimpl;

import oracle.essbasedcrt.mdx.ENumericExprType;
import oracle.essbasedcrt.mdx.ENumericalFunctionType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.EValueExprType;
import oracle.essbasedcrt.mdx.NumericExprTerm;
import oracle.essbasedcrt.mdx.NumericalFunctionTerm;
import oracle.essbasedcrt.mdx.SetTerm;
import oracle.essbasedcrt.mdx.impl.BaseTermImpl;

/**
 *  -  Percentile ( <Set>, <Numeric Expr>, <Numeric Expr> )
 *
 */
public class Percentile extends BaseTermImpl implements NumericalFunctionTerm
{
    private SetTerm                   m_oArgument1        = null;
    private NumericExprTerm           m_oArgument2        = null;
    private NumericExprTerm           m_oArgument3        = null;

    /**
     * Each of the three setters needs a non-null argument, because setParentTerm is called on it
     * unconditionally.
     */
    public void setArgument1 ( SetTerm oSet )
    {
        m_oArgument1 = oSet;
        oSet.setParentTerm ( this );
    }

    public SetTerm getArgument1()
    {
        return m_oArgument1;
    }

    public void setArgument2 ( NumericExprTerm oExpr )
    {
        m_oArgument2 = oExpr;
        oExpr.setParentTerm ( this );
    }

    public NumericExprTerm getArgument2()
    {
        return m_oArgument2;
    }

    public void setArgument3 ( NumericExprTerm oExpr )
    {
        m_oArgument3 = oExpr;
        oExpr.setParentTerm ( this );
    }

    public NumericExprTerm getArgument3()
    {
        return m_oArgument3;
    }

    public String getFunctionName ()
    {
        return "Percentile";
    }

    /**
     * With argument texts S, A and B the result is "Percentile ( S, A, B ) ". The order follows
     * the field numbering, not the order in which the setters were called.
     */
    public StringBuffer toMDX()
    {
        StringBuffer oString = new StringBuffer();
        
        oString.append ( "Percentile ( " );
        oString.append ( m_oArgument1.toMDX() + ", " );
        oString.append ( m_oArgument2.toMDX() + ", " );
        oString.append ( m_oArgument3.toMDX() );
        oString.append ( " ) " );

        return oString;
    }
    
    public int getTermType()
    {
        return ETermType.PERCENTILE;
    }

    /**
     * Together with getNumericExprType and getNumericalFunctionType, this places the node in a
     * three-level classification: numeric value, function term, Percentile.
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
        return ENumericalFunctionType.PERCENTILE;
    }

}

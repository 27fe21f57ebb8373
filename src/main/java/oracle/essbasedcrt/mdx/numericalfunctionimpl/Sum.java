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
 *  -  Sum ( <Set> [, <Numeric Expr>] )
 */
public class Sum extends BaseTermImpl implements NumericalFunctionTerm
{
    private SetTerm                   m_oArgument1        = null;
    private NumericExprTerm           m_oArgument2        = null;   // can be null

    /**
     * The set must not be null, because setParentTerm is called on it unconditionally; toMDX also
     * relies on it being present.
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
        if ( oExpr != null )
            oExpr.setParentTerm ( this );
    }

    public NumericExprTerm getArgument2()
    {
        return m_oArgument2;
    }

    public String getFunctionName ()
    {
        return "Sum";
    }

    /**
     * For example, set S gives "Sum ( S ) ", and adding expression E gives "Sum ( S, E ) ". The
     * output always ends with a space after the closing parenthesis.
     */
    public StringBuffer toMDX()
    {
        StringBuffer oString = new StringBuffer();
        
        oString.append ( "Sum ( " );
        oString.append ( m_oArgument1.toMDX() );
        if ( m_oArgument2 != null )
        {
            oString.append ( ", " + m_oArgument2.toMDX() );
        }
        oString.append ( " ) " );

        return oString;
    }
    
    public int getTermType()
    {
        return ETermType.SUM;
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
        return ENumericalFunctionType.SUM;
    }
}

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
 *  -  Stddevp ( <Set> [, <Numeric Expr> [, IncludeEmpty]] )
 *
 */
public class Stddevp extends BaseTermImpl implements NumericalFunctionTerm
{
    private SetTerm                   m_oArgument1        = null;
    private NumericExprTerm           m_oArgument2        = null;   // can be null
    /**
     * The flag takes effect in toMDX only when a numeric expression is present.
     */
    private boolean                   m_bArgument3        = false;  // includeempty

    public void setArgument1 ( SetTerm oSet )
    {
        m_oArgument1 = oSet;
        oSet.setParentTerm ( this );
    }

    public SetTerm getArgument1()
    {
        return m_oArgument1;
    }

    /**
     * A null expression is allowed and simply drops that argument; setParentTerm is called only
     * when a term is given.
     */
    public void setArgument2 ( NumericExprTerm oExpr )
    {
        m_oArgument2 = oExpr;
        if ( oExpr != null )
            oExpr.setParentTerm ( this );
    }

    public NumericExprTerm getArgument2 ()
    {
        return m_oArgument2;
    }

    public void setArgument3 ( boolean bValue )
    {
        m_bArgument3 = bValue;
    }

    public boolean getArgument3()
    {
        return m_bArgument3;
    }

    public String getFunctionName ()
    {
        return "Stddevp";
    }

    /**
     * The set must already be assigned. For example, set S with expression E gives "Stddevp ( S, E
     * ) ", and adding the flag gives "Stddevp ( S, E, IncludeEmpty ) ". With no expression the
     * flag is skipped and the text is "Stddevp ( S ) ".
     */
    public StringBuffer toMDX()
    {
        StringBuffer oString = new StringBuffer();
        
        oString.append ( "Stddevp ( " );
        oString.append ( m_oArgument1.toMDX() );
        if ( m_oArgument2 != null )
        {
            oString.append ( ", " + m_oArgument2.toMDX() );
            if ( m_bArgument3 )
               oString.append ( ", IncludeEmpty" );
        }
        oString.append ( " ) " );

        return oString;
    }

    public int getTermType()
    {
        return ETermType.STDDEVP;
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
        return ENumericalFunctionType.STDDEVP;
    }
}

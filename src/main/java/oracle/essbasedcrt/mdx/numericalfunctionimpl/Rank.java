package oracle.essbasedcrt.mdx.numericalfunctionimpl;

import oracle.essbasedcrt.mdx.BaseTerm;
import oracle.essbasedcrt.mdx.ENumericExprType;
import oracle.essbasedcrt.mdx.ENumericalFunctionType;
import oracle.essbasedcrt.mdx.ERankType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.EValueExprType;
import oracle.essbasedcrt.mdx.NumericExprTerm;
import oracle.essbasedcrt.mdx.NumericalFunctionTerm;
import oracle.essbasedcrt.mdx.SetTerm;
import oracle.essbasedcrt.mdx.impl.BaseTermImpl;

/**
 *  -  Rank ( <Member/Tuple>, <Set> [, <Numeric Expr>] [, <Rank Type>] )
 *
 */
public class Rank extends BaseTermImpl implements NumericalFunctionTerm
{
    private BaseTerm                  m_oArgument1        = null;
    private SetTerm                   m_oArgument2        = null;
    private NumericExprTerm           m_oArgument3        = null;
    /**
     * Holds the rank-type code. The value -1 means no code was given, and toMDX leaves the code
     * out only for exactly that value.
     */
    private int                       m_iArgument4        = -1;

    public void setArgument1 ( BaseTerm oExpr )
    {
        m_oArgument1 = oExpr;
        oExpr.setParentTerm ( this );
    }

    public BaseTerm getArgument1()
    {
        return m_oArgument1;
    }

    public void setArgument2 ( SetTerm oSet )
    {
        m_oArgument2 = oSet;
        oSet.setParentTerm ( this );
    }

    public SetTerm getArgument2()
    {
        return m_oArgument2;
    }

    /**
     * Null is accepted here and leaves the numeric expression absent; the parent link is set only
     * for a real term.
     */
    public void setArgument3 ( NumericExprTerm oExpr )
    {
        m_oArgument3 = oExpr;
        if ( oExpr != null )
            oExpr.setParentTerm ( this );
    }

    public NumericExprTerm getArgument3()
    {
        return m_oArgument3;
    }

    public void setArgument4 ( int iType )
    {
        m_iArgument4 = iType;
    }

    public int getArgument4()
    {
        return m_iArgument4;
    }

    public String getFunctionName ()
    {
        return "Rank";
    }

    /**
     * Maps the stored code to a keyword by comparing it with the three ERankType constants in
     * turn. Any code that matches none of them yields "UNKNOWN".
     */
    public String getRankTypeName()
    {
        String       sName = null;

        if ( m_iArgument4 == ERankType.DENSERANK )
            sName = "DENSERANK";
        else if ( m_iArgument4 == ERankType.ORDINALRANK )
            sName = "ORDINALRANK";
        else if ( m_iArgument4 == ERankType.PERCENTRANK )
            sName = "PERCENTRANK";
        else
            sName = "UNKNOWN";

        return sName;
    }

    /**
     * Arguments 1 and 2 must be set. For example, texts M and S with no numeric expression and
     * code ERankType.DENSERANK give "Rank ( M, S, DENSERANK ) ". Because the two optional checks
     * are independent, the rank type can directly follow the set.
     */
    public StringBuffer toMDX()
    {
        StringBuffer oString = new StringBuffer();
        
        oString.append ( "Rank ( " );
        oString.append ( m_oArgument1.toMDX() + ", " );
        oString.append ( m_oArgument2.toMDX() );
        if ( m_oArgument3 != null )
           oString.append ( ", " + m_oArgument3.toMDX() );
        if ( m_iArgument4 != -1 )
           oString.append ( ", " + getRankTypeName() );
        oString.append ( " ) " );

        return oString;
    }
    
    public int getTermType()
    {
        return ETermType.RANK;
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
        return ENumericalFunctionType.RANK;
    }
}

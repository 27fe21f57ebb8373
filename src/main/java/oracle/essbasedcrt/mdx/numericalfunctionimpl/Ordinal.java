/*
 * Models one Ordinal call over a layer as a node in an MDX expression tree. setArgument stores the
 * layer and links it back to this node as its parent, and toMDX rebuilds the call text from the
 * argument's own MDX. The int getters classify the node as a numeric-valued function term.
 */
package oracle.essbasedcrt.mdx.numericalfunctionimpl;

import oracle.essbasedcrt.mdx.ENumericExprType;
import oracle.essbasedcrt.mdx.ENumericalFunctionType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.EValueExprType;
import oracle.essbasedcrt.mdx.LayerTerm;
import oracle.essbasedcrt.mdx.NumericalFunctionTerm;
import oracle.essbasedcrt.mdx.impl.BaseTermImpl;

/**
 *  -  Ordinal ( <Layer> )
 *
 */
public class Ordinal extends BaseTermImpl implements NumericalFunctionTerm
{
    private LayerTerm                 m_oArgument         = null;

    /**
     * The argument must not be null, because setParentTerm is called on it without a check; that
     * call records this node as the child's parent.
     */
    public void setArgument ( LayerTerm oExpr )
    {
        m_oArgument = oExpr;
        oExpr.setParentTerm ( this );
    }

    public LayerTerm getArgument()
    {
        return m_oArgument;
    }

    public String getFunctionName ()
    {
        return "Ordinal";
    }

    /**
     * Needs setArgument to have run first. With argument text L the result is "Ordinal ( L ) ",
     * including the trailing space.
     */
    public StringBuffer toMDX()
    {
        StringBuffer oString = new StringBuffer();
        
        oString.append ( "Ordinal ( " );
        oString.append ( m_oArgument.toMDX() );
        oString.append ( " ) " );

        return oString;
    }
    
    public int getTermType()
    {
        return ETermType.ORDINAL;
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
        return ENumericalFunctionType.ORDINAL;
    }
}

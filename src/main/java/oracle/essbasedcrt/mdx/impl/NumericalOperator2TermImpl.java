/*
 * Applies a binary arithmetic operator to two numeric operands and renders the result as a fully
 * parenthesised infix expression. The operator and both operands must be set before toMDX, and
 * nesting these terms keeps each sub-expression in its own parentheses.
 */
package oracle.essbasedcrt.mdx.impl;

import oracle.essbasedcrt.mdx.ENumericExprType;
import oracle.essbasedcrt.mdx.ENumericOperator;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.EValueExprType;
import oracle.essbasedcrt.mdx.NumericExprTerm;

public class NumericalOperator2TermImpl extends BaseTermImpl implements
        NumericExprTerm
{
    public int getOperator()
    {
        return m_iOperator;
    }

    public void setOperator( int input )
    {
        m_iOperator = input;
    }

    public NumericExprTerm getLeftOperand()
    {
        return m_oLeftOperand;
    }

    /**
     * net must be non-null, since setParentTerm is called on it; the same holds for
     * setRightOperand.
     */
    public void setLeftOperand( NumericExprTerm net )
    {
        m_oLeftOperand = net;
        net.setParentTerm( this );
    }

    public NumericExprTerm getRightOperand()
    {
        return m_oRightOperand;
    }

    public void setRightOperand( NumericExprTerm net )
    {
        m_oRightOperand = net;
        net.setParentTerm( this );
    }

    /**
     * Maps PLUS, MINUS, MUTIPLY and DIVIDE to + - * /; anything else, including the initial -1,
     * throws a RuntimeException.
     */
    public String getOperatorName()
    {
        String op = null;

        if ( m_iOperator == ENumericOperator.PLUS )
        {
            op = "+";
        }
        else if ( m_iOperator == ENumericOperator.MINUS )
        {
            op = "-";
        }
        else if ( m_iOperator == ENumericOperator.MUTIPLY )
        {
            op = "*";
        }
        else if ( m_iOperator == ENumericOperator.DIVIDE )
        {
            op = "/";
        }
        else
        {
            throw new RuntimeException( "Invilid Operator!!!" );
        }

        return op;
    }

    public StringBuffer toMDX()
    {
        StringBuffer sb = new StringBuffer();

        // Operands render left to right around the symbol: left X, DIVIDE, right Y yields "( X / Y
        // )", and a nested sum on the left gives "( ( A + B ) / Y )".
        sb.append( "( " + m_oLeftOperand.toMDX() + " " + getOperatorName() + " "
                + m_oRightOperand.toMDX() + " )" );

        return sb;
    }

    public int getTermType()
    {
        return ETermType.NUMERICALOPERATOR2TERMIMPL;
    }

    public int getValueExprType()
    {
        return EValueExprType.NUMERICEXPRTERM;
    }

    public int getNumericExprType()
    {
        return ENumericExprType.NUMERICALOPERATOR2TERMIMPL;
    }

    private int m_iOperator = -1;
    private NumericExprTerm m_oLeftOperand = null;
    private NumericExprTerm m_oRightOperand = null;
}

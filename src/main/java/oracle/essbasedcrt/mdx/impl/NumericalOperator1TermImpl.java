/*
 * Applies a unary plus or minus to one numeric operand and renders the result in parentheses. The
 * operator is an ENumericOperator int that starts at -1 and must be set before rendering.
 */
package oracle.essbasedcrt.mdx.impl;

import oracle.essbasedcrt.mdx.ENumericExprType;
import oracle.essbasedcrt.mdx.ENumericOperator;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.EValueExprType;
import oracle.essbasedcrt.mdx.NumericExprTerm;

public class NumericalOperator1TermImpl
    extends BaseTermImpl
    implements NumericExprTerm
{
    public int getOperator()
    {
        return m_iOperator;
    }

    public void setOperator(int input)
    {
        m_iOperator = input;
    }

    public NumericExprTerm getOperand()
    {
        return m_oOperand;
    }

    /**
     * net must be non-null, since setParentTerm is called on it.
     */
    public void setOperand(NumericExprTerm net)
    {
        m_oOperand = net;
        net.setParentTerm(this);
    }

    /**
     * Only PLUS and MINUS are accepted; any other value, including the initial -1, throws a
     * RuntimeException.
     */
    public String getOperatorName()
    {
        String op = null;

        if (m_iOperator == ENumericOperator.PLUS)
        {
            op = "+";
        }
        else if (m_iOperator == ENumericOperator.MINUS)
        {
            op = "-";
        }
        else
        {
            throw new RuntimeException("Invilid Operator!!!");
        }

        return op;
    }

    public StringBuffer toMDX()
    {
        StringBuffer sb = new StringBuffer();

        // The sign is written directly before the operand: MINUS with operand X gives "( -X )".
        sb.append("( " + getOperatorName() + m_oOperand.toMDX() + " )");

        return sb;
    }

    public int getTermType()
    {
        return ETermType.NUMERICALOPERATOR1TERMIMPL;
    }

    public int getValueExprType()
    {
        return EValueExprType.NUMERICEXPRTERM;
    }
    
    public int getNumericExprType()
    {
        return ENumericExprType.NUMERICALOPERATOR1TERMIMPL;
    }
    
    private int          m_iOperator = -1;
    private NumericExprTerm m_oOperand = null;
}

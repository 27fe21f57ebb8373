/*
 * Models an MDX Min call over a set with an optional numeric expression, as a term-tree node that
 * prints itself back as MDX. The set is required and is always rendered first. The expression is
 * appended only when it is present.
 */
package oracle.essbasedcrt.mdx.numericalfunctionimpl;

import oracle.essbasedcrt.mdx.ENumericExprType;
import oracle.essbasedcrt.mdx.ENumericalFunctionType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.EValueExprType;
import oracle.essbasedcrt.mdx.NumericExprTerm;
import oracle.essbasedcrt.mdx.NumericalFunctionTerm;
import oracle.essbasedcrt.mdx.SetTerm;
import oracle.essbasedcrt.mdx.impl.BaseTermImpl;

public class Min extends BaseTermImpl implements NumericalFunctionTerm
{
  private SetTerm m_oArgument1 = null;
  private NumericExprTerm m_oArgument2 = null;

  /**
   * Requires a non-null set, because the parent link is set without a null check.
   */
  public void setArgument1(SetTerm st)
  {
    m_oArgument1 = st;
    st.setParentTerm(this);
  }

  public SetTerm getArgument1()
  {
    return m_oArgument1;
  }

  /**
   * Passing null clears the optional expression and skips the parent link, so toMDX leaves it out.
   */
  public void setArgument2(NumericExprTerm net)
  {
    m_oArgument2 = net;
    if (null != m_oArgument2)
    {
      net.setParentTerm(this);
    }
  }

  public NumericExprTerm getArgument2()
  {
    return m_oArgument2;
  }

  public String getFunctionName()
  {
    return "Min";
  }

  public StringBuffer toMDX()
  {
    StringBuffer sb = new StringBuffer();

    sb.append("Min ( ");
    sb.append(m_oArgument1.toMDX());
    // For a set {S} and an expression e the text is "Min ( {S}, e ) "; without e it is "Min ( {S}
    // ) ".
    if (null != m_oArgument2)
    {
      sb.append(", " + m_oArgument2.toMDX());
    } 
    sb.append(" ) ");

    return sb;
  }

  public int getTermType()
  {
    return ETermType.MIN;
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
    return ENumericalFunctionType.MIN;
  }
}

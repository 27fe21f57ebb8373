/*
 * Models an MDX Median call over a set and a numeric expression. Unlike the Max and Min nodes,
 * both arguments are required here. Each setter links its child to this node as parent, and toMDX
 * prints the two children separated by a comma.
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

public class Median extends BaseTermImpl implements NumericalFunctionTerm
{
  private SetTerm m_oArgument1 = null;
  private NumericExprTerm m_oArgument2 = null;

  /**
   * The set must not be null, because setParentTerm is called on it unconditionally.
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
   * There is no null check: passing null throws a NullPointerException, and leaving it unset makes
   * toMDX fail.
   */
  public void setArgument2(NumericExprTerm net)
  {
    m_oArgument2 = net;
    net.setParentTerm(this);
  }

  public NumericExprTerm getArgument2()
  {
    return m_oArgument2;
  }

  public String getFunctionName()
  {
    return "Median";
  }

  /**
   * For {S} and e the output is "Median ( {S}, e ) ", ending with a trailing space.
   */
  public StringBuffer toMDX()
  {
    StringBuffer sb = new StringBuffer();

    sb.append("Median ( ");
    sb.append(m_oArgument1.toMDX());
    sb.append(", " + m_oArgument2.toMDX());
    sb.append(" ) ");

    return sb;
  }

  public int getTermType()
  {
    return ETermType.MEDIAN;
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
    return ENumericalFunctionType.MEDIAN;
  }
}

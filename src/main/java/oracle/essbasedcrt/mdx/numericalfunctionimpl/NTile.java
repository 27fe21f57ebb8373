/*
 * Models an MDX NTile call with four arguments: a general term, a set and two numeric expressions,
 * printed in that order. Each setter makes this node the parent of the child it receives. toMDX
 * dereferences all four arguments, so each must be set before rendering.
 */
package oracle.essbasedcrt.mdx.numericalfunctionimpl;

import oracle.essbasedcrt.mdx.BaseTerm;
import oracle.essbasedcrt.mdx.ENumericExprType;
import oracle.essbasedcrt.mdx.ENumericalFunctionType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.EValueExprType;
import oracle.essbasedcrt.mdx.NumericExprTerm;
import oracle.essbasedcrt.mdx.NumericalFunctionTerm;
import oracle.essbasedcrt.mdx.SetTerm;
import oracle.essbasedcrt.mdx.impl.BaseTermImpl;

public class NTile extends BaseTermImpl implements NumericalFunctionTerm
{
  /**
   * Typed as BaseTerm rather than a narrower term type, so any kind of term can fill the first
   * position.
   */
  private BaseTerm m_oArgument1 = null;
  private SetTerm m_oArgument2 = null;
  private NumericExprTerm m_oArgument3 = null;
  private NumericExprTerm m_oArgument4 = null;

  /**
   * None of the four setters accepts null, because setParentTerm is called without a check.
   */
  public void setArgument1(BaseTerm mt)
  {
    m_oArgument1 = mt;
    mt.setParentTerm(this);
  }

  public BaseTerm getArgument1()
  {
    return m_oArgument1;
  }

  public void setArgument2(SetTerm st)
  {
    m_oArgument2 = st;
    st.setParentTerm(this);
  }

  public SetTerm getArgument2()
  {
    return m_oArgument2;
  }

  public void setArgument3(NumericExprTerm net)
  {
    m_oArgument3 = net;
    net.setParentTerm(this);
  }

  public NumericExprTerm getArgument3()
  {
    return m_oArgument3;
  }

  public void setArgument4(NumericExprTerm net)
  {
    m_oArgument4 = net;
    net.setParentTerm(this);
  }

  public NumericExprTerm getArgument4()
  {
    return m_oArgument4;
  }

  public String getFunctionName()
  {
    return "NTile";
  }

  /**
   * For arguments a, {S}, x and y the result is "NTile ( a, {S}, x, y ) ".
   */
  public StringBuffer toMDX()
  {
    StringBuffer sb = new StringBuffer();

    sb.append("NTile ( ");
    sb.append(m_oArgument1.toMDX() + ", ");
    sb.append(m_oArgument2.toMDX() + ", ");
    sb.append(m_oArgument3.toMDX());
    sb.append(", " + m_oArgument4.toMDX());
    sb.append(" ) ");

    return sb;
  }

  public int getTermType()
  {
    return ETermType.NTILE;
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
    return ENumericalFunctionType.NTILE;
  }
}

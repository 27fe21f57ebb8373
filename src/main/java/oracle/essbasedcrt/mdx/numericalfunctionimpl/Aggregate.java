/*
 * Holds the arguments of an MDX Aggregate call as a node in a term tree and renders them back to
 * MDX text. Each setter stores its child and makes this node that child's parent. toMDX then joins
 * the children's own MDX in argument order. The type getters let callers classify the node as a
 * numeric function term.
 */
package oracle.essbasedcrt.mdx.numericalfunctionimpl;

import oracle.essbasedcrt.mdx.ENumericExprType;
import oracle.essbasedcrt.mdx.ENumericalFunctionType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.EValueExprType;
import oracle.essbasedcrt.mdx.MemberTerm;
import oracle.essbasedcrt.mdx.NumericalFunctionTerm;
import oracle.essbasedcrt.mdx.SetTerm;
import oracle.essbasedcrt.mdx.impl.BaseTermImpl;

public class Aggregate extends BaseTermImpl implements NumericalFunctionTerm
{
  private SetTerm m_oArgument1 = null;
  private MemberTerm m_oArgument2 = null;

  /**
   * The set must not be null, because setParentTerm is called on it without a check and toMDX uses
   * it directly.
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
   * Null is allowed: no parent link is made and toMDX leaves the member out.
   */
  public void setArgument2(MemberTerm mt)
  {
    m_oArgument2 = mt;
    if (m_oArgument2 != null)
    {
      mt.setParentTerm(this);
    }
  }

  public MemberTerm getArgument2()
  {
    return m_oArgument2;
  }

  public String getFunctionName()
  {
    return "Aggregate";
  }

  public StringBuffer toMDX()
  {
    StringBuffer sb = new StringBuffer();

    sb.append("Aggregate ( ");
    sb.append(m_oArgument1.toMDX());
    // If the set renders as {S} and the member as [M], the text is "Aggregate ( {S}, [M] ) "; with
    // no member it is "Aggregate ( {S} ) ".
    if (null != m_oArgument2)
    {
      sb.append(", " + m_oArgument2.toMDX());
    }
    sb.append(" ) ");

    return sb;
  }

  public int getTermType()
  {
    return ETermType.AGGREGATE;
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
    return ENumericalFunctionType.AGGREGATE;
  }
}

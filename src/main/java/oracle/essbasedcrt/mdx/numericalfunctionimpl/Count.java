/*
 * Represents an MDX Count over one set, optionally marked INCLUDEEMPTY, as a term-tree node that
 * renders itself back to MDX text. Setting the set also makes this node its parent.
 */
package oracle.essbasedcrt.mdx.numericalfunctionimpl;

import oracle.essbasedcrt.mdx.ENumericExprType;
import oracle.essbasedcrt.mdx.ENumericalFunctionType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.EValueExprType;
import oracle.essbasedcrt.mdx.NumericalFunctionTerm;
import oracle.essbasedcrt.mdx.SetTerm;
import oracle.essbasedcrt.mdx.impl.BaseTermImpl;

public class Count extends BaseTermImpl implements NumericalFunctionTerm
{
  private SetTerm  m_oArgument    = null;
  /**
   * This defaults to false, so the keyword is left out unless setIncludeEmpty(true) is called.
   */
  private boolean  m_bIncludeEmpty = false;

  /**
   * The set must not be null, because its parent is set to this node and toMDX dereferences it.
   */
  public void setArgument(SetTerm st)
  {
    m_oArgument = st;
    st.setParentTerm(this);
  }

  public SetTerm getArgument()
  {
    return m_oArgument;
  }

  public void setIncludeEmpty(boolean bIncludeEmpty)
  {
   	m_bIncludeEmpty = bIncludeEmpty;
  }

  public boolean getIncludeEmpty()
  {
    return m_bIncludeEmpty;
  }

  public String getFunctionName()
  {
    return "Count";
  }

  public StringBuffer toMDX()
  {
    StringBuffer sb = new StringBuffer();

    sb.append("Count ( ");
    sb.append(m_oArgument.toMDX());
    // For a set that renders as {S}, true gives "Count ( {S}, INCLUDEEMPTY ) " and false gives
    // "Count ( {S} ) ".
    if(m_bIncludeEmpty)
    {
      sb.append(", ");
      sb.append("INCLUDEEMPTY");
    }
    sb.append(" ) ");

    return sb;
  }

  public int getTermType()
  {
    return ETermType.COUNT;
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
    return ENumericalFunctionType.COUNT;
  }
}

/*
 * Represents an MDX GetLastDate call on a single member. It renders "GetLastDate ( ", then the
 * member's MDX, then " ) ". Its type getters report it as a numeric function term.
 */
package oracle.essbasedcrt.mdx.numericalfunctionimpl;

import oracle.essbasedcrt.mdx.ENumericExprType;
import oracle.essbasedcrt.mdx.ENumericalFunctionType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.EValueExprType;
import oracle.essbasedcrt.mdx.MemberTerm;
import oracle.essbasedcrt.mdx.NumericalFunctionTerm;
import oracle.essbasedcrt.mdx.impl.BaseTermImpl;

public class GetLastDate extends BaseTermImpl implements NumericalFunctionTerm
{

  private MemberTerm m_oArgument = null;
  /**
   * The member must be non-null, because its parent is set to this node right away and toMDX
   * dereferences it. For a member that renders as [M], toMDX yields "GetLastDate ( [M] ) ".
   */
  public void setArgument(MemberTerm mt)
  {
    m_oArgument = mt;
    mt.setParentTerm(this);
  }
  public MemberTerm getArgument()
  {
    return m_oArgument;
  }
  public String getFunctionName()
  {
    return "GetLastDate";
  }

  public StringBuffer toMDX()
  {
    StringBuffer sb = new StringBuffer();

    sb.append("GetLastDate ( ");
    sb.append(m_oArgument.toMDX());
    sb.append(" ) ");

    return sb;
  }

  public int getTermType()
  {
    return ETermType.GETLASTDATE;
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
    return ENumericalFunctionType.GETLASTDATE;
  }
}

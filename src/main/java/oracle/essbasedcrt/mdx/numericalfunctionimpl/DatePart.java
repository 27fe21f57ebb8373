/*
 * Models an MDX DatePart call: one numeric date expression plus a date-part code, rendered as
 * "DatePart ( expr, KEYWORD ) ". The code is kept as a raw int and translated by getDatePartName
 * only when toMDX runs. An invalid code is therefore reported at rendering time, not when it is
 * set.
 */
package oracle.essbasedcrt.mdx.numericalfunctionimpl;

import oracle.essbasedcrt.mdx.EDatePartType;
import oracle.essbasedcrt.mdx.ENumericExprType;
import oracle.essbasedcrt.mdx.ENumericalFunctionType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.EValueExprType;
import oracle.essbasedcrt.mdx.NumericExprTerm;
import oracle.essbasedcrt.mdx.NumericalFunctionTerm;
import oracle.essbasedcrt.mdx.impl.BaseTermImpl;

public class DatePart extends BaseTermImpl implements NumericalFunctionTerm
{
  private NumericExprTerm m_oArgument1 = null;
  /**
   * Holds -1 until setArgument2 is called. Only values equal to the five codes tested in
   * getDatePartName can be rendered.
   */
  private int m_iArgument2 = -1;
  
  /**
   * The expression must be non-null, because it is linked to this node as its parent without a
   * check.
   */
  public void setArgument1(NumericExprTerm net)
  {
    m_oArgument1 = net;
    net.setParentTerm(this);
  }

  public NumericExprTerm getArgument1()
  {
    return m_oArgument1;
  }
  
  public void setArgument2(int iDatePartType)
  {
    m_iArgument2 = iDatePartType;
  }
  
  public int getArgument2()
  {
    return m_iArgument2;
  }

  /**
   * Checks the code against DAY, MONTH, QUARTER, WEEK and YEAR in turn. Any other value throws a
   * RuntimeException, so null is never returned.
   */
  public String getDatePartName()
  {
    String sDatePartName = null;
    if (m_iArgument2 == EDatePartType.DP_DAY)
    {
      sDatePartName = "DP_DAY";
    }
    else if (m_iArgument2 == EDatePartType.DP_MONTH)
    {
      sDatePartName = "DP_MONTH";
    }
    else if (m_iArgument2 == EDatePartType.DP_QUARTER)
    {
      sDatePartName = "DP_QUARTER";
    }
    else if (m_iArgument2 == EDatePartType.DP_WEEK)
    {
      sDatePartName = "DP_WEEK";
    }
    else if (m_iArgument2 == EDatePartType.DP_YEAR)
    {
      sDatePartName = "DP_YEAR";
    }
    else
    {
      throw new RuntimeException("Invalid DatePart Type!!!");
    } 

    return sDatePartName;
  }

  public String getFunctionName()
  {
    return "DatePart";
  }

  /**
   * For an expression that renders as d and the week code, the result is "DatePart ( d, DP_WEEK )
   * ".
   */
  public StringBuffer toMDX()
  {
    StringBuffer sb = new StringBuffer();
    
    sb.append("DatePart ( ");
    sb.append(m_oArgument1.toMDX());
    sb.append(", " + getDatePartName());
    sb.append(" ) ");
    
    return sb;
  }

  public int getTermType()
  {
    return ETermType.DATEPART;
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
    return ENumericalFunctionType.DATEPART;
  }
}

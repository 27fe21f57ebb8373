/*
 * Models an MDX DateRoll call. It renders the first expression, then the date-part keyword, then
 * the second expression, which is stored as argument 3. The integer field is numbered 2 to match
 * its middle position. Compared with DateDiff and DatePart, the accepted codes here also include
 * weekday and day of year. Both expression setters make this node the child's parent.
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

public class DateRoll extends BaseTermImpl implements NumericalFunctionTerm
{
  private NumericExprTerm m_oArgument1 = null;
  private NumericExprTerm m_oArgument3 = null;
  /**
   * Defaults to -1. Rendering succeeds only once it holds one of the seven codes tested in
   * getDatePartName.
   */
  private int m_iArgument2 = -1;
  
  public void setArgument1(NumericExprTerm net)
  {
    m_oArgument1 = net;
    net.setParentTerm(this);
  }

  public NumericExprTerm getArgument1()
  {
    return m_oArgument1;
  }
  
  /**
   * The expression must be non-null; it becomes a child of this node and is rendered last.
   */
  public void setArgument3(NumericExprTerm net)
  {
    m_oArgument3 = net;
    net.setParentTerm(this);
  }
  
  public NumericExprTerm getArgument3()
  {
    return m_oArgument3;
  }

  public int getArgument2()
  {
    return m_iArgument2;
  }
  
  public void setArgument2(int iDatePartType)
  {
    m_iArgument2 = iDatePartType;
  }
  
  /**
   * Accepts seven codes: DAY, MONTH, QUARTER, WEEK, YEAR, WEEKDAY and DAYOFYEAR. Anything else
   * throws a RuntimeException, so toMDX fails for an unset or unsupported code.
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
    else if (m_iArgument2 == EDatePartType.DP_WEEKDAY)
    {
      sDatePartName = "DP_WEEKDAY";
    }
    else if (m_iArgument2 == EDatePartType.DP_DAYOFYEAR)
    {
      sDatePartName = "DP_DAYOFYEAR";
    }
    else
    {
      throw new RuntimeException("Invalid DatePart Type!!!");
    }

    return sDatePartName;
  }
  
  public String getFunctionName()
  {
    return "DateRoll";
  }
  
  /**
   * Both expressions are dereferenced directly, so both must be set first. The text ends with " )"
   * and a newline instead of a trailing space. For d, the month code and n it reads "DateRoll ( d,
   * DP_MONTH, n )" followed by a line break.
   */
  public StringBuffer toMDX()
  {
    StringBuffer sb = new StringBuffer();
    
    sb.append("DateRoll ( ");
    sb.append (m_oArgument1.toMDX() + ", ");
    sb.append(getDatePartName() + ", ");
    sb.append(m_oArgument3.toMDX() + " )\n");
    
    return sb;
  }
  
  public int getTermType()
  {
    return ETermType.DATEROLL;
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
    return ENumericalFunctionType.DATEROLL;
  }
}

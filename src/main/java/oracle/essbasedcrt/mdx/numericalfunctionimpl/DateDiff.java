/*
 * Models an MDX DateDiff call with two numeric date expressions and a date-part code, and renders
 * it as text in toMDX. The integer code is stored as given. It is checked only when
 * getDatePartName turns it into its keyword, which toMDX does after rendering both expressions.
 * The two expression setters make this node their parent; the date-part setter has no child to
 * link.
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

public class DateDiff extends BaseTermImpl implements NumericalFunctionTerm
{
  private NumericExprTerm m_oArgument1 = null;
  private NumericExprTerm m_oArgument2 = null;
  /**
   * Holds -1 until setArgument3 is called. Rendering succeeds only when the value equals one of
   * the five EDatePartType codes tested in getDatePartName.
   */
  private int m_iArgument3 = -1;
  
  public void setArgument1(NumericExprTerm net)
  {
    m_oArgument1 = net;
    net.setParentTerm(this);
  }

  public NumericExprTerm getArgument1()
  {
    return m_oArgument1;
  }

  public void setArgument2(NumericExprTerm net)
  {
    m_oArgument2 = net;
    net.setParentTerm(this);
  }

  public NumericExprTerm getArgument2()
  {
    return m_oArgument2;
  }

  
  /**
   * No range check happens here. An unsupported code shows up later as a RuntimeException from
   * getDatePartName during toMDX.
   */
  public void setArgument3(int iDatePartType)
  {
    m_iArgument3 = iDatePartType;
  }
  
  public int getArgument3()
  {
    return m_iArgument3;
  }
  
  /**
   * Maps the stored code to its keyword through a chain of equality tests. A code that matches
   * none of DAY, MONTH, QUARTER, WEEK or YEAR throws a RuntimeException, so null is never
   * returned.
   */
  public String getDatePartName()
  {
  	String sDatePartName = null;
    if (m_iArgument3 == EDatePartType.DP_DAY)
    {
	    sDatePartName = "DP_DAY";
    }
    else if (m_iArgument3 == EDatePartType.DP_MONTH)
    {
	    sDatePartName = "DP_MONTH";
    }
    else if (m_iArgument3 == EDatePartType.DP_QUARTER)
    {
	    sDatePartName = "DP_QUARTER";
    }
    else if (m_iArgument3 == EDatePartType.DP_WEEK)
    {
	    sDatePartName = "DP_WEEK";
    }
    else if (m_iArgument3 == EDatePartType.DP_YEAR)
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
    return "DateDiff";
  }

  /**
   * Both expressions must be set, because they are dereferenced without null checks. For d1, d2
   * and the year code the result is "DateDiff ( d1, d2, DP_YEAR ) ".
   */
  public StringBuffer toMDX()
  {
    StringBuffer sb = new StringBuffer();
    
    sb.append("DateDiff ( ");
    sb.append(m_oArgument1.toMDX());
    sb.append(", " + m_oArgument2.toMDX());
    sb.append(", " + getDatePartName());
    sb.append(" ) ");
    
    return sb;
  }

  public int getTermType()
  {
    return ETermType.DATEDIFF;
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
    return ENumericalFunctionType.DATEDIFF;
  }
}

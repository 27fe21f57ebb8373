/*
 * Models an MDX Avg call as a term-tree node with a required set, an optional numeric expression
 * and an INCLUDEEMPTY flag. toMDX prints these in that order. The setters for child terms make
 * this node their parent, so the tree can be walked upward.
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

public class Avg extends BaseTermImpl implements NumericalFunctionTerm
{
  private SetTerm m_oArgument1 = null;
  private NumericExprTerm m_oArgument2 = null;
  /**
   * This is false by default, so the INCLUDEEMPTY keyword appears only after setIncludeEmpty(true)
   * is called.
   */
  private boolean m_bIncludeEmpty = false;

  /**
   * The set must be non-null, because setParentTerm is called on it directly and toMDX
   * dereferences it.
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
   * A null expression is stored with no parent link and is skipped in the output.
   */
  public void setArgument2(NumericExprTerm net)
  {
    m_oArgument2 = net;
    if (m_oArgument2 != null)
    {
      net.setParentTerm(this);
    }
  }

  public NumericExprTerm getArgument2()
  {
    return m_oArgument2;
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
    return "Avg";
  }
  
  public StringBuffer toMDX()
  {
    StringBuffer sb = new StringBuffer();
    
    sb.append("Avg ( ");
    sb.append(m_oArgument1.toMDX());
    if (null != m_oArgument2)
    {
      sb.append(", " + m_oArgument2.toMDX());
    } 
    // The flag does not depend on the second argument. With no expression and a set that renders
    // as {S}, the text becomes "Avg ( {S}, INCLUDEEMPTY ) ".
    if (m_bIncludeEmpty)
    {
      sb.append(", INCLUDEEMPTY");
    } 
    sb.append(" ) ");    
    
    return sb;
  }
  
  public int getTermType()
  {
    return ETermType.AVG;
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
    return ENumericalFunctionType.AVG;
  }
}

/*
 * Builds the MDX text for a Substring call from one string argument and one or two numeric
 * arguments, each held as a child term. Each setter stores its argument and records this term as
 * that argument's parent. The third argument is optional and may stay null. toMDX renders the
 * arguments in order 1, 2, then 3 only when present, and the type getters return fixed codes that
 * classify the term as a string function.
 */
package oracle.essbasedcrt.mdx.stringfunctionimpl;

import oracle.essbasedcrt.mdx.EStringExprType;
import oracle.essbasedcrt.mdx.EStringFunctionType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.EValueExprType;
import oracle.essbasedcrt.mdx.NumericExprTerm;
import oracle.essbasedcrt.mdx.StringExprTerm;
import oracle.essbasedcrt.mdx.StringFunctionTerm;
import oracle.essbasedcrt.mdx.impl.BaseTermImpl;

/**
 * Class for Substring
 */
public class Substring extends BaseTermImpl
   implements StringFunctionTerm
{
   /**
    * Optional third argument; null selects the two-argument form.
    */
   private NumericExprTerm m_oArgument3 = null;
   private NumericExprTerm m_oArgument2 = null;
   private StringExprTerm m_oArgument1 = null;
   public void setArgument3(NumericExprTerm argument)
   {
      m_oArgument3 = argument;
      // Only this setter accepts null, so callers can omit or clear the third argument; the other
      // two setters need a non-null argument.
      if (argument != null)
      {
         argument.setParentTerm(this);
      }
   }

   public NumericExprTerm getArgument3()
   {
      return m_oArgument3;
   }

   public void setArgument2(NumericExprTerm argument)
   {
      m_oArgument2 = argument;
      argument.setParentTerm(this);
   }

   public NumericExprTerm getArgument2()
   {
      return m_oArgument2;
   }

   public void setArgument1(StringExprTerm argument)
   {
      m_oArgument1 = argument;
      argument.setParentTerm(this);
   }

   public StringExprTerm getArgument1()
   {
      return m_oArgument1;
   }

   /**
    * name of the function
    */
   public String getFunctionName()
   {
      return "Substring";
   }

   /**
    * Convert to MDX string
    * @return StringBuffer for the MDX string
    */
   public StringBuffer toMDX()
   {
      // The first and second arguments must be set before this is called, since both are rendered
      // unconditionally.
      StringBuffer sb = new StringBuffer();
      sb.append("Substring ( ");
      sb.append(m_oArgument1.toMDX());
      sb.append(", " + m_oArgument2.toMDX());
      // If the arguments render as A and B and there is no third, the result is "Substring ( A, B
      // ) ".
      if (m_oArgument3 != null)
      {
         sb.append(", " + m_oArgument3.toMDX());
      }
      sb.append(" ) ");
      return sb;
   }


   /**
    * Get term type
    */
   public int getTermType()
   {
      return ETermType.SUBSTRING;
   }

   /**
    * Get type of StringExpr term
    */
   public int getStringExprType()
   {
      return EStringExprType.STRINGFUNCTIONTERM;
   }

   /**
    * Get type of ValueExpr term
    */
   public int getValueExprType()
   {
      return EValueExprType.STRINGEXPRTERM;
   }

   /**
    * Get type of StringFunction term
    */
   public int getStringFunctionType()
   {
      return EStringFunctionType.SUBSTRING;
   }
}


/* end of file */

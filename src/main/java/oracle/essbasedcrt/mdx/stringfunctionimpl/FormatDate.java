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
 * Class for FormatDate
 */
public class FormatDate extends BaseTermImpl
   implements StringFunctionTerm
{
   private NumericExprTerm m_oArgument1 = null;
   private StringExprTerm m_oArgument2 = null;
   public void setArgument1(NumericExprTerm argument)
   {
      // The argument is stored before setParentTerm is called, so a null is kept and then throws
      // NullPointerException.
      m_oArgument1 = argument;
      argument.setParentTerm(this);
   }

   public NumericExprTerm getArgument1()
   {
      return m_oArgument1;
   }

   public void setArgument2(StringExprTerm argument)
   {
      m_oArgument2 = argument;
      argument.setParentTerm(this);
   }

   public StringExprTerm getArgument2()
   {
      return m_oArgument2;
   }

   /**
    * name of the function
    */
   public String getFunctionName()
   {
      return "FormatDate";
   }

   /**
    * Convert to MDX string
    * @return StringBuffer for the MDX string
    */
   public StringBuffer toMDX()
   {
      StringBuffer sb = new StringBuffer();
      // Both arguments must be set first, or toMDX throws NullPointerException. The numeric
      // argument goes first and the format string second.
      sb.append("FormatDate ( " + m_oArgument1.toMDX() + ", " + m_oArgument2.toMDX() + " ) ");
      return sb;
   }


   /**
    * Get term type
    */
   public int getTermType()
   {
      // The code values returned below are fixed per function class and tell the terms apart, so
      // no two classes should share them.
      return ETermType.FORMATDATE;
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
      return EStringFunctionType.FORMATDATE;
   }
}


/* end of file */

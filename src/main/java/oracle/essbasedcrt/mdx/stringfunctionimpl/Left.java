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
 * Class for Left
 */
public class Left extends BaseTermImpl
   implements StringFunctionTerm
{
   private NumericExprTerm m_oArgument2 = null;
   private StringExprTerm m_oArgument1 = null;
   public void setArgument2(NumericExprTerm argument)
   {
      // A null argument is stored before setParentTerm throws.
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
      return "Left";
   }

   /**
    * Convert to MDX string
    * @return StringBuffer for the MDX string
    */
   public StringBuffer toMDX()
   {
      StringBuffer sb = new StringBuffer();
      // The string argument goes first and the numeric count second, whatever order the setters
      // were called in. Both must be set first.
      sb.append("Left ( " + m_oArgument1.toMDX() + ", " + m_oArgument2.toMDX() + " ) ");
      return sb;
   }


   /**
    * Get term type
    */
   public int getTermType()
   {
      // These type codes must stay distinct from those of the other string functions.
      return ETermType.LEFT;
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
      return EStringFunctionType.LEFT;
   }
}


/* end of file */

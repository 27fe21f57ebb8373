package oracle.essbasedcrt.mdx.stringfunctionimpl;

import oracle.essbasedcrt.mdx.EStringExprType;
import oracle.essbasedcrt.mdx.EStringFunctionType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.EValueExprType;
import oracle.essbasedcrt.mdx.StringExprTerm;
import oracle.essbasedcrt.mdx.StringFunctionTerm;
import oracle.essbasedcrt.mdx.impl.BaseTermImpl;

/**
 * Class for LTrim
 */
public class LTrim extends BaseTermImpl
   implements StringFunctionTerm
{
   private StringExprTerm m_oArgument = null;
   public void setArgument(StringExprTerm argument)
   {
      // A null argument is stored and then throws on setParentTerm.
      m_oArgument = argument;
      argument.setParentTerm(this);
   }

   public StringExprTerm getArgument()
   {
      return m_oArgument;
   }

   /**
    * name of the function
    */
   public String getFunctionName()
   {
      return "LTrim";
   }

   /**
    * Convert to MDX string
    * @return StringBuffer for the MDX string
    */
   public StringBuffer toMDX()
   {
      StringBuffer sb = new StringBuffer();
      // Example: an argument rendering as "x" gives "LTrim ( x ) ". It throws if no argument was
      // set.
      sb.append("LTrim ( " + m_oArgument.toMDX() + " ) ");
      return sb;
   }


   /**
    * Get term type
    */
   public int getTermType()
   {
      // Every function class in this package has its own term type and string function type.
      return ETermType.LTRIM;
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
      return EStringFunctionType.LTRIM;
   }
}


/* end of file */

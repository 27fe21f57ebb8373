package oracle.essbasedcrt.mdx.stringfunctionimpl;

import java.util.ArrayList;
import java.util.Iterator;

import oracle.essbasedcrt.mdx.EStringExprType;
import oracle.essbasedcrt.mdx.EStringFunctionType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.EValueExprType;
import oracle.essbasedcrt.mdx.StringExprTerm;
import oracle.essbasedcrt.mdx.StringFunctionTerm;
import oracle.essbasedcrt.mdx.impl.BaseTermImpl;

/**
 * Class for Concat
 */
public class Concat extends BaseTermImpl
   implements StringFunctionTerm
{
   /**
    * Arguments are kept in insertion order, and toMDX emits them in that same order.
    */
   private ArrayList<StringExprTerm> m_oArgumentList = null;
   public Concat()
   {
      m_oArgumentList = new ArrayList<StringExprTerm> ();
   }

   /**
    * Sets this term as the argument's parent, so a null argument throws here before it is
    * stored... actually the add happens first, so a null is stored and then throws.
    */
   public void addArgument(StringExprTerm argument)
   {
      m_oArgumentList.add(argument);
      argument.setParentTerm(this);
   }

   /**
    * Returns the live list, so callers that add to it directly skip the parent link that
    * addArgument sets.
    */
   public ArrayList<StringExprTerm> getArgumentList()
   {
      return m_oArgumentList;
   }

   /**
    * name of the function
    */
   public String getFunctionName()
   {
      return "Concat";
   }

   /**
    * Convert to MDX string
    * @return StringBuffer for the MDX string
    */
   public StringBuffer toMDX()
   {
      StringBuffer sb = new StringBuffer();
      sb.append("Concat ( ");
      Iterator<StringExprTerm> iter = m_oArgumentList.iterator();
      // Assumes at least one argument; an empty list makes next() throw NoSuchElementException.
      StringExprTerm argument = iter.next();
      sb.append(argument.toMDX());
      while (iter.hasNext())
      {
         argument = iter.next();
         // Example: arguments "a" and "b" give "Concat ( a, b ) ".
         sb.append(", " + argument.toMDX());
      }
      sb.append(" ) ");
      return sb;   
   }


   /**
    * Get term type
    */
   public int getTermType()
   {
      return ETermType.CONCAT;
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
      return EStringFunctionType.CONCAT;
   }
}


/* end of file */

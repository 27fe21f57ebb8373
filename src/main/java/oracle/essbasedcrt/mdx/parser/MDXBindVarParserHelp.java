/*
 * Static helpers behind a bind-variable MDX parser. resolveIDList takes the dotted identifier the
 * lexer has buffered and turns it into a parser token plus a semantic value in the parser's
 * yylval. It tries, in a fixed order, the lexer's symbol lists, the parser's bind variable map,
 * and the cube's metadata: dimensions, members, UDAs, alias tables, generation and level names,
 * and literal property names. The parser's pending identifier kind steers each lookup, and the
 * declaring kinds add new names to the lexer's symbol lists so that later identifiers can resolve
 * to them. The create and add methods build query term objects from parts the parser has already
 * produced. loadDimensions runs a rewritten copy of a parsed query against the cube and stores, on
 * each axis term and on the slicer term, the dimension names the result reports for it.
 */
package oracle.essbasedcrt.mdx.parser;

import com.essbase.api.base.EssException;
import com.essbase.api.base.IEssIterator;
import com.essbase.api.dataquery.IEssCubeView;
import com.essbase.api.dataquery.IEssMdAxis;
import com.essbase.api.dataquery.IEssMdDataSet;
import com.essbase.api.dataquery.IEssMdMember;
import com.essbase.api.dataquery.IEssOpMdxQuery;
import com.essbase.api.datasource.IEssCube;
import com.essbase.api.metadata.IEssDimension;
import com.essbase.api.metadata.IEssGeneration;
import com.essbase.api.metadata.IEssLevel;
import com.essbase.api.metadata.IEssMember;
import com.essbase.api.metadata.IEssMemberSelection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import oracle.essbasedcrt.adapter.BindVariableDef;
import oracle.essbasedcrt.mdx.BaseTerm;
import oracle.essbasedcrt.mdx.ConditionalResultTerm;
import oracle.essbasedcrt.mdx.DimensionTerm;
import oracle.essbasedcrt.mdx.ELiteralPropSpecType;
import oracle.essbasedcrt.mdx.MemberTerm;
import oracle.essbasedcrt.mdx.NumericExprTerm;
import oracle.essbasedcrt.mdx.PropertySpecTerm;
import oracle.essbasedcrt.mdx.PropertyTerm;
import oracle.essbasedcrt.mdx.SearchConditionTerm;
import oracle.essbasedcrt.mdx.SetTerm;
import oracle.essbasedcrt.mdx.SlicerTerm;
import oracle.essbasedcrt.mdx.ValueExprTerm;
import oracle.essbasedcrt.mdx.booleanfunctionimpl.In;
import oracle.essbasedcrt.mdx.impl.AliasTablePropSpecTermImpl;
import oracle.essbasedcrt.mdx.impl.AxisTermImpl;
import oracle.essbasedcrt.mdx.impl.BooleanOperatorTermImpl;
import oracle.essbasedcrt.mdx.impl.CalculatedMemberTermImpl;
import oracle.essbasedcrt.mdx.impl.CoalesceEmptyTermImpl;
import oracle.essbasedcrt.mdx.impl.ConditionalOperatorTermImpl;
import oracle.essbasedcrt.mdx.impl.DimLiteralTermImpl;
import oracle.essbasedcrt.mdx.impl.DimPrefixPropertyTermImpl;
import oracle.essbasedcrt.mdx.impl.DimPropSpecTermImpl;
import oracle.essbasedcrt.mdx.impl.DoubleLiteralTermImpl;
import oracle.essbasedcrt.mdx.impl.FromTermImpl;
import oracle.essbasedcrt.mdx.impl.IfExprTermImpl;
import oracle.essbasedcrt.mdx.impl.IntLiteralTermImpl;
import oracle.essbasedcrt.mdx.impl.LiteralPropSpecTermImpl;
import oracle.essbasedcrt.mdx.impl.MemberListTermImpl;
import oracle.essbasedcrt.mdx.impl.MemberLiteralTermImpl;
import oracle.essbasedcrt.mdx.impl.MemberPrefixPropertyTermImpl;
import oracle.essbasedcrt.mdx.impl.MemberRefTermImpl;
import oracle.essbasedcrt.mdx.impl.NamedSetTermImpl;
import oracle.essbasedcrt.mdx.impl.NonPrefixPropertyTermImpl;
import oracle.essbasedcrt.mdx.impl.NumericalOperator1TermImpl;
import oracle.essbasedcrt.mdx.impl.NumericalOperator2TermImpl;
import oracle.essbasedcrt.mdx.impl.QueryTermImpl;
import oracle.essbasedcrt.mdx.impl.SampleCaseTermImpl;
import oracle.essbasedcrt.mdx.impl.SampleWhenTermImpl;
import oracle.essbasedcrt.mdx.impl.SearchedCaseTermImpl;
import oracle.essbasedcrt.mdx.impl.SearchedWhenTermImpl;
import oracle.essbasedcrt.mdx.impl.SelectTermImpl;
import oracle.essbasedcrt.mdx.impl.SetResultTermImpl;
import oracle.essbasedcrt.mdx.impl.StringLiteralTermImpl;
import oracle.essbasedcrt.mdx.impl.UDAPropSpecTermImpl;
import oracle.essbasedcrt.mdx.impl.ValueExprResultTermImpl;
import oracle.essbasedcrt.mdx.impl.WhereTermImpl;
import oracle.essbasedcrt.mdx.impl.WithTermImpl;
import oracle.essbasedcrt.mdx.mathematicalfunctionimpl.Abs;
import oracle.essbasedcrt.mdx.mathematicalfunctionimpl.Exp;
import oracle.essbasedcrt.mdx.memberfunctionimpl.FirstChild;
import oracle.essbasedcrt.mdx.memberfunctionimpl.Parent;
import oracle.essbasedcrt.mdx.numericalfunctionimpl.Avg;
import oracle.essbasedcrt.mdx.numericalfunctionimpl.Max;
import oracle.essbasedcrt.mdx.tuplefunctionimpl.CurrentTuple;
import oracle.essbasedcrt.mdx.tuplefunctionimpl.Item;

public class MDXBindVarParserHelp
{
	/**
	 * Runs the text from rewriteMDXQuery in a cube view and records the dimension names of each
	 * result axis. Each non-slicer axis gets a fresh list. When the parsed query has a WHERE
	 * slicer, the last result axis goes to the slicer term, because the rewrite moved the slicer
	 * into the final axis; the other axes go to the select axis terms by position. Any
	 * EssException, including one from closing the view, is rethrown wrapped in a
	 * RuntimeException.
	 */
	public static void loadDimensions(QueryTermImpl query, IEssCube cube)
	{
		// The text is built before the view is opened, so an empty or malformed query term fails
		// without a view to close.
		String mdxQuery = rewriteMDXQuery(query);
		IEssMdDataSet mddata;
		IEssCubeView cv = null;
		try 
		{
			cv = cube.openCubeView("MDX Query"); 
			IEssOpMdxQuery op = cv.createIEssOpMdxQuery();
			op.setQuery 
			(false, true, mdxQuery, false, 
				IEssOpMdxQuery.EEssMemberIdentifierType.NAME);
			cv.performOperation(op);
			mddata = cv.getMdDataSet();
			// Axes arrive in result order, and that position is what maps each one back to a
			// select axis term below.
			IEssMdAxis[] axes = mddata.getAllAxes();
			SelectTermImpl select = query.getSelectTerm();
			int nAxes = axes.length;
			String dimName = null; 
			ArrayList<String> dimList = null;
      IEssMdMember []dims = null;
      WhereTermImpl where = query.getWhereTerm();
      SlicerTerm slicerTerm = null;
      if( where!= null )
      	slicerTerm = where.getSlicerTerm();
      AxisTermImpl axisTerm = null;
      boolean hasSlicer = false;
			for(int axisInd = 0; axisInd < nAxes; axisInd++)
			{
				dimList = new ArrayList<String>();
				// An axis that the data set flags as slicer is skipped and sets hasSlicer, so
				// every later axis maps one index lower. For example, result axes [slicer, A, B]
				// with no WHERE slicer fill select axis terms 0 and 1.
				if(axes[axisInd].isSlicerAxis())
				{
					hasSlicer = true;
					continue;
				}
				dims = axes[axisInd].getAllDimensions();
				int count = dims.length;
				for(int i = 0; i < count; i++)
				{
					dimName = dims[i].getName();
					dimList.add(dimName);
				}
				// With two select axes and a slicer, the rewritten query returns axes 0, 1 and 2.
				// Axes 0 and 1 fill select axis terms 0 and 1, and axis 2 carries the slicer's
				// dimensions.
				if(slicerTerm != null && axisInd == nAxes - 1)
				{
					slicerTerm.setDimensions(dimList);
				}
				else
				{
					int axisIndex = axisInd;
					if(hasSlicer) axisIndex = axisInd - 1;
					axisTerm = select.getAxisTerm(axisIndex);
					axisTerm.setDimensions(dimList);
				}
			}
		} 
		catch (EssException x) 
		{
			throw new RuntimeException(x);
		}
		finally
		{
			// The view is closed whether the query succeeded or threw. A failure while closing is
			// wrapped and thrown as well.
			if(cv != null)
			{
				try
				{
					cv.close();
				}
				catch (EssException x)
				{
					throw new RuntimeException(x);
				}
			}
		}
	}
	
	
	/**
	 * Builds the query text that loadDimensions sends: the WITH part as it stands, then the
	 * select, then the FROM part. The WHERE clause itself is never appended. When a slicer exists,
	 * the slicer is added as one more axis, numbered after the existing ones, so that its
	 * dimensions come back as an ordinary axis. For example, axis terms a0 and a1 with slicer s
	 * give "SELECT a0, a1, s ON AXIS (2)" followed by the FROM text.
	 */
	static String rewriteMDXQuery(QueryTermImpl query)
	{
		WithTermImpl with = query.getWithTerm();
		SelectTermImpl select = query.getSelectTerm();
		FromTermImpl from = query.getFromTerm();
		WhereTermImpl where = query.getWhereTerm();
		StringBuffer finalMDX = new StringBuffer();
		AxisTermImpl at;
		
		// A null WITH or FROM part is left out, while the select term is required on every path.
		if(with != null) finalMDX.append(with.toMDX());
		
		if(where != null)
		{
			SlicerTerm slicer = where.getSlicerTerm();			
			if(slicer != null)
			{
				finalMDX.append("\n");
				finalMDX.append("SELECT ");
				
				// With no axis list, the slicer alone becomes axis 0. Otherwise the list must hold
				// at least one axis term, because its first element is read without a hasNext
				// check.
				ArrayList<AxisTermImpl> axisList = select.getAxisTerms();
				if(axisList != null)
				{
					int axisCount = axisList.size();
					Iterator<AxisTermImpl> iter = axisList.iterator(); 
					at = iter.next();
					finalMDX.append(at.toMDX());
					while(iter.hasNext())
					{
						finalMDX.append(", ");
						at = iter.next();
						finalMDX.append(at.toMDX());
					}
					finalMDX.append(", ");
					finalMDX.append(slicer.toMDX());
					// axisCount equals the number of select axes, which is exactly the next free
					// axis index because axes count from zero.
					finalMDX.append(" ON AXIS (" + axisCount + ")" );
				}
				else
				{
					finalMDX.append(slicer.toMDX());
					finalMDX.append(" ON AXIS ( 0 )");
				}
			}
			else
				finalMDX.append(select.toMDX());					
		}
		else
			finalMDX.append(select.toMDX());
		
		if(from != null) finalMDX.append(from.toMDX());
		
		return finalMDX.toString();
	}


	/**
	 * Returns the given text unchanged when the cube reports it as a valid member, else null. An
	 * EssException also counts as "not a member". resolveIDList uses this both for single names
	 * and for whole dotted, bracketed texts such as "[Market].[East]".
	 */
	static String getMember(IEssCube cube, String member)
	{
		String memberName = null;
		
	  try 
	  {
	    boolean isValid = cube.isValidMember(member);
	    if (isValid)
	    {
	      memberName = member;
	    }
	  } 
	  catch (EssException x) 
	  {
	  	memberName = null;
	  }
	  
	  return memberName;

	}
	
	
	/**
	 * Like the two-argument form, but returns the name as the cube's member object gives it and
	 * writes that member's dimension name into dimA[0]. dimA must have at least one slot. On an
	 * invalid name or an EssException, both the result and dimA[0] end up null, which
	 * resolveIDList relies on to detect a first part that is not a member.
	 */
	static String getMember(IEssCube cube, String member, String[] dimA)
	{
		String memberName = null;
		String dimName = null;
		
	  try 
	  {
	    boolean isValid = cube.isValidMember(member);
	    if (isValid)
	    {
	    	IEssMember mbr = cube.getMember(member);
	      memberName = mbr.getName();
	      dimName = mbr.getDimensionName();
	    }
	  } 
	  catch (EssException x) 
	  {
	  	memberName = null;
	  }
	  
	  // The slot is written on every path, so any value the caller left in it is overwritten.
	  dimA[0] = dimName;
	  
	  return memberName;
	}
	
	/**
	 * Returns the cube's own spelling of the dimension name, or null when no dimension matches or
	 * the lookup throws.
	 */
	static String getDimension(IEssCube cube, String dimension)
	{
		String dimName = null;
		
	  try 
	  {
	    IEssDimension dim = cube.getDimension(dimension);
	    if(dim != null)
	      dimName = dim.getName();
	  }
	  catch (EssException x) 
	  {
	  }
	  
	  return dimName;
	}

	/**
	 * Returns true only for a found dimension whose tag is 6. An EssException leaves the result
	 * false.
	 */
	static boolean isAttributeDimension(IEssCube cube, String dimension)
	{
		boolean isAttr = false;
		
	  try 
	  {
	    IEssDimension dim = cube.getDimension(dimension);
	    if(dim != null)
	    {
	    	// Tag 6: attribute dimension
	    	if(dim.getTag().intValue() == 6)
	    		isAttr = true;
	    }
	  }
	  catch (EssException x) 
	  {
	  }
	  
	  return isAttr;
	}
	
	/**
	 * Scans the UDA lists of the cube's dimensions for udaName, ignoring case, and stops at the
	 * first match. A member selection is opened for the UDA lookups and closed in the finally
	 * block. An EssException ends the scan, and the method then returns false, because the flag is
	 * set only just before the loops exit.
	 */
	static boolean isUDA(IEssCube cube, String udaName)
	{
	  boolean isUDA = false;
		IEssMemberSelection mbrSel = null;
		
		try 
		{
			mbrSel = cube.openMemberSelection("Sample member selection");
			IEssIterator iter = cube.getDimensions();
			int count = iter.getCount();
			IEssDimension dim = null;
			String[] udas = null;
			int len = 0;
			int l = 0;
			for(int i = 0; i < count; i++)
			{
				dim = (IEssDimension)iter.getAt(i);
				// Tag 6 is the attribute tag tested in isAttributeDimension; tag 7 is skipped as
				// well. Names listed only on such dimensions therefore do not count as UDAs.
				if(dim.getTag().intValue() == 6 ||
					dim.getTag().intValue() == 7 )
					continue;
				udas = mbrSel.getDimensionUDAs(dim.getName());
				len = udas.length;
				for(l = 0; l < len; l++)
				{
					if( udaName.equalsIgnoreCase(udas[l]) )
					{
						isUDA = true;
						break;
					}
				}
				if( isUDA ) break;
			}
            // The selection is closed in the finally block, also on an exception.
            
            return isUDA;

		} 
		catch (EssException x) 
		{
			
		}
		finally
		{
			if(mbrSel != null)
			{
				try
				{
					mbrSel.close();
				}
				catch (EssException x)
				{
				}
			}
		}
		
		return(isUDA);
	}
	
	
	/**
	 * Reports whether layerName, ignoring case, names a generation or a level of any dimension not
	 * tagged 7. For each dimension the generations are checked before the levels, and the scan
	 * stops at the first match. Unlike isUDA, dimensions tagged 6 are included. An EssException is
	 * printed to standard error, and the flag found so far is returned.
	 */
	static boolean isGenLev(IEssCube cube, String layerName)
	{
		boolean isGenLev = false;
		IEssMemberSelection mbrSel = null;
		
		try 
		{
			mbrSel = cube.openMemberSelection("Sample member selection");
			IEssIterator iter = cube.getDimensions();
			int count = iter.getCount();
			IEssDimension dim = null;
			String dimName = null;
			IEssIterator gens = null;
			int genCount = 0;
			IEssGeneration gen = null;
			IEssIterator levs = null;
			int levCount = 0;
			IEssLevel lev = null;
			for(int i = 0; i < count; i++)
			{
				dim = (IEssDimension)iter.getAt(i);
				dimName = dim.getName();
				if(dim.getTag().intValue() == 7 )
				continue;
				gens = mbrSel.getDimensionGenerations(dimName);
				genCount = gens.getCount();
				for(int g = 0; g < genCount; g++)
				{
					gen = (IEssGeneration)gens.getAt(g);
					if(gen.getName().equalsIgnoreCase(layerName))
					{
						isGenLev = true;
						break;
					}
				}
				if(isGenLev) 
					break;
				// Levels are read only when none of this dimension's generations matched, because
				// a generation match has already broken out of the loop.
				levs = mbrSel.getDimensionLevels(dimName);
				levCount = levs.getCount();
				for(int l = 0; l < levCount; l++)
				{
					lev = (IEssLevel)levs.getAt(l);
					if(lev.getName().equalsIgnoreCase(layerName))
					{
						isGenLev = true;
						break;
					}
				}
				if(isGenLev) 
					break;
			}
		} 
		catch (EssException x) 
		{
			System.err.println("Error: isGenLev(IEssCube cube, String layerName) " + x.getMessage());
		}
		finally
		{
			if(mbrSel != null)
			{
				try
				{
					mbrSel.close();
				}
				catch (EssException x)
				{
					System.err.println("Error: isGenLev(IEssCube cube, String layerName) " + x.getMessage());
				}
			}
		}
		
		return(isGenLev);
	}
	
	/**
	 * Compares aliasTable, ignoring case, against every alias table name of the cube. The loop
	 * runs through all names even after a match. An EssException from fetching the names leaves
	 * the result false.
	 */
	static boolean isAliasTable(IEssCube cube, String aliasTable)
	{
		boolean isAliasTable = false;
		
		try 
		{
			String[] aliasTables = cube.getAliasTableNames();
			int count = aliasTables.length;
			for(int i = 0; i < count; i++)
			{
				if( aliasTables[i].equalsIgnoreCase(aliasTable) )
					isAliasTable = true;
			}
		} 
		catch (EssException x)
		{
			
		}
		
		return(isAliasTable);
	}
	
	/**
	 * The four is...Ref methods share one shape: a case-insensitive linear scan of one of the
	 * lexer's symbol lists, returning false when the list is null or empty. resolveSymbol adds to
	 * these lists as names are declared: set refs for SET_E, member refs for CALCULATED_MEMBER_E,
	 * named member refs for NAMED_MEMBER_E and named tuple refs for NAMED_TUPLE_E.
	 */
	static boolean isSetRef(MDXBindVarLexer lexer, String setName)
	{
		boolean isSetRef = false;
		ArrayList<String> setRefs = lexer.getSetRefs();
		if( setRefs != null )
		{
			Iterator<String> setRefsIt = setRefs.iterator();
			String setName1 = null;
			while( setRefsIt.hasNext() )
			{
				setName1 = setRefsIt.next();
				if( setName1.equalsIgnoreCase(setName) )
				{
					isSetRef = true;
					break;
				}
			}
		}
		
		return(isSetRef);
	}
	
	/**
	 * Member refs hold calculated member names keyed by their last part, so a declared
	 * "[Measures].[Ratio]" is found here by "Ratio", or by "ratio".
	 */
	static boolean isMemberRef(MDXBindVarLexer lexer, String memberName)
	{
		boolean isMemberRef = false;
		ArrayList<String> memberRefs = lexer.getMemberRefs();
		if( memberRefs != null )
		{
			Iterator<String> memberRefsIt = memberRefs.iterator();
			String memberName1 = null;
			while( memberRefsIt.hasNext() )
			{
				memberName1 = memberRefsIt.next();
				if( memberName1.equalsIgnoreCase(memberName) )
				{
					isMemberRef = true;
					break;
				}
			}
		}
		
		return(isMemberRef);
	}
	
	/**
	 * The list scanned here is the one resolveSymbol fills for NAMED_MEMBER_E declarations; it is
	 * keyed by the unbracketed name.
	 */
	static boolean isNamedMemberRef(MDXBindVarLexer lexer, String memberName)
	{
		boolean isNamedMemberRef = false;
		ArrayList<String> namedMemberRefs = lexer.getNamedMemberRefs();
		if( namedMemberRefs != null )
		{
			Iterator<String> memberRefsIt = namedMemberRefs.iterator();
			String memberName1 = null;
			while( memberRefsIt.hasNext() )
			{
				memberName1 = memberRefsIt.next();
				if( memberName1.equalsIgnoreCase(memberName) )
				{
					isNamedMemberRef = true;
					break;
				}
			}
		}
		
		return(isNamedMemberRef);
	}
	
	/**
	 * The list scanned here is the one resolveSymbol fills for NAMED_TUPLE_E declarations; it is
	 * keyed by the unbracketed name.
	 */
	static boolean isNamedTupleRef(MDXBindVarLexer lexer, String tupleName)
	{
		boolean isNamedTupleRef = false;
		ArrayList<String> namedTupleRefs = lexer.getNamedTupleRefs();
		if( namedTupleRefs != null )
		{
			Iterator<String> tupleRefsIt = namedTupleRefs.iterator();
			String tupleName1 = null;
			while( tupleRefsIt.hasNext() )
			{
				tupleName1 = tupleRefsIt.next();
				if( tupleName1.equalsIgnoreCase(tupleName) )
				{
					isNamedTupleRef = true;
					break;
				}
			}
		}
		
		return(isNamedTupleRef);
	}
	
	
	/**
	 * The set, named member, named tuple and calculated member kinds mean the parser expects a new
	 * name to be defined, and such a name must not also resolve to a cube object.
	 */
	static void checkSYMConflict(MDXBindVarLexer lexer, String idListString)
	{
		// Callers in this class invoke this right after a name matched a cube object or a literal
		// property. They pass the bracketed identifier text, which is used only in the exception
		// message.
		MDXBindVarParser yyparser = lexer.getParser();
        int nonResolvedID = yyparser.getNonResolvedIDType();
        // A name that is being defined must not clash with an existing symbol
        if( ( nonResolvedID == MDXParser.SET_E ) ||
        		( nonResolvedID == MDXParser.NAMED_MEMBER_E ) ||
        		( nonResolvedID == MDXParser.CALCULATED_MEMBER_E ) ||
        		( nonResolvedID == MDXParser.NAMED_TUPLE_E ) 
        		)
        	throw new RuntimeException("SYM Conflict!!!" + idListString);
	}
	
	/**
	 * Resolves a name against the symbols gathered so far, or records it as a new symbol. symName
	 * is the bracketed text handed to the parser, and symName1 is the unbracketed key used for
	 * lookup. NO_NEED_RESOVLE looks the name up and returns -1 when nothing matches. The declaring
	 * kinds register the name and return the generic identifier token ID.
	 */
	static short resolveSymbol(MDXBindVarLexer lexer, String symName, String symName1)
	{
		// -1 is returned when NO_NEED_RESOVLE finds no match, and resolveIDList then goes on to
		// the cube lookups.
		short token = -1;
		MDXBindVarParser yyparser = lexer.getParser();
        int nonResolvedID = yyparser.getNonResolvedIDType();
        switch( nonResolvedID )
        {
        	// The lists are tried in the order member, set, named member, named tuple, so a key
        	// present in more than one list resolves to the first of these. yylval is set only on
        	// a match.
        	case MDXParser.NO_NEED_RESOVLE:
        		if( isMemberRef(lexer, symName1) )
        		{
        			token = MDXParser.MEMBER_REF_LITERAL;
        			yyparser.yylval = new MDXBindVarParserVal(symName);
        		}
        		else if( isSetRef(lexer, symName1) )
        		{
        			token = MDXParser.SET_REF_LITERAL;
        			yyparser.yylval = new MDXBindVarParserVal(symName);
        		}
                else if( isNamedMemberRef(lexer, symName1) )
                {
                	token = MDXParser.NAMED_MEMBER_REF_LITERAL;
                	yyparser.yylval = new MDXBindVarParserVal(symName);
                }
                else if( isNamedTupleRef(lexer, symName1) )
                {
                	token = MDXParser.NAMED_TUPLE_REF_LITERAL;
                	yyparser.yylval = new MDXBindVarParserVal(symName);
                }
                break;
        		
        	// Each declaring kind adds the key to its own list and returns ID with the bracketed
        	// text, so a later NO_NEED_RESOVLE lookup of the same key yields the matching
        	// reference token. For example, a set declared as "[Top]" is stored as "Top", and a
        	// later "[top]" returns SET_REF_LITERAL because the scan ignores case.
        	case MDXParser.SET_E:
        		lexer.addSetRef(symName1);
                token = MDXParser.ID;
                lexer.getParser().yylval = new MDXBindVarParserVal(symName);
                break;
        		
        	case MDXParser.CALCULATED_MEMBER_E:
        		lexer.addmemberRef(symName1);
                token = MDXParser.ID;
                lexer.getParser().yylval = new MDXBindVarParserVal(symName);
                break; 
                
            case MDXParser.NAMED_MEMBER_E:
            	lexer.addNamedMemberRef(symName1);
                token = MDXParser.ID;
                lexer.getParser().yylval = new MDXBindVarParserVal(symName);
                break;
                
            case MDXParser.NAMED_TUPLE_E:
            	lexer.addNamedTupleRef(symName1);
                token = MDXParser.ID;
                lexer.getParser().yylval = new MDXBindVarParserVal(symName);
                break;
                
            // Any other pending kind, such as EVERYCUBE_E or STR_E, is rejected with its numeric
            // kind in the message.
            default:
            	throw new RuntimeException("Not supported!!!" + nonResolvedID + ": " + symName);
        }
            
        return token;
	}
	
	/**
	 * Joins the parts with dots in list order, so ["[Market]", "[East]"] gives "[Market].[East]".
	 * The list must hold at least one part: the first element is read without a hasNext check, and
	 * on an empty list the iterator throws NoSuchElementException.
	 */
	static String convertIDListToString(ArrayList<String> idList)
	{
        String idListString = null;
        Iterator<String> iterS = idList.iterator();
        StringBuffer idsb = new StringBuffer();
        String idS = iterS.next();		        	
        idsb.append(idS);
        while(iterS.hasNext())
        {
            idsb.append(".");
            idS = iterS.next();
            idsb.append(idS);
        }
        idListString = idsb.toString();
		
		return idListString;
	}
	
	/**
	 * Strips each part's outer brackets in place and unescapes it. Every part must be non-empty,
	 * because charAt(0) is read. A part starting with '[' loses its first and last characters,
	 * whatever the last one is.
	 */
	static void removeSBracketFromIDList(ArrayList<String> idList)
	{
		char c;
		 
		int len = idList.size();
		for(int i = 0; i < len; i++)
		{
			String id = idList.get(i);
			String undelimited = id;
			if(id.charAt(0) == '[')
				undelimited = id.substring(1, id.length() - 1);
			
			int slen = undelimited.length();
			StringBuffer sb = new StringBuffer(slen);
			for(int i1 = 0; i1 < slen; i1++)
			{
				c = undelimited.charAt(i1);
				// Any ']' is taken as the first half of an escaped pair: one ']' is kept and the
				// next character is skipped. For example, "[A]]B]" becomes "A]]B" after the outer
				// cut, and then "A]B".
				if(c == ']')
				{
					sb.append(']');
					i1++;
				}
				else
					sb.append(undelimited.charAt(i1));
			}
			idList.set(i, sb.toString());
		}
	}
	
	/**
	 * Applies the same bracket stripping and "]]" unescaping as removeSBracketFromIDList to a
	 * single string and returns the result. oString must be non-empty.
	 */
	static String removeSBracketFromString(String oString)
	{
		String newString = oString;
		char c;
		
		if( oString.charAt(0) == '[' )
			newString = oString.substring(1, oString.length() - 1);
		
		int slen = newString.length();
		StringBuffer sb = new StringBuffer(slen);
		for(int i1 = 0; i1 < slen; i1++)
		{
			c = newString.charAt(i1);
			if(c == ']')
			{
				sb.append(']');
				i1++;
			}
			else
				sb.append(newString.charAt(i1));
			
		}
		newString = sb.toString();
		
		return(newString);
	}
	
	
	// Returns the parser token for the identifier list buffered in the lexer
	static short resolveIDList(MDXBindVarLexer lexer)
	{
        // Works on copies because the lexer's list is cleared right away, which leaves it empty
        // for the next identifier. idListSquare keeps the brackets for yylval and messages, while
        // idList holds the bare names used for cube and symbol lookups.
        ArrayList<String> m_idList = lexer.getIDList();
        MDXBindVarParser m_yyparser = lexer.getParser();
        IEssCube m_oCube = m_yyparser.getCube();
                
        ArrayList<String> idList = new ArrayList<String>(m_idList);
        ArrayList<String> idListSquare = new ArrayList<String>(m_idList);
        m_idList.clear();
        
        String idListStringSquare;
        
        // For example, parts ["[Year]", "[Qtr1]"] give idListStringSquare "[Year].[Qtr1]" and
        // leave idList as ["Year", "Qtr1"].
        idListStringSquare = convertIDListToString(idListSquare);
        // Remove the brackets
        removeSBracketFromIDList(idList);
        
        int nonResolvedID = m_yyparser.getNonResolvedIDType();
        int idCount = idList.size();
        short token = -1;
        
        int parserFlag = m_yyparser.getParserFlag();
        
        // The first switch either checks the part count for the pending kind or answers at once.
        // EVERYCUBE_E and MEMBER_VALID_E return ID with the whole bracketed text and reset the
        // lexer's dot-unput flag, without any cube check. CUBE_VALID_E always throws. The set,
        // named member and named tuple kinds need exactly one part, and a calculated member name
        // needs at least two. NO_NEED_RESOVLE and any kind not listed fall through to the count
        // switch.
        switch( nonResolvedID )
        {
        	case MDXParser.NO_NEED_RESOVLE:
        		break;
        		
        	case MDXParser.EVERYCUBE_E:
        		m_yyparser.yylval = new MDXBindVarParserVal(idListStringSquare);
        		lexer.setDotIsUnput(false);
                return MDXParser.ID;
        	
        	case MDXParser.CUBE_VALID_E:
        		throw new RuntimeException("Not supported!!! " + idListStringSquare );
        		
        	case MDXParser.SET_E:
        	case MDXParser.NAMED_MEMBER_E:
        	case MDXParser.NAMED_TUPLE_E:
        		if(idCount != 1)
        			throw new RuntimeException("Invalid Set Name it should contain only one identifier: " + idListStringSquare);
        		break;
        		
        	case MDXParser.CALCULATED_MEMBER_E:
        		if( idList.size() == 1 )
        			throw new RuntimeException("Invalid CaculatedMember Name it should contains two identifiers: " + idListStringSquare);
        		break;
        		
        	case MDXParser.MEMBER_VALID_E:
        		m_yyparser.yylval = new MDXBindVarParserVal(idListStringSquare);
        		lexer.setDotIsUnput(false);
                return MDXParser.ID;
        }
        
        // The second switch chooses by part count: one part, exactly two parts, or three or more.
        switch( idCount )
    	{
    		case 1:
    		{
    			String bindVar = idList.get(0);
    			// A single part wrapped in percent signs is treated as a bind variable whatever
    			// the pending kind, and its declared type in the parser's map picks the token.
    			// "Integer" gives INTEGER_LITERAL, "Set" gives SET_REF_LITERAL, "Member" gives
    			// NAMED_MEMBER_REF_LITERAL, and any other type throws. yylval holds the name with
    			// its percent signs, for example "%Qty%".
    			if( bindVar.startsWith("%") && bindVar.endsWith("%") )
    			{
    				HashMap vMap = m_yyparser.getBindVariableMap();
    				String bType = getBindVariableType( bindVar, vMap );
    				m_yyparser.setIsBindVar(true);
    				m_yyparser.yylval = new MDXBindVarParserVal(bindVar);
    				// The type strings are compared with equals, so they must match these
    				// spellings exactly, including case.
    				if( bType.equals("Integer") )
    					token = MDXParser.INTEGER_LITERAL;
    				else if( bType.equals("Set") )
    					token = MDXParser.SET_REF_LITERAL;
    				else if( bType.equals("Member") )
    					token = MDXParser.NAMED_MEMBER_REF_LITERAL;
    				else
    					throw new RuntimeException( "The bind variable type!!! " + bType + 
    							"!!!does not support");
    				break;
    			}
    			switch( nonResolvedID )
    	        {
    	        	case MDXParser.NO_NEED_RESOVLE:
    	        		// Either Attribute Member, Member from slicerAxis, or Member from Query defined Calc Member
    	        		// Use member refs list to find it out.
    	        		token = resolveSymbol( lexer, idListSquare.get(0), idList.get(0) );
    	                // On a symbol match, the token from resolveSymbol is kept and returned
    	                // after the switches. Otherwise the name is tried, in order, as a literal
    	                // property, a dimension, a member, a UDA, an alias table name, and a
    	                // generation or level name. The first hit decides the token, and a name
    	                // that matches none of them throws.
    	                if( token != MDXParser.SET_REF_LITERAL &&
    	                	          token != MDXParser.MEMBER_REF_LITERAL &&
    	                    token != MDXParser.NAMED_MEMBER_REF_LITERAL &&
    	                    		          token != MDXParser.NAMED_TUPLE_REF_LITERAL )
    	                {
    	               	    // Not a set, Member created from Set or not a Member from slicerAxis, or not a Member from calculated Member...
    	                	// Should be Dimension, Member(Attribute) or Property or Literal Property
    	        
    	            	    token = checkIfLiteralProperty(lexer, idList.get(0), idListSquare);
           	                // checkIfLiteralProperty has already stored a LiteralPropSpecTermImpl
           	                // in yylval, for example for "MEMBER_NAME".
           	                if( token == MDXParser.PROPERTYSPECTERM )
     	                    	return token;
    	            	    // See if it is a dimension
    	                    String dim = getDimension(m_oCube, idList.get(0));
    	                    boolean isAttDim = isAttributeDimension(m_oCube, dim);
                        
    	                    // A dimension name wins over a member of the same name because the
    	                    // dimension is tested first.
    	                    if( dim != null )
    	                    {
    	                    	// Check the SYM table conflict
    	                    	checkSYMConflict( lexer, idListStringSquare );
    	                    	// Pure Attribute Dimension Name as a property, CurrentMember Attribute property
    	                    	if( parserFlag == MDXParser.DIMENSION_PARSER && isAttDim && !lexer.getDotIsUnput() )
    	                    	{
    	                    		// In the dimension parser, a bare attribute dimension name
    	                    		// becomes a dimension property spec rather than a DIM_LITERAL,
    	                    		// provided the lexer's dot-unput flag is false.
    	                    		DimPropSpecTermImpl dimProp = new DimPropSpecTermImpl();
    	                    		DimLiteralTermImpl dimLite = new DimLiteralTermImpl();
    	                    		dimLite.setDimName(idListSquare.get(0));
    	                    		dimProp.setDimTerm(dimLite);
    	                    		m_yyparser.yylval = new MDXBindVarParserVal(dimProp);
    	                    		return MDXParser.PROPERTYSPECTERM;
    	                    	}
    	                    	// yylval carries the bracketed part, for example "[Market]", not
    	                    	// the cube's spelling returned by getDimension.
    	                    	m_yyparser.yylval = new MDXBindVarParserVal(idListSquare.get(0));
    	                    	return MDXParser.DIM_LITERAL;
    	                    }
                        
    	            	    // See if it is a member
    	                    String member = getMember(m_oCube, idList.get(0));
    	                    if( member != null )
    	                    {
    	                    	// Check the SYM table conflict
    	                    	checkSYMConflict( lexer, idListStringSquare );
    	                    	m_yyparser.yylval = new MDXBindVarParserVal(idListSquare.get(0));
    	                    	return MDXParser.MEMBER_LITERAL;
    	                    }
                            // See if it is a UDA, pure property
    	        			boolean isUDA = isUDA(m_oCube, idList.get(0)); 
    	        			if( isUDA )
    	        			{
    	        				// Check the SYM table conflict
    	                    	checkSYMConflict( lexer, idListStringSquare );
    	        				UDAPropSpecTermImpl udaProp = new UDAPropSpecTermImpl();
    	        				udaProp.setUDAName(idListSquare.get(0));
    	        				m_yyparser.yylval = new MDXBindVarParserVal(udaProp);
    	        				return MDXParser.PROPERTYSPECTERM;
    	        			}
	        			
    	        			// See if it is an AliasTable name
    	        			boolean isAliasTable = isAliasTable(m_oCube, idList.get(0));
    	        			if( isAliasTable )
    	        			{
    	        				// Check the SYM table conflict
    	                    	checkSYMConflict( lexer, idListStringSquare );
    	        				AliasTablePropSpecTermImpl aliasProp = new AliasTablePropSpecTermImpl();
    	        				aliasProp.setAliasTableName( idListSquare.get(0) );
    	        				m_yyparser.yylval = new MDXBindVarParserVal(aliasProp);
    	        				return MDXParser.PROPERTYSPECTERM;
    	        			}
	        			
    	        			// See if it is a genLev
    	        			boolean isGenLev = isGenLev(m_oCube, idList.get(0));
    	        			if( isGenLev )
    	        			{
    	        				// Check the SYM table conflict
    	                    	checkSYMConflict( lexer, idListStringSquare );
    	        				m_yyparser.yylval = new MDXBindVarParserVal(idListSquare.get(0));
    	        				return MDXParser.GEN_LEV;
    	        			}
                        
    	        			// Reached when the single name matches no symbol, literal property or
    	        			// cube object.
    	        			throw new RuntimeException("It reach the end of Case 1!!! " + idListStringSquare);
    	                }
    	        
    	                break;
    	                             
    	            // Each declaring kind registers the name through resolveSymbol and returns ID.
    	            // CALCULATED_MEMBER_E never arrives here, because a one-part calculated member
    	            // name has already thrown in the first switch.
    	            case MDXParser.SET_E:
    	            case MDXParser.NAMED_MEMBER_E:
    	            case MDXParser.NAMED_TUPLE_E:
    	            	token = resolveSymbol( lexer, idListSquare.get(0), idList.get(0) );
    	                break;
    	            
    	            case MDXParser.STR_E:
    	        		throw new RuntimeException("Not supported!!!" + idListStringSquare);
    	        		
                    default:
                    	throw new RuntimeException("Not supported!!!" + nonResolvedID + ": " + idListStringSquare);
    	        }
        		
    			break;
    		}
    		
    		case 2:
    		{
    			switch( nonResolvedID )
    	        {
    	        	case MDXParser.NO_NEED_RESOVLE:
    	        	{
    	        		// Either a FullPath Member or Attribute Member/Dimension Property of Member from slicerAxis or Calc Member or MemberRef 
    	        		// Or Property or Dim Prop of a dimension or Member Prop of a Member or bind var. 
                        token = resolveSymbol( lexer, idListStringSquare, idList.get(1) );
                        // For two parts, only a member-ref match on the second part ends the
                        // lookup here. A set, named member or named tuple match lets the cube
                        // checks run on, and their results replace both token and yylval. For
                        // example, after "[Measures].[Ratio]" was declared as a calculated member,
                        // that same text returns MEMBER_REF_LITERAL with the full text in yylval.
                        if( token == MDXParser.MEMBER_REF_LITERAL )
                        	break;
                        	
                        String[] dimA1 = new String[1];
                        // The first part is looked up alone. When it is not a member, the two
                        // parts together are tried as a qualified member name, and if that also
                        // fails the identifier is rejected.
                        String member1 = getMember(m_oCube, idList.get(0), dimA1);
                        String dimName1 = dimA1[0];
                        if( member1 == null )
                        {
                        	// Could be FullPath Member
                        	member1 = getMember(m_oCube, idListStringSquare);
                        	if( member1 != null )
                        	{
                        		m_yyparser.yylval = new MDXBindVarParserVal(idListStringSquare);
                        		return MDXParser.MEMBER_LITERAL;
                        	}
                        	else
                        		throw new RuntimeException("It is not fullPath Member!!! " + idListStringSquare);
                        }
                        // Member bind variable
                        if( idList.get(1).startsWith("%") && idList.get(1).endsWith("%") )
                        {
                            // "member.%var%" accepts only a bind variable of type Member. yylval
                            // keeps just the variable name, for example "%Mbr%", and drops the
                            // first part.
                            HashMap vMap = m_yyparser.getBindVariableMap();
                            String bType = getBindVariableType( idList.get(1), vMap );
                            m_yyparser.setIsBindVar(true);
                            m_yyparser.yylval = new MDXBindVarParserVal(idList.get(1));
                            if( bType.equals("Member") )
                            	token = MDXParser.NAMED_MEMBER_REF_LITERAL;
                            else
                            	throw new RuntimeException( "The bind variable type!!! " + bType + 
                        	                "!!!does not support");
                            break;
                        }
                        // Check if second id is a member
                        String[] dimA2= new String[1]; 
                        String member2 = getMember(m_oCube, idList.get(1), dimA2);
                        String dimName2 = dimA2[0];
                        if( member2 != null )
                        {
                        	// Check the SYM table conflict
                        	checkSYMConflict( lexer, idListStringSquare );
                        	// Attribute Member as a property
                        	boolean isAttDim = isAttributeDimension(m_oCube, dimName2);
         		            // A second-part member from an attribute dimension other than the
         		            // first part's own dimension is read as an attribute used as a
         		            // property. The prefix is a dimension term when the dimension parser
         		            // is active and the first part is its dimension's own name (member1
         		            // equals dimName1); otherwise it is a member term. For example,
         		            // "[Product].[Color]", with Color in another attribute dimension,
         		            // gives a DimPrefixPropertyTermImpl whose spec is the dimension
         		            // literal "[Color]".
         		            if( isAttDim && ! dimName1.equalsIgnoreCase(dimName2))
         		            {
         		            	PropertyTerm pt = null;
         		            	if( parserFlag == MDXParser.DIMENSION_PARSER && dimName1.equalsIgnoreCase(member1) )
         		            	{
         		            		pt = new DimPrefixPropertyTermImpl();
         		            		DimLiteralTermImpl dt = new DimLiteralTermImpl();
         		            		dt.setDimName(idListSquare.get(0));
         		            		((DimPrefixPropertyTermImpl)pt).setDimTerm(dt);
         		            	}
         		            	else
         		            	{
         		            		pt = new MemberPrefixPropertyTermImpl();
         		            		MemberLiteralTermImpl dt = new MemberLiteralTermImpl();
         		            		dt.setMemberName(idListSquare.get(0));
         		            		((MemberPrefixPropertyTermImpl)pt).setMemberTerm(dt);
         		            	}
         		            	DimPropSpecTermImpl dimProp = new DimPropSpecTermImpl();
         		            	DimLiteralTermImpl dimLite = new DimLiteralTermImpl();
         		            	dimLite.setDimName(idListSquare.get(1));
         		            	dimProp.setDimTerm(dimLite);
         		            	pt.setPropSpecTerm(dimProp);
         		            	m_yyparser.yylval = new MDXBindVarParserVal(pt);
         		            	return MDXParser.PROPERTYSPECTERM;
         		            }
                        	// Otherwise both parts name members, so the text is a qualified member
                        	// name such as "[East].[NY]" and is returned whole.
                        	m_yyparser.yylval = new MDXBindVarParserVal(idListStringSquare);
                        	return MDXParser.MEMBER_LITERAL;
                        }
                        
                        // Not pure member. maybe literal properties
                        token = checkIfLiteralProperty(lexer, dimName1, member1, idList.get(1), idListSquare);
                        // checkIfLiteralProperty has stored a prefixed LiteralPropSpecTermImpl,
                        // for example for "[East].[MEMBER_NAME]". Otherwise it returns -1 and the
                        // checks below run.
                        if( token == MDXParser.PROPERTYSPECTERM )
                        	return token;
                        // MemberPrefix or DimPrefix
                        // See if it is a UDA, pure property
                        boolean isUDA = isUDA(m_oCube, idList.get(1)); 
                        // The UDA and alias table branches build the same dimension-or-member
                        // prefix as the attribute branch, with the same rule for choosing it, and
                        // attach the matching spec to it.
                        if( isUDA )
                        {
                        	PropertyTerm pt = null;
                        	if( parserFlag == MDXParser.DIMENSION_PARSER && dimName1.equalsIgnoreCase(member1) )
                        	{
                        		pt = new DimPrefixPropertyTermImpl();
                        		DimLiteralTermImpl dt = new DimLiteralTermImpl();
                        		dt.setDimName(idListSquare.get(0));
                        		((DimPrefixPropertyTermImpl)pt).setDimTerm(dt);
                        	}
                        	else
                        	{
                        		pt = new MemberPrefixPropertyTermImpl();
                        		MemberLiteralTermImpl dt = new MemberLiteralTermImpl();
                        		dt.setMemberName(idListSquare.get(0));
                        		((MemberPrefixPropertyTermImpl)pt).setMemberTerm(dt);
                        	}
                        	// Check the SYM table conflict
                        	checkSYMConflict( lexer, idListStringSquare );
            				UDAPropSpecTermImpl udaProp = new UDAPropSpecTermImpl();
            				udaProp.setUDAName(idListSquare.get(1));
            				pt.setPropSpecTerm(udaProp);
            				m_yyparser.yylval = new MDXBindVarParserVal(pt);
            				return MDXParser.PROPERTYSPECTERM;
            			}
        			
        				// See if it is an AliasTable name
        				boolean isAliasTable = isAliasTable(m_oCube, idList.get(1));
        				if( isAliasTable )
        				{
        					// Check the SYM table conflict
                        	checkSYMConflict( lexer, idListStringSquare );
        					PropertyTerm pt = null;
                        	if( parserFlag == MDXParser.DIMENSION_PARSER && dimName1.equalsIgnoreCase(member1) )
                        	{
                        		pt = new DimPrefixPropertyTermImpl();
                        		DimLiteralTermImpl dt = new DimLiteralTermImpl();
                        		dt.setDimName(idListSquare.get(0));
                        		((DimPrefixPropertyTermImpl)pt).setDimTerm(dt);
                        	}
                        	else
                        	{
                        		pt = new MemberPrefixPropertyTermImpl();
                        		MemberLiteralTermImpl dt = new MemberLiteralTermImpl();
                        		dt.setMemberName(idListSquare.get(0));
                        		((MemberPrefixPropertyTermImpl)pt).setMemberTerm(dt);
                        	}
        					AliasTablePropSpecTermImpl aliasProp = new AliasTablePropSpecTermImpl();
        					aliasProp.setAliasTableName( idListSquare.get(1) );
        					pt.setPropSpecTerm(aliasProp);
        					m_yyparser.yylval = new MDXBindVarParserVal(pt);
        					return MDXParser.PROPERTYSPECTERM;
        				}
    					
    					// Could be member.genlev
        				boolean isGenLev = isGenLev(m_oCube, idList.get(1));
        				// A generation or level name after a member returns GEN_LEV with the full
        				// bracketed text and builds no property term.
        				if( isGenLev )
        				{
        					// Check the SYM table conflict
                        	checkSYMConflict( lexer, idListStringSquare );
        					m_yyparser.yylval = new MDXBindVarParserVal(idListStringSquare);
        					return MDXParser.GEN_LEV;
        				}
                        
        				// As a last try, the whole text is checked as a member name before the
        				// identifier is rejected.
        				String member = getMember(m_oCube, idListStringSquare);
        				if( member != null )
        				{
        					m_yyparser.yylval = new MDXBindVarParserVal(idListStringSquare);
        	                return MDXParser.MEMBER_LITERAL;
        				}
        				else
        					throw new RuntimeException("Reach to the end of Case 2!!! " + idListStringSquare);
    	                
    	        	}
    	                    
    	            // Calculated member name
    	            case MDXParser.CALCULATED_MEMBER_E:
    	            	// The second part, the calculated member's own name, becomes the
    	            	// member-ref key and the full text becomes yylval. isMemberRef later
    	            	// matches it by that key.
    	            	token = resolveSymbol( lexer, idListStringSquare, idList.get(1) );
                        break;
                    
                    // The set, named member and named tuple kinds have already thrown on two
                    // parts, so only the remaining kinds, such as STR_E, can arrive here, and they
                    // are rejected.
                    default:
                    	throw new RuntimeException("Not supported!!!" + nonResolvedID + ": " + idListStringSquare);
    	    	}
    	        
    			break;
    		}
    		
    		// Three or more parts are accepted only as a qualified member name, for example
    		// "[Market].[East].[NY]", whatever pending kind passed the first switch. A three-part
    		// calculated member name is therefore also checked against the cube.
    		default:
    		{
    			// FullPath Member
            	String member = getMember(m_oCube, idListStringSquare);
            	if( member != null )
            	{
                	m_yyparser.yylval = new MDXBindVarParserVal(idListStringSquare);
                    return MDXParser.MEMBER_LITERAL;
            	}
            	else
            		throw new RuntimeException("Reach to the end of Case default!!! " + idListStringSquare);
    		}
    	}
        
        // Reached only after a symbol match, a declaration or a bind variable, so token holds a
        // real token here and never the initial -1.
        return token;
	}
	
	/**
	 * The name is looked up with its percent signs, exactly as resolveIDList passes it. A missing
	 * entry throws, so every bind variable in the query text must be defined in the map.
	 */
	static String getBindVariableType( String name, HashMap vMap)
	{
		BindVariableDef variable = (BindVariableDef)vMap.get(name);
		String type = null;
		
		if( variable != null )
			type = variable.getType();
		else 
			throw new RuntimeException("The bind variable map does not contains!!! " + 
					name +"!!!bind variable");
		
		return type;
	}
	
	/**
	 * For member.property, with a known literal property name, builds the prefixed property term
	 * and returns PROPERTYSPECTERM; otherwise returns -1. idListSquare must hold at least two parts.
	 */
	static short checkIfLiteralProperty(MDXBindVarLexer lexer, String dimName, String memName,
			String property, ArrayList<String> idListSquare)
	{
		PropertyTerm pt = null;
		short token = -1;
		
		MDXBindVarParser yyparser = lexer.getParser();
		int parserFlag = yyparser.getParserFlag();
		int literalPropertyType = isLiteralProperty(property);
		if( literalPropertyType != ELiteralPropSpecType.UNKNOWN )
		{			
			// dimName must be non-null here; resolveIDList passes the first part's dimension as
			// reported by getMember. The conflict message joins only the first two bracketed
			// parts.
			if( parserFlag == MDXParser.DIMENSION_PARSER && dimName.equalsIgnoreCase(memName) )
        	{
        		pt = new DimPrefixPropertyTermImpl();
        		DimLiteralTermImpl dt = new DimLiteralTermImpl();
        		dt.setDimName(idListSquare.get(0));
        		((DimPrefixPropertyTermImpl)pt).setDimTerm(dt);
        	}
        	else
        	{
        		pt = new MemberPrefixPropertyTermImpl();
        		MemberLiteralTermImpl dt = new MemberLiteralTermImpl();
        		dt.setMemberName(idListSquare.get(0));
        		((MemberPrefixPropertyTermImpl)pt).setMemberTerm(dt);
        	}
			// Check the SYM table conflict
			checkSYMConflict( lexer, idListSquare.get(0) + "." + idListSquare.get(1) );
			LiteralPropSpecTermImpl lProp = new LiteralPropSpecTermImpl();
			lProp.setLiteralPropSpecType(literalPropertyType);
			pt.setPropSpecTerm(lProp);
			yyparser.yylval = new MDXBindVarParserVal(pt);
			token = MDXParser.PROPERTYSPECTERM;
		}
		
		return token;
	}
	
	/**
	 * For a bare literal property name such as "LEVEL_NUMBER", the spec is stored without any
	 * prefix term. An unknown name returns -1 and leaves yylval untouched.
	 */
	static short checkIfLiteralProperty(MDXBindVarLexer lexer, String property, ArrayList<String> idListSquare)
	{
		short token = -1;
		
		MDXBindVarParser yyparser = lexer.getParser();
		int literalPropertyType = isLiteralProperty(property);
		if( literalPropertyType != ELiteralPropSpecType.UNKNOWN )
		{
			// Check the SYM table conflict
			checkSYMConflict( lexer, idListSquare.get(0) );
			LiteralPropSpecTermImpl lProp = new LiteralPropSpecTermImpl();
			lProp.setLiteralPropSpecType(literalPropertyType);
			yyparser.yylval = new MDXBindVarParserVal(lProp);
			token = MDXParser.PROPERTYSPECTERM;
		}
		
		return token;
	}
	
	/**
	 * Maps the sixteen recognised property names, compared ignoring case, to their
	 * ELiteralPropSpecType codes. Anything else gives UNKNOWN, which both checkIfLiteralProperty
	 * forms treat as no match.
	 */
	static int isLiteralProperty(String property)
	{
		int lpType = ELiteralPropSpecType.UNKNOWN;
		if( property.equalsIgnoreCase("COMMENTS") )
			lpType = ELiteralPropSpecType.COMMENTS;
		else if( property.equalsIgnoreCase("GEN_NUMBER") )
			lpType = ELiteralPropSpecType.GEN_NUMBER; 
		else if( property.equalsIgnoreCase("IS_EXPENSE") )
			lpType = ELiteralPropSpecType.IS_EXPENSE; 
		else if( property.equalsIgnoreCase("LEVEL_NUMBER") )
			lpType = ELiteralPropSpecType.LEVEL_NUMBER; 
		else if( property.equalsIgnoreCase("MEMBER_ALIAS") )
			lpType = ELiteralPropSpecType.MEMBER_ALIAS; 
		else if( property.equalsIgnoreCase("MEMBER_NAME") )
			lpType = ELiteralPropSpecType.MEMBER_NAME; 
		else if( property.equalsIgnoreCase("MEMBER_UNIQUE_NAME") )
			lpType = ELiteralPropSpecType.MEMBER_UNIQUE_NAME; 
		else if( property.equalsIgnoreCase("RELATIONAL_DESCENDANTS") )
			lpType = ELiteralPropSpecType.RELATIONAL_DESCENDANTS;
		else if( property.equalsIgnoreCase("MEMNOR") )
			lpType = ELiteralPropSpecType.MEMNOR; 
		else if( property.equalsIgnoreCase("ANCESTOR_NAMES") )
			lpType = ELiteralPropSpecType.ANCESTOR_NAMES; 
		else if( property.equalsIgnoreCase("EMC") )
			lpType = ELiteralPropSpecType.EMC; 
		else if( property.equalsIgnoreCase("CHILDREN_COUNT") )
			lpType = ELiteralPropSpecType.CHILDREN_COUNT; 
		else if( property.equalsIgnoreCase("SUBTREE_COUNT") )
			lpType = ELiteralPropSpecType.SUBTREE_COUNT; 
		else if( property.equalsIgnoreCase("SHARED_FLAG") )
			lpType = ELiteralPropSpecType.SHARED_FLAG; 
		else if( property.equalsIgnoreCase("MEMBER_CAPTION") )
			lpType = ELiteralPropSpecType.MEMBER_CAPTION; 
		else if( property.equalsIgnoreCase("ADDITIVE_FLAG") )
			lpType = ELiteralPropSpecType.ADDITIVE_FLAG; 
				
		return lpType;
	}
	
	/**
	 * Any of the four parts may be null here. rewriteMDXQuery later skips a null WITH or FROM, and
	 * uses the select alone when WHERE is null.
	 */
	static QueryTermImpl createQueryTerm(WithTermImpl with, SelectTermImpl select, 
			FromTermImpl from, WhereTermImpl where)
	{
		QueryTermImpl query = new QueryTermImpl();
		query.setWithTerm(with);
		query.setSelectTerm(select);
		query.setFromTerm(from);
		query.setWhereTerm(where);
		
		return query;
	}
	
	/**
	 * Starts a WITH term from its first definition. Only CALCULATEDMEMBERTERM_T and NAMEDSETTERM
	 * types are accepted, and the cast follows the reported type, so a term of any other type
	 * throws instead of being added.
	 */
	static WithTermImpl createWithTerm(BaseTerm base)
	{
		WithTermImpl with = new WithTermImpl();
		
		if( base.getTermType() == BaseTerm.CALCULATEDMEMBERTERM_T )
    	{
    		with.addCalculatedMemberTerm((CalculatedMemberTermImpl)base);
    	}
    	else if( base.getTermType() == BaseTerm.NAMEDSETTERM )
    	{
    		with.addNamedSetTerm((NamedSetTermImpl)base);
    	}
    	else
    		throw new RuntimeException("Invalid subTerm of withTerm!!! " + 
    				base.getTermType());
		
		return with;
	}
	
	/**
	 * Appends a further definition to an existing WITH term, using the same type dispatch and the
	 * same exception as createWithTerm.
	 */
	static void addBaseTermToWithTerm(WithTermImpl with, BaseTerm base)
	{
			
		if( base.getTermType() == BaseTerm.CALCULATEDMEMBERTERM_T )
    	{
    		with.addCalculatedMemberTerm((CalculatedMemberTermImpl)base);
    	}
    	else if( base.getTermType() == BaseTerm.NAMEDSETTERM )
    	{
    		with.addNamedSetTerm((NamedSetTermImpl)base);
    	}
    	else
    		throw new RuntimeException("Invalid subTerm of withTerm!!! " + 
    				base.getTermType());
	}
	
	/**
	 * A solveOrder of -1 means none was given. setSolveOrder is then not called, and the term
	 * keeps whatever solve order it starts with.
	 */
	static CalculatedMemberTermImpl createCalcMemberTerm(String calcMemberName,
			ValueExprTerm vet, int solveOrder)
	{
		CalculatedMemberTermImpl calcMember = new CalculatedMemberTermImpl();
		calcMember.setCalMemberName(calcMemberName);
		calcMember.setValueExpression(vet);
		if( solveOrder != -1 )
			calcMember.setSolveOrder(solveOrder);
			
		return calcMember;
	}
	
	/**
	 * The builders from here down each create a new term, set only the arguments given and return
	 * it. They do not check their arguments for null.
	 */
	static IntLiteralTermImpl createIntLiteralTerm(int value)
	{
		IntLiteralTermImpl iLiteral = new IntLiteralTermImpl();
		iLiteral.setValue(value);
		
		return iLiteral;
	}
	
	static DoubleLiteralTermImpl createDoubleLiteralTerm(double value)
	{
		DoubleLiteralTermImpl dLiteral = new DoubleLiteralTermImpl();
		dLiteral.setValue(value);
		
		return dLiteral;
	}
	
	/**
	 * Starts a list from one member term; createMemberListTerm(ArrayList) builds one from a whole
	 * list, and addMemberToMemberListTerm extends an existing one.
	 */
	static MemberListTermImpl createMemberListTerm(MemberTerm mt)
	{
		MemberListTermImpl mlt = new MemberListTermImpl();
		mlt.addMemberTerm(mt);
		
		return mlt;
	}
	
	static void addMemberToMemberListTerm(MemberListTermImpl mlt, MemberTerm mt)
	{
		mlt.addMemberTerm(mt);
	}
	
	static CurrentTuple createCurrentTuple(SetTerm st)
	{
		CurrentTuple ct = new CurrentTuple();
		ct.setArgument(st);
		
		return ct;
	}
	
	/**
	 * The set becomes the first argument of Item and the numeric expression the second.
	 */
	static Item createTupeItem(SetTerm st, NumericExprTerm net)
	{
		Item it = new Item();
		it.setArgument1(st);
		it.setArgument2(net);
		
		return it;
	}
	
	static MemberLiteralTermImpl createMemberLiteralTerm(String memberName)
	{
		MemberLiteralTermImpl mLiteral = new MemberLiteralTermImpl();
		mLiteral.setMemberName(memberName);
		
		return mLiteral;
	}
	
	static MemberRefTermImpl createMemberRefTerm(String memberRefName)
	{
		MemberRefTermImpl mRef = new MemberRefTermImpl();
		mRef.setMemberName(memberRefName);
		
		return mRef;
	}
	
	static FirstChild createFirstChildTerm(MemberTerm mt)
	{
		FirstChild fc = new FirstChild();
		fc.setArgument(mt);
		
		return fc;
	}
	
	/**
	 * Both member terms are stored, first and second argument in the order given.
	 */
	static Parent createParentTerm(MemberTerm mt1, MemberTerm mt2)
	{
		Parent pTerm = new Parent();
		pTerm.setArgument1(mt1);
		pTerm.setArgument2(mt2);
		
		return pTerm;
	}
	
	/**
	 * type is an ELiteralPropSpecType code, such as the one isLiteralProperty returns.
	 */
	static LiteralPropSpecTermImpl creatLiteralPropSpecTerm(int type)
	{
		LiteralPropSpecTermImpl lPropSpec = new LiteralPropSpecTermImpl();
		lPropSpec.setLiteralPropSpecType(type);
		
		return lPropSpec;
	}
	
	/**
	 * This builder, createMemberPrefixPropTerm and createNonPrefixPropTerm cover the three
	 * property term shapes: dimension prefix, member prefix and no prefix. They wrap the same
	 * kinds of property spec that resolveIDList builds directly.
	 */
	static DimPrefixPropertyTermImpl createDimPrefixPropTerm(DimensionTerm dt, PropertySpecTerm ps)
	{
		DimPrefixPropertyTermImpl dpp = new DimPrefixPropertyTermImpl();
		dpp.setDimTerm(dt);
		dpp.setPropSpecTerm(ps);
		
		return dpp;
	}
	
	static MemberPrefixPropertyTermImpl createMemberPrefixPropTerm(MemberTerm mt, PropertySpecTerm ps)
	{
		MemberPrefixPropertyTermImpl mpp = new MemberPrefixPropertyTermImpl();
		mpp.setMemberTerm(mt);
		mpp.setPropSpecTerm(ps);
		
		return mpp;
	}
	
	static NonPrefixPropertyTermImpl createNonPrefixPropTerm(PropertySpecTerm ps)
	{
		NonPrefixPropertyTermImpl npp = new NonPrefixPropertyTermImpl();
		npp.setPropSpecTerm(ps);
		
		return npp;
	}
	
	static DimLiteralTermImpl createDimLiteralTerm(String dName)
	{
		DimLiteralTermImpl dLiteral = new DimLiteralTermImpl();
		dLiteral.setDimName(dName);
		
		return dLiteral;
	}
	
	static DimPropSpecTermImpl createDimPropSpecTerm(DimensionTerm dt)
	{
		DimPropSpecTermImpl dps = new DimPropSpecTermImpl();
		dps.setDimTerm(dt);
		
		return dps;
	}
	
	/**
	 * op is stored as given; nothing here checks it against a set of operator codes.
	 */
	static ConditionalOperatorTermImpl createConditionalOperatorTerm(ValueExprTerm vet1, 
			ValueExprTerm vet2, int op)
	{
		ConditionalOperatorTermImpl cop = new ConditionalOperatorTermImpl();
		cop.setLeftOperand(vet1);
		cop.setRightOperand(vet2);
		cop.setOperator(op);
		
		return cop;
	}
	
	/**
	 * The property term is the first argument and the operand term the second.
	 */
	static In createInTerm(PropertyTerm pt, BaseTerm inp)
	{
		In inTerm = new In();
		inTerm.setArgument1(pt);
		inTerm.setArgument2(inp);
		
		return inTerm;
	}
	
	/**
	 * The two search conditions become the left and right operands, and op is stored unchecked.
	 */
	static BooleanOperatorTermImpl createBooleanOperatorTerm(SearchConditionTerm sct1,
			SearchConditionTerm sct2, int op)
	{
		BooleanOperatorTermImpl bop = new BooleanOperatorTermImpl();
		bop.setLeftOperand(sct1);
		bop.setRightOperand(sct2);
		bop.setOperator(op);
		
		return bop;
	}
	
	static ValueExprResultTermImpl createValueExprResultTerm(ValueExprTerm vet)
	{
		ValueExprResultTermImpl vert = new ValueExprResultTermImpl();
		vert.setValueExprResult(vet);
		
		return vert;
	}
	
	/**
	 * The search condition picks between crt1 as the true part and crt2 as the false part.
	 */
	static IfExprTermImpl createIfExprTerm(SearchConditionTerm sct, 
			ConditionalResultTerm crt1, ConditionalResultTerm crt2)
	{
		IfExprTermImpl ifTerm = new IfExprTermImpl();
		ifTerm.setTruePart(crt1);
		ifTerm.setFalsePart(crt2);
		ifTerm.setSearchCondition(sct);
		
		return ifTerm;
	}
	
	static SampleWhenTermImpl createSampleWhenTerm(ValueExprTerm vet, 
			ConditionalResultTerm crt)
	{
		SampleWhenTermImpl swt = new SampleWhenTermImpl();
		swt.setWhenOperand(vet);
		swt.setResult(crt);
		
		return swt;
	}
	
	/**
	 * swtList must be non-null because it is iterated directly. The WHEN terms are added in the
	 * list's order, and crt becomes the ELSE result.
	 */
	static SampleCaseTermImpl createSampleCaseTerm(ValueExprTerm vet, 
			ArrayList<SampleWhenTermImpl> swtList, ConditionalResultTerm crt)
	{
		SampleCaseTermImpl sct = new SampleCaseTermImpl();
		sct.setCaseOperand(vet);
		Iterator<SampleWhenTermImpl> iter = swtList.iterator();
		while( iter.hasNext() )
			sct.addSampleWhenTerm(iter.next());
		sct.setElse( crt );
		
		return sct;
	}
	
	static SearchedWhenTermImpl createSearchedWhenTerm(SearchConditionTerm sct, 
			ConditionalResultTerm crt)
	{
		SearchedWhenTermImpl swt = new SearchedWhenTermImpl();
		swt.setSearchCondition(sct);
		swt.setResult(crt);
		
		return swt;
	}
	
	/**
	 * Unlike the simple case, the first WHEN term is passed separately and added first. A null
	 * swtList means there are no further WHEN terms.
	 */
	static SearchedCaseTermImpl createSearchedCaseTerm(SearchedWhenTermImpl swt,
			ArrayList<SearchedWhenTermImpl> swtList, ConditionalResultTerm crt)
	{
		SearchedCaseTermImpl scaset = new SearchedCaseTermImpl();
		scaset.addSearchedWhenTerm(swt);
		if( swtList != null )
		{
			Iterator<SearchedWhenTermImpl> iter = swtList.iterator();
			while( iter.hasNext() )
				scaset.addSearchedWhenTerm(iter.next());
		}
		scaset.setElse(crt);
		
		return scaset;
	}
	
	static CoalesceEmptyTermImpl createCoalesceEmptyTerm(NumericExprTerm net1, NumericExprTerm net2)
	{
		CoalesceEmptyTermImpl cet = new CoalesceEmptyTermImpl();
		cet.setArgument1(net1);
		cet.setArgument2(net2);
		
		return cet;
	}
	
	/**
	 * includeempty is passed through to Avg unchanged, alongside the set and the numeric
	 * expression.
	 */
	static Avg createAvgTerm(SetTerm st, NumericExprTerm net, boolean includeempty)
	{
		Avg avgTerm = new Avg();
		avgTerm.setArgument1(st);
		avgTerm.setArgument2(net);
		avgTerm.setIncludeEmpty(includeempty);
		
		return avgTerm;
	}
	
	static Max createMaxTerm(SetTerm st, NumericExprTerm net)
	{
		Max maxTerm = new Max();
		maxTerm.setArgument1(st);
		maxTerm.setArgument2(net);
		
		return maxTerm;
	}
	
	static Abs createAbsTerm(NumericExprTerm net)
	{
		Abs absTerm = new Abs();
		absTerm.setArgument(net);
		
		return absTerm;
	}
	
	static Exp createExpTerm(NumericExprTerm net)
	{
		Exp expTerm = new Exp();
		expTerm.setArgument(net);
		
		return expTerm;
	}
	
	/**
	 * Builds a one-operand numeric operator; createNumericalOperator2Term is the two-operand form
	 * with left and right operands.
	 */
	static NumericalOperator1TermImpl createNumericalOperator1Term(NumericExprTerm net, int op)
	{
		NumericalOperator1TermImpl nop1 = new NumericalOperator1TermImpl();
		nop1.setOperand(net);
		nop1.setOperator(op);
		
		return nop1;
	}
	
	static NumericalOperator2TermImpl createNumericalOperator2Term(NumericExprTerm net1,
			NumericExprTerm net2, int op)
	{
		NumericalOperator2TermImpl nop2 = new NumericalOperator2TermImpl();
		nop2.setLeftOperand(net1);
		nop2.setRightOperand(net2);
		nop2.setOperator(op);
		
		return nop2;
	}
	
	static StringLiteralTermImpl createStringLiteralTerm(String s)
	{
		StringLiteralTermImpl slTerm = new StringLiteralTermImpl();
		slTerm.setValue(s);
		
		return slTerm;
	}
	
	static SetResultTermImpl createSetResultTerm(SetTerm st)
	{
		SetResultTermImpl srt = new SetResultTermImpl();
		srt.setSetResult(st);
		
		return srt;
	}
	
	/**
	 * Builds a member list from a whole list in iteration order; ml must be non-null.
	 */
	static MemberListTermImpl createMemberListTerm(ArrayList<MemberTerm> ml)
	{
		MemberListTermImpl mlt = new MemberListTermImpl();
		Iterator<MemberTerm> iter = ml.iterator();
		while( iter.hasNext() )
			mlt.addMemberTerm(iter.next());
		
		return mlt;
	}
}

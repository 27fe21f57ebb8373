/*
 * Supports the MDX parser and lexer with cube lookups and with building term objects. The lexer
 * hands each dotted identifier list to resolveIDList. That method looks at the parser's pending
 * definition kind and parser flag. It then checks recorded WITH names, bind variables and the
 * cube's members, dimensions, UDAs, alias tables, generations and levels, sets the parser's yylval
 * and returns a token code. Lookup helpers turn Essbase errors into null or false, while
 * unresolvable input throws RuntimeException. loadDimensions runs a rewritten form of a parsed
 * query against the cube and stores each axis's dimension names back into the query's axis and
 * slicer terms.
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

/**
 * Holds no fields; every method is static and works only on the lexer, parser, cube or term
 * objects passed in, so callers own all shared state.
 */
public class MDXParserHelp {

	/**
	 * Executes the query through a temporary cube view and copies the dimension names of each
	 * returned axis onto the parsed query. Essbase errors surface as RuntimeException wrapping the
	 * EssException, and a failure while closing the view is wrapped the same way.
	 */
	public static void loadDimensions(QueryTermImpl query, IEssCube cube) {
		// Sending the rewritten text instead of the query as written puts the WHERE slicer on an
		// extra axis, so the server reports the slicer's dimensions like those of any other axis.
		String mdxQuery = MDXParserHelp.rewriteMDXQuery(query);
		IEssCubeView cv = null;
		try {
			// The cube view is closed in the finally block, also when an EssException is
			// rethrown unchecked.
			cv = cube.openCubeView("MDX Query");

			IEssOpMdxQuery op = cv.createIEssOpMdxQuery();

			// Member identifiers are requested by name, so getName on the returned dimensions
			// yields names.
			op.setQuery(false, true, mdxQuery, false, IEssOpMdxQuery.EEssMemberIdentifierType.NAME);

			cv.performOperation(op);
			IEssMdDataSet mddata = cv.getMdDataSet();
			IEssMdAxis[] axes = mddata.getAllAxes();

			SelectTermImpl select = query.getSelectTerm();

			int nAxes = axes.length;
    		String dimName = null;
    		ArrayList<String> dimList = null;
    		IEssMdMember[] dims = null;

    		// The slicer term, when present, receives the dimension list of the last returned
    		// axis.
    		WhereTermImpl where = query.getWhereTerm();
    		SlicerTerm slicerTerm = null;
    		if (where != null) {
    			slicerTerm = where.getSlicerTerm();
    		}
    		AxisTermImpl axisTerm = null;
    		boolean hasSlicer = false;


    		// Example: two SELECT axes plus a WHERE slicer are sent as three axes; axes 0 and 1
    		// fill select axis terms 0 and 1, and axis 2 fills the slicer term.
    		for (int axisInd = 0; axisInd < nAxes; axisInd++) {

    			// A fresh list per axis is needed because each list is handed over to a term and
    			// must not be shared with the next axis.
    			dimList = new ArrayList<String>();
    			// An axis the server flags as the slicer axis has no select axis term; after one
    			// is seen, later axis indexes are shifted down by one so they still line up with
    			// the select's axis terms.
    			if(axes[axisInd].isSlicerAxis()) {
    				hasSlicer = true;
    				continue;
    			}

    			dims = axes[axisInd].getAllDimensions();
    			int count = dims.length;
    			for(int i = 0; i < count; i++) {
    				dimName = dims[i].getName();
    				dimList.add(dimName);
    			}

    			// Matches rewriteMDXQuery, which appends the slicer after all select axes, so the
    			// last axis belongs to the slicer only when a slicer term exists.
    			if (slicerTerm != null && axisInd == (nAxes - 1)) {
    				slicerTerm.setDimensions(dimList);
    			} else {
    				int axisIndex = axisInd;
    				if (hasSlicer) {
    					axisIndex = axisInd - 1;
    				}
    				axisTerm = select.getAxisTerm(axisIndex);
    				axisTerm.setDimensions(dimList);
    			}
    		}
		} catch (EssException x) {
			throw new RuntimeException(x);
		} finally {
			if (cv != null) {
				try {
					cv.close();
				} catch (EssException x) {
					throw new RuntimeException(x);
				}
			}
		}
	}

	/**
	 * Rebuilds the query text from the WITH, SELECT, FROM and WHERE terms. Without a WHERE slicer
	 * it is just WITH + SELECT + FROM; with one, the slicer becomes one more axis numbered after
	 * the select's axes and no WHERE clause is written. Example: axes a0 and a1 with slicer s give
	 * "SELECT a0, a1, s ON AXIS (2)" followed by the FROM text.
	 */
	static String rewriteMDXQuery(QueryTermImpl query) {

		WithTermImpl with = query.getWithTerm();
		SelectTermImpl select = query.getSelectTerm();
		FromTermImpl from = query.getFromTerm();
		WhereTermImpl where = query.getWhereTerm();
		StringBuffer finalMDX = new StringBuffer();
		if (with != null) {
			finalMDX.append(with.toMDX());
		}
		if (where != null) {
			SlicerTerm slicer = where.getSlicerTerm();
			if (slicer != null) {
				finalMDX.append("\n");
				finalMDX.append("SELECT ");
				ArrayList<AxisTermImpl> axisList = select.getAxisTerms();
				// With no axis list the slicer alone becomes axis 0.
				if (axisList != null) {
					int axisCount = axisList.size();
					Iterator <AxisTermImpl> iter = axisList.iterator();
					// Axes are joined with ", " by writing the first one, then a separator before
					// each later one.
					AxisTermImpl at = iter.next();
					finalMDX.append(at.toMDX());
					while (iter.hasNext()) {
						finalMDX.append(", ");
						at = iter.next();
						finalMDX.append(at.toMDX());
					}
					finalMDX.append(", ");
					finalMDX.append(slicer.toMDX());
					// axisCount equals the number of select axes, which is exactly the next free
					// axis number.
					finalMDX.append(" ON AXIS (" + axisCount + ")");
				} else {
					finalMDX.append(slicer.toMDX());
					finalMDX.append(" ON AXIS ( 0 )");
				}

			} else {
				finalMDX.append(select.toMDX());
			}
		} else {
			finalMDX.append(select.toMDX());
		}
		if (from != null) {
			finalMDX.append(from.toMDX());
		}

		return finalMDX.toString();
	}

	/**
	 * Returns the input unchanged when the cube accepts it as a member name, else null; lookup
	 * errors count as "not a member". Callers also pass dotted multi-part names here.
	 */
	static String getMember(IEssCube cube, String member) {

		String memberName = null;
		try {
			boolean isValid = cube.isValidMember(member);
			if (isValid) {
				memberName = member;
			}
		} catch (EssException x) {
			memberName = null;
		}

		return memberName;
	}

	/**
	 * Returns the member's name as the cube reports it and writes the member's dimension name into
	 * dimA[0]. dimA needs at least one slot; on an invalid name or an EssException both the result
	 * and dimA[0] are null.
	 */
	static String getMember(IEssCube cube, String member, String [] dimA) {
		String memberName = null;
		String dimName = null;
		try {
			boolean isValid = cube.isValidMember(member);
			if (isValid) {
				IEssMember mbr = cube.getMember(member);
				memberName = mbr.getName();
				dimName = mbr.getDimensionName();
			}
		} catch (EssException x) {
			memberName = null;
		}
		dimA[0] = dimName;
		return memberName;
	}

	/**
	 * Returns the dimension's name as the cube reports it, or null when the cube returns no
	 * dimension or throws.
	 */
	static String getDimension(IEssCube cube, String dimension) {

		String dimName = null;
		try {
			IEssDimension dim = cube.getDimension(dimension);
			if (dim != null) {
				dimName = dim.getName();
			}
		} catch (EssException x) {
			dimName = null;
		}
		return dimName;

	}

	/**
	 * True only when the cube returns the dimension and its tag value is 6; a missing dimension or
	 * an EssException gives false. resolveIDList uses this to decide whether a name becomes a
	 * dimension property specification.
	 */
	static boolean isAttributeDimension (IEssCube cube, String dimension) {

		boolean isAttr = false;
		try {
			IEssDimension dim = cube.getDimension(dimension);
			if (dim != null) {
				if(dim.getTag().intValue() == 6) {
					isAttr = true;
				} else {
					isAttr = false;
				}
			}
		} catch (EssException x) {
			isAttr = false;
		}

		return isAttr;
	}

	/**
	 * Case-insensitive search across the UDAs of every dimension whose tag value is not 6 or 7,
	 * stopping at the first match. On an EssException the method returns whatever was found so
	 * far; the member selection is closed either way.
	 */
	static boolean isUDA(IEssCube cube, String udaName) {

		boolean isUDA = false;
		IEssMemberSelection mbrSel = null;
		try {
			mbrSel = cube.openMemberSelection("Sample member selection");
			IEssIterator iter = cube.getDimensions();
    		int count = iter.getCount();
    		IEssDimension dim = null;
    		for(int i = 0; i < count; i++) {
    			dim = (IEssDimension) iter.getAt(i);
    			if (dim.getTag().intValue() == 6 || dim.getTag().intValue() == 7) {
    				continue;
    			}
    			String [] udas = mbrSel.getDimensionUDAs(dim.getName());
    			int len = udas.length;
    			for (int l = 0; l < len; l++) {
    				if (udaName.equalsIgnoreCase(udas[l])) {
    					isUDA = true;
    					break;
    				}
    			}
    			// The inner break only leaves the UDA loop, so this second check stops the scan
    			// over dimensions after the first match.
    			if (isUDA) {
    				break;
    			}

    		}
		} catch (EssException x) {
		} finally {
			if (mbrSel != null) {
				try {
					mbrSel.close();
				} catch (EssException x) {
				}
			}
		}

		return isUDA;

	}

	/**
	 * True when any generation or level name of a dimension whose tag value is not 7 equals
	 * layerName, ignoring case. Each dimension's generations are checked before its levels, and
	 * the scan stops at the first match. Errors are printed to standard error and the method
	 * returns what it found before the failure; the member selection is closed in every case.
	 */
	static boolean isGenLev(IEssCube cube, String layerName) {

		boolean isGenLev = false;
		IEssMemberSelection mbrSel = null;
		try {
			mbrSel = cube.openMemberSelection("Sample member selection");
			IEssIterator iter = cube.getDimensions();
    		int count = iter.getCount();
    		IEssDimension dim = null;
    		String dimName = null;
    		for(int i = 0; i < count; i++) {
    			dim = (IEssDimension) iter.getAt(i);
    			dimName = dim.getName();
    			if(dim.getTag().intValue() == 7) {
    				continue;
    			}
    			IEssIterator gens = mbrSel.getDimensionGenerations(dimName);
    			int genCount = gens.getCount();
    			IEssGeneration gen = null;
    			for (int g = 0; g < genCount; g++) {
    				gen = (IEssGeneration) gens.getAt(g);
    				if (gen.getName().equalsIgnoreCase(layerName)) {
    					isGenLev = true;
    					break;
    				}
    			}
    			if (isGenLev) {
    				break;
    			}
    			IEssIterator levs = mbrSel.getDimensionLevels(dimName);
    			int levCount = levs.getCount();
    			IEssLevel lev = null;
    			for (int l = 0; l < levCount; l++) {
    				lev = (IEssLevel) levs.getAt(l);
    				if (lev.getName().equalsIgnoreCase(layerName)) {
    					isGenLev = true;
    					break;

    				}
    			}
    			if (isGenLev) {
    				break;
    			}

    		}
		} catch (EssException x) {
			System.err.println("Error: isGenLev(IEssCube cube, String layerName) " + x.getMessage());
		} finally {
			if (mbrSel != null) {
				try {
					mbrSel.close();
				} catch (EssException x) {
					System.err.println("Error: isGenLev(IEssCube cube, String layerName) " + x.getMessage());
				}
			}
		}
		return isGenLev;
	}

	/**
	 * Case-insensitive match against the cube's alias table names; an EssException while listing
	 * them gives false.
	 */
	static boolean isAliasTable(IEssCube cube, String aliasTable) {

		boolean isAliasTable = false;
		try {
    		String [] aliasTables = cube.getAliasTableNames();
    		int count = aliasTables.length;
    		for(int i = 0; i < count; i++) {
    			if (aliasTables[i].equalsIgnoreCase(aliasTable)) {
    				isAliasTable = true;
    			}

    		}
		} catch (EssException x) {
			isAliasTable = false;
		}

		return isAliasTable;
	}

	/**
	 * The four is*Ref methods share one pattern: a case-insensitive linear search over one of the
	 * lexer's recorded name lists, giving false when that list is null or holds no match. This one
	 * searches the set names recorded by resolveSymbol under SET_E.
	 */
	static boolean isSetRef(MDXLexer lexer, String setName) {

		boolean isSetRef = false;
		ArrayList<String> setRefs = lexer.getSetRefs();
		if (setRefs != null) {
			Iterator<String> setRefsIt = setRefs.iterator();
			String setName1 = null;
			while (setRefsIt.hasNext()) {
				setName1 = setRefsIt.next();
				if (setName1.equalsIgnoreCase(setName)) {
					isSetRef = true;
					break;
				}
			}
		}

		return isSetRef;

	}

	/**
	 * Searches the names recorded through addmemberRef, that is, calculated member names seen
	 * under CALCULATED_MEMBER_E.
	 */
	static boolean isMemberRef(MDXLexer lexer, String memberName) {

		boolean isMemberRef = false;
		ArrayList<String> memberRefs = lexer.getMemberRefs();
		if (memberRefs != null) {
			Iterator<String> memberRefsIt = memberRefs.iterator();
			String memberName1 = null;
			while (memberRefsIt.hasNext()) {
				memberName1 = memberRefsIt.next();
				if (memberName1.equalsIgnoreCase(memberName)) {
					isMemberRef = true;
					break;
				}
			}
		}

		return isMemberRef;

	}

	/**
	 * Searches the names recorded under NAMED_MEMBER_E.
	 */
	static boolean isNamedMemberRef(MDXLexer lexer, String memberName) {

		boolean isNamedMemberRef = false;
		ArrayList<String> namedMemberRefs = lexer.getNamedMemberRefs();
		if (namedMemberRefs != null) {
			Iterator<String> memberRefsIt = namedMemberRefs.iterator();
			String memberName1 = null;
			while (memberRefsIt.hasNext()) {
				memberName1 = memberRefsIt.next();
				if (memberName1.equalsIgnoreCase(memberName)) {
					isNamedMemberRef = true;
					break;
				}
			}
		}

		return isNamedMemberRef;

	}

	/**
	 * Searches the names recorded under NAMED_TUPLE_E.
	 */
	static boolean isNamedTupleRef(MDXLexer lexer, String tupleName) {

		boolean isNamedTupleRef = false;
		ArrayList<String> namedTupleRefs = lexer.getNamedTupleRefs();
		if (namedTupleRefs != null) {
			Iterator<String> tupleRefsIt = namedTupleRefs.iterator();
			String tupleName1 = null;
			while (tupleRefsIt.hasNext()) {
				tupleName1 = tupleRefsIt.next();
				if (tupleName1.equalsIgnoreCase(tupleName)) {
					isNamedTupleRef = true;
					break;
				}
			}
		}
		return isNamedTupleRef;

	}

	/**
	 * Guards identifiers that turned out to name an existing cube object. If the parser is
	 * expecting the name of a new set, named member, named tuple or calculated member, such a name
	 * would clash with the cube, so the method throws with the dotted text; in any other state it
	 * does nothing. Callers run it before committing to a cube-based token.
	 */
	static void checkSYMConflict(MDXLexer lexer, String idListString) {
		MDXParser yyparser = lexer.getParser();
    	int nonResolvedID = yyparser.getNonResolvedIDType();
    	if(nonResolvedID == MDXParser.SET_E ||
				nonResolvedID == MDXParser.NAMED_MEMBER_E ||
				nonResolvedID == MDXParser.NAMED_TUPLE_E ||
				nonResolvedID == MDXParser.CALCULATED_MEMBER_E) {
    		throw new RuntimeException("SYM Conflict!!!" + idListString);
    	}
	}

	/**
	 * Handles a name that may be a WITH definition or a reference to one. symName is the bracketed
	 * text handed to the parser, symName1 the unbracketed form used for recording and matching.
	 * While a set, calculated member, named member or named tuple name is pending, the name is
	 * recorded in the matching lexer list and returned as ID; any other pending kind throws.
	 * Otherwise the lists are checked in the order calculated member, set, named member, named
	 * tuple, so a name in two lists resolves to the first; no match returns -1 and leaves yylval
	 * untouched.
	 */
	static short resolveSymbol(MDXLexer lexer, String symName, String symName1) {
    	short token = -1;
		MDXParser yyparser = lexer.getParser();
    	int nonResolvedID = yyparser.getNonResolvedIDType();
    	if(nonResolvedID != MDXParser.NO_NEED_RESOVLE) {
    		if (nonResolvedID == MDXParser.SET_E) {

				lexer.addSetRef(symName1);
				token = MDXParser.ID;
				lexer.getParser().yylval = new MDXParserVal(symName);

			} else if(nonResolvedID == MDXParser.CALCULATED_MEMBER_E) {

				lexer.addmemberRef(symName1);
				token = MDXParser.ID;
				lexer.getParser().yylval = new MDXParserVal(symName);

			} else if (nonResolvedID == MDXParser.NAMED_MEMBER_E) {

				lexer.addNamedMemberRef(symName1);
				token = MDXParser.ID;
				lexer.getParser().yylval = new MDXParserVal(symName);
			} else if (nonResolvedID == MDXParser.NAMED_TUPLE_E) {

				lexer.addNamedTupleRef(symName1);
				token = MDXParser.ID;
				lexer.getParser().yylval = new MDXParserVal(symName);
			}else {
				throw new RuntimeException("Not supported!!!" + nonResolvedID + ": " + symName);
			}
    	} else {
			if (isMemberRef(lexer, symName1)) {

				token = MDXParser.MEMBER_REF_LITERAL;
				yyparser.yylval = new MDXParserVal(symName);
			} else if (isSetRef(lexer, symName1)) {
				token = MDXParser.SET_REF_LITERAL;
				yyparser.yylval = new MDXParserVal(symName);
			} else if (isNamedMemberRef(lexer, symName1)) {
				token = MDXParser.NAMED_MEMBER_REF_LITERAL;
				yyparser.yylval = new MDXParserVal(symName);
			} else if (isNamedTupleRef(lexer, symName1)) {

				token = MDXParser.NAMED_TUPLE_REF_LITERAL;
				yyparser.yylval = new MDXParserVal(symName);
			}
    	}
    	return token;
	}

	/**
	 * Joins ids with "." in order, e.g. ["[Year]", "[Qtr1]"] gives "[Year].[Qtr1]". The list must
	 * hold at least one id, because the first next call is unconditional.
	 */
	static String convertIDListToString(ArrayList<String> idList) {
		String idListString = null;
		Iterator<String> iterS = idList.iterator();
		StringBuffer idsb = new StringBuffer();
		String idS = iterS.next();
		idsb.append(idS);
		while (iterS.hasNext()) {
			idsb.append(".");
			idS = iterS.next();
			idsb.append(idS);
		}
		idListString = idsb.toString();
		return idListString;
	}

	/**
	 * Rewrites each id in place. A leading "[" drops the first and last characters; then each "]"
	 * keeps one ']' and skips the character after it, which turns the escaped "]]" into "]".
	 * Example: "[a]]b]" becomes "a]]b", then "a]b". Ids must be non-empty, since charAt(0) is
	 * read.
	 */
	static void removeSBracketFromIDList(ArrayList<String> idList) {
		int len = idList.size();

		for (int i = 0; i < len; i++) {
			String id = idList.get(i);
			String undelimited = id;
			if (id.charAt(0) == '[') {
				undelimited = id.substring(1, id.length() - 1);
			}
			int slen = undelimited.length();
	 		StringBuffer sb = new StringBuffer(slen);

	 		for (int i1 = 0; i1 < slen; i1++) {
	 			if (undelimited.charAt(i1) == ']') {
	 				sb.append(']');
	 				i1++;
	 			} else {
	 				sb.append(undelimited.charAt(i1));
	 			}
	 		}
	 		idList.set(i, sb.toString());
		}
	}

	/**
	 * Same unbracketing as removeSBracketFromIDList, applied to one string; "[Sales]" becomes
	 * "Sales".
	 */
	static String removeSBracketFromString(String oString) {
		String newString = oString;
		if (oString.charAt(0) == '[') {
			newString = oString.substring(1, oString.length() - 1);
		}
		int slen = newString.length();
		StringBuffer sb = new StringBuffer(slen);

 		for (int i1 = 0; i1 < slen; i1++) {
 			if (newString.charAt(i1) == ']') {
 				sb.append(']');
 				i1++;
 			} else {
 				sb.append(newString.charAt(i1));
 			}
 		}
 		newString = sb.toString();
 		return newString;
	}

	/**
	 * Turns the identifier list the lexer collected into one token for the parser and sets yylval
	 * to the matching value or term. Returns a token code, or throws RuntimeException when the
	 * identifiers cannot be resolved.
	 */
	static short resolveIDList(MDXLexer lexer) {

		// The lexer's list is copied twice before it is cleared. idListSquare keeps the ids as
		// written, with brackets, for the text and terms given to the parser, and idList is
		// unbracketed for lookups. Clearing empties the shared list for the lexer's next
		// identifier, even when this call later throws.
		ArrayList<String> m_idList = lexer.getIDList();
		MDXParser m_yyparser = lexer.getParser();
		IEssCube m_oCube = m_yyparser.getCube();
		ArrayList<String> idList = new ArrayList<String>(m_idList);
		ArrayList<String> idListSquare = new ArrayList<String>(m_idList);
		m_idList.clear();
		String idListStringSquare = convertIDListToString(idListSquare);
		removeSBracketFromIDList(idList);
    	int nonResolvedID = m_yyparser.getNonResolvedIDType();

    	String member = null;
    	int idCount = idList.size();
    	short token = -1;

    	String dim = null;
    	int parserFlag = m_yyparser.getParserFlag();
    	boolean isAttDim = false;

    	if (nonResolvedID != MDXParser.NO_NEED_RESOVLE) {
    		// Under EVERYCUBE_E and MEMBER_VALID_E the bracketed dotted text passes through as ID
    		// with no cube lookup, and the lexer's dot-unput flag is reset.
    		if (nonResolvedID == MDXParser.EVERYCUBE_E) {
    			m_yyparser.yylval = new MDXParserVal(idListStringSquare);
    			lexer.setDotIsUnput(false);
    			return MDXParser.ID;
    		} else if(nonResolvedID == MDXParser.CUBE_VALID_E) {
    			throw new RuntimeException("Not supported!!! " + idListStringSquare);
    		} else if(nonResolvedID == MDXParser.MEMBER_VALID_E) {
    			m_yyparser.yylval = new MDXParserVal(idListStringSquare);
    			lexer.setDotIsUnput(false);
    			return MDXParser.ID;
    		} else if (nonResolvedID == MDXParser.SET_E ||
    				nonResolvedID == MDXParser.NAMED_MEMBER_E ||
    				nonResolvedID == MDXParser.NAMED_TUPLE_E) {
    			if (idList.size() != 1) {
    				throw new RuntimeException("Invalid Set Name it should contain only one identifier: " + idListStringSquare);
    			}
    		} else if (nonResolvedID == MDXParser.CALCULATED_MEMBER_E) {
    			if (idList.size() == 1) {
    				throw new RuntimeException("Invalid CaculatedMember Name it should contains two identifiers: " + idListStringSquare);
    			}
    		}
    	}

    	// Dispatches on the number of dotted parts; lists of three or more are only tried as whole
    	// member names.
    	switch (idCount) {
    	case 2:
    		// Resolves the second part against recorded WITH names. A calculated member reference,
    		// or a name being defined (ID), ends resolution here; any other result falls through
    		// to cube lookups.
    		token = resolveSymbol(lexer, idListStringSquare, idList.get(1));
    		if(token == MDXParser.MEMBER_REF_LITERAL ||
    				token == MDXParser.ID) {
    			return token;
    		}

    		// resolve member
    		String [] dimA1 = new String [1];
    		// dimA1 receives the first part's dimension, used below to tell same-dimension paths
    		// from attribute properties.
    		String member1 = getMember(m_oCube, idList.get(0), dimA1);
    		String dimName1 = dimA1[0];

    		if (member1 != null) {

    			// A second part wrapped in % is a bind variable, looked up by its full %name%
    			// text; after a member prefix only the "Member" type is accepted.
    			if (idList.get(1).startsWith("%") && idList.get(1).endsWith("%")) {
    				HashMap vMap = m_yyparser.getBindVariableMap();
    				String bType = getBindVariableType(idList.get(1), vMap);
    				m_yyparser.setIsBindVar(true);
    				m_yyparser.yylval = new MDXParserVal(idList.get(1));
    				if (bType.equals("Member")) {
    					token = MDXParser.NAMED_MEMBER_REF_LITERAL;
    					return token;
    				} else {
    					throw new RuntimeException("The bind variable type!!! " + bType + "!!!does not support");
    				}

    			}

    			// try to resolve the second identifier as a member
    			String [] dimA2 = new String [1];
    			String member2 = getMember(m_oCube, idList.get(1), dimA2);
    			String dimName2 = dimA2[0];
    			if (member2 != null) {
    				// We need to check SYM Conflict before further resolve ID list AS memberlist descproperty
    				MDXParserHelp.checkSYMConflict(lexer, idListStringSquare);

    				// Example: with a first part Product and a second part that is a member of an
    				// attribute dimension other than Product's, the result is a property term
    				// whose spec names the second part as a dimension. Two members of the same
    				// dimension, such as Year.Qtr1, become a single MEMBER_LITERAL of the whole
    				// text.
    				isAttDim = MDXParserHelp.isAttributeDimension(m_oCube, dimName2);
    				if (isAttDim && !dimName1.equalsIgnoreCase(dimName2)) {
    					PropertyTerm pt = null;
    					// Under the dimension parser, a first part that equals its own dimension's
    					// name is a dimension prefix; otherwise it is a member prefix. The same
    					// choice repeats for every property kind below.
    					if (parserFlag == MDXParser.DIMENSION_PARSER && dimName1.equalsIgnoreCase(member1)) {
    						pt = new DimPrefixPropertyTermImpl();
    						DimLiteralTermImpl dt = new DimLiteralTermImpl();
    						dt.setDimName(idListSquare.get(0));
    						((DimPrefixPropertyTermImpl) pt).setDimTerm(dt);
    					} else {
    						pt = new MemberPrefixPropertyTermImpl();
    						MemberLiteralTermImpl dt = new MemberLiteralTermImpl();
    						dt.setMemberName(idListSquare.get(0));
    						((MemberPrefixPropertyTermImpl) pt).setMemberTerm(dt);
    					}

    					DimPropSpecTermImpl dimProp = new DimPropSpecTermImpl();
    					DimLiteralTermImpl dimLite = new DimLiteralTermImpl();
    					dimLite.setDimName(idListSquare.get(1));
    					dimProp.setDimTerm(dimLite);
    					pt.setPropSpecTerm(dimProp);
    					m_yyparser.yylval = new MDXParserVal(pt);
    					token = MDXParser.PROPERTYSPECTERM;
    					return token;
    				} else {
    					m_yyparser.yylval = new MDXParserVal(idListStringSquare);
    					token = MDXParser.MEMBER_LITERAL;
    					return token;
    				}
    			// Resolve builtin property
    			} else {



    				// Property kinds are tried in a fixed order: built-in literal property names,
    				// then UDAs, alias tables, generation or level names, and last the whole text
    				// as a member. A second part matching more than one kind takes the first, so a
    				// UDA that is also an alias table name resolves as a UDA.
    				token = MDXParserHelp.checkIfLiteralProperty(lexer, dimName1, member1, idList.get(1), idListSquare);
    				if (token == MDXParser.PROPERTYSPECTERM) {
    					return token;
    				}

    				//check if it is a UDA
    				boolean isUDA = MDXParserHelp.isUDA(m_oCube, idList.get(1));
    				if (isUDA) {
    					PropertyTerm pt = null;
    					if (parserFlag == MDXParser.DIMENSION_PARSER  && dimName1.equalsIgnoreCase(member1)) {
    						pt = new DimPrefixPropertyTermImpl();
    						DimLiteralTermImpl dt = new DimLiteralTermImpl();
    						dt.setDimName(idListSquare.get(0));
    						((DimPrefixPropertyTermImpl) pt).setDimTerm(dt);
    					} else {
    						pt = new MemberPrefixPropertyTermImpl();
    						MemberLiteralTermImpl dt = new MemberLiteralTermImpl();
    						dt.setMemberName(idListSquare.get(0));
    						((MemberPrefixPropertyTermImpl) pt).setMemberTerm(dt);
    					}
    					MDXParserHelp.checkSYMConflict(lexer, idListStringSquare);
    					UDAPropSpecTermImpl udaProp = new UDAPropSpecTermImpl();
    					udaProp.setUDAName(idListSquare.get(1));
    					pt.setPropSpecTerm(udaProp);
    					m_yyparser.yylval = new MDXParserVal(pt);
    					token = MDXParser.PROPERTYSPECTERM;
    					return token;
    				}

    				// Check if it is AliasTable
    				boolean isAliasTable = MDXParserHelp.isAliasTable(m_oCube, idList.get(1));
    				if (isAliasTable) {
    					MDXParserHelp.checkSYMConflict(lexer, idListStringSquare);
    					PropertyTerm pt = null;
    					if (parserFlag == MDXParser.DIMENSION_PARSER && dimName1.equalsIgnoreCase(member1)) {
    						pt = new DimPrefixPropertyTermImpl();
    						DimLiteralTermImpl dt = new DimLiteralTermImpl();
    						dt.setDimName(idListSquare.get(0));
    						((DimPrefixPropertyTermImpl) pt).setDimTerm(dt);
    					} else {
    						pt = new MemberPrefixPropertyTermImpl();
    						MemberLiteralTermImpl dt = new MemberLiteralTermImpl();
    						dt.setMemberName(idListSquare.get(0));
    						((MemberPrefixPropertyTermImpl) pt).setMemberTerm(dt);
    					}
    					AliasTablePropSpecTermImpl aliasProp = new AliasTablePropSpecTermImpl();
    					aliasProp.setAliasTableName(idListSquare.get(1));
    					pt.setPropSpecTerm(aliasProp);
    					m_yyparser.yylval = new MDXParserVal(pt);
    					token = MDXParser.PROPERTYSPECTERM;
    					return token;
    				}

    				// Generation or level names after a member are passed on as the bracketed
    				// dotted text with GEN_LEV, not as a term.
    				boolean isGenLev = MDXParserHelp.isGenLev(m_oCube, idList.get(1));
    				if (isGenLev) {
    					MDXParserHelp.checkSYMConflict(lexer, idListStringSquare);
    					m_yyparser.yylval = new MDXParserVal(idListStringSquare);
    					token = MDXParser.GEN_LEV;
    					return token;
    				}

    				// Last try for two parts: the cube may still accept the bracketed dotted text
    				// as a member name.
    				member = getMember(m_oCube, idListStringSquare);
    				if (member != null) {
    					m_yyparser.yylval = new MDXParserVal(idListStringSquare);
    	    			token = MDXParser.MEMBER_LITERAL;
    	    			return token;
    				}

    				throw new RuntimeException("Reach to the end of Case 2!!! " + idListStringSquare);
    			}


    		}

    		// the first identifier is no member, so the whole list must be a full path member
    		member1 = getMember(m_oCube, idListStringSquare);
    		if (member1 == null) {
    			throw new RuntimeException("It is not fullPath Member!!! " + idListStringSquare);
    		}
    		m_yyparser.yylval = new MDXParserVal(idListStringSquare);
    		token = MDXParser.MEMBER_LITERAL;
    		return token;
    	case 1:

    		// if it is backed with %, it should be bind variable
    		String bindVar = idList.get(0);
    		// Bind variable types map to tokens: Integer to INTEGER_LITERAL, Set to
    		// SET_REF_LITERAL, Member to NAMED_MEMBER_REF_LITERAL. Any other type, or a name
    		// missing from the map, throws. setIsBindVar marks the parser before any type check.
    		if (bindVar.startsWith("%") && bindVar.endsWith("%")) {
				HashMap vMap = m_yyparser.getBindVariableMap();
				String bType = getBindVariableType(bindVar, vMap);
				m_yyparser.setIsBindVar(true);
				m_yyparser.yylval = new MDXParserVal(bindVar);
				if (bType.equals("Integer")) {
					token = MDXParser.INTEGER_LITERAL;
				} else if(bType.equals("Set")) {
					token = MDXParser.SET_REF_LITERAL;
				} else if (bType.equals("Member")) {
					token = MDXParser.NAMED_MEMBER_REF_LITERAL;
				} else {
					throw new RuntimeException("The bind variable type!!! " + bType + "!!!does not support");
				}
				return token;
    		}

            //  Resolve Ref at first
    		if (nonResolvedID == MDXParser.SET_E) {
    			token = MDXParserHelp.resolveSymbol(lexer, idListSquare.get(0), idList.get(0));
    			return token;
    		} else if (nonResolvedID == MDXParser.NAMED_MEMBER_E) {
    			token = MDXParserHelp.resolveSymbol(lexer, idListSquare.get(0), idList.get(0));
    			return token;
    		} else if (nonResolvedID == MDXParser.NAMED_TUPLE_E) {
    			token = MDXParserHelp.resolveSymbol(lexer, idListSquare.get(0), idList.get(0));
    			return token;
    		} else if (nonResolvedID == MDXParser.STR_E) {
    			throw new RuntimeException("Not supported!!!" + idListStringSquare);
    		}



    		// Otherwise the id is checked against recorded WITH names first, so a WITH-defined set
    		// or member shadows a cube object of the same name.
    		token = MDXParserHelp.resolveSymbol(lexer, idListSquare.get(0), idList.get(0));
    		if(token == MDXParser.SET_REF_LITERAL ||
    				token == MDXParser.MEMBER_REF_LITERAL ||
    				token == MDXParser.NAMED_MEMBER_REF_LITERAL ||
    				token == MDXParser.NAMED_TUPLE_REF_LITERAL) {
    			return token;
    		}

    		// Resolve DimProperty and literal property
    		token = checkIfLiteralProperty(lexer, idList.get(0), idListSquare);
    		if (token == MDXParser.PROPERTYSPECTERM) {
    			return token;
    		}

    		// The dimension test comes before the member test, so a name that is both a dimension
    		// and a member resolves as a dimension.
    		dim = getDimension(m_oCube, idList.get(0));
    		isAttDim = isAttributeDimension(m_oCube, dim);
    		if (dim != null) {

    			checkSYMConflict(lexer, idListStringSquare);
    			// Under the dimension parser, an attribute dimension not followed by a dot becomes
    			// a dimension property specification. A dimension followed by a dot, or any other
    			// dimension, is handed back as the raw name with token DIM_LITERAL.
    			if (parserFlag == MDXParser.DIMENSION_PARSER &&
    					isAttDim &&
    				!lexer.getDotIsUnput()) {

    				DimPropSpecTermImpl dimProp = new DimPropSpecTermImpl();
    				DimLiteralTermImpl dimLite = new DimLiteralTermImpl();
    				dimLite.setDimName(idListSquare.get(0));
    				dimProp.setDimTerm(dimLite);
    				m_yyparser.yylval = new MDXParserVal(dimProp);
    				token = MDXParser.PROPERTYSPECTERM;
     			} else {
     				m_yyparser.yylval = new MDXParserVal(idListSquare.get(0));
     				token = MDXParser.DIM_LITERAL;
     			}
    			return token;
    		}

    		// A plain member keeps its bracketed spelling as the value, with token MEMBER_LITERAL.
    		member = getMember(m_oCube, idList.get(0));
    		if (member != null) {

    			checkSYMConflict(lexer, idListStringSquare);

    			m_yyparser.yylval = new MDXParserVal(idListSquare.get(0));
    			token = MDXParser.MEMBER_LITERAL;
    			return token;
     		}


    		//check if it is a UDA

			boolean isUDA = MDXParserHelp.isUDA(m_oCube, idList.get(0));
			if (isUDA) {
				checkSYMConflict(lexer, idListStringSquare);
				UDAPropSpecTermImpl udaProp = new UDAPropSpecTermImpl();
				udaProp.setUDAName(idListSquare.get(0));
				m_yyparser.yylval = new MDXParserVal(udaProp);
				token = MDXParser.PROPERTYSPECTERM;
				return token;
			}

			boolean isAliasTable = MDXParserHelp.isAliasTable(m_oCube, idList.get(0));
			if (isAliasTable) {
				checkSYMConflict(lexer, idListStringSquare);
				AliasTablePropSpecTermImpl aliasProp = new AliasTablePropSpecTermImpl();
				aliasProp.setAliasTableName(idListSquare.get(0));
				m_yyparser.yylval = new MDXParserVal(aliasProp);
				token = MDXParser.PROPERTYSPECTERM;
				return token;
			}

			boolean isGenLev = MDXParserHelp.isGenLev(m_oCube, idList.get(0));
			if (isGenLev) {
				checkSYMConflict(lexer, idListStringSquare);
				m_yyparser.yylval = new MDXParserVal(idListSquare.get(0));
				token = MDXParser.GEN_LEV;
				return token;
			}

			throw new RuntimeException("It reach the end of Case 1!!! " + idListStringSquare);

    	// Example: "[Year].[Qtr1].[Jan]" is accepted only when the cube accepts the whole dotted
    	// text as a member; otherwise it throws.
    	default:
    		member = getMember(m_oCube, idListStringSquare);
    		if (member != null) {

    			m_yyparser.yylval = new MDXParserVal(idListStringSquare);
    			token = MDXParser.MEMBER_LITERAL;
    			return token;
     		}

    		throw new RuntimeException("Reach to the end of Case default!!! " + idListStringSquare);
    	}
	}

	/**
	 * Looks up a bind variable by its exact name, % signs included, and returns its declared type
	 * string; an unknown name throws. vMap values are cast to BindVariableDef.
	 */
	static String getBindVariableType(String name, HashMap vMap) {
		BindVariableDef variable = (BindVariableDef)vMap.get(name);
		String type = null;
		if (variable != null) {
			type = variable.getType();
		} else {
			throw new RuntimeException("The bind variable map does not contains!!! " + name + "!!!bind variable");
		}
		return type;
	}

	/**
	 * Builds a prefixed property term when property is a built-in literal property name. The
	 * prefix follows resolveIDList: a dimension prefix under the dimension parser when memName
	 * equals dimName ignoring case, else a member prefix, both built from the bracketed first id.
	 * Returns PROPERTYSPECTERM with yylval set, or -1 with yylval unchanged. On a match
	 * idListSquare must hold at least two ids.
	 */
	static short checkIfLiteralProperty(MDXLexer lexer, String dimName, String memName, String property, ArrayList<String> idListSquare) {
		PropertyTerm pt = null;
		short token = -1;
		MDXParser yyparser = lexer.getParser();
		int parserFlag = yyparser.getParserFlag();
		int literalPropertyType = MDXParserHelp.isLiteralProperty(property);
		if (literalPropertyType != ELiteralPropSpecType.UNKNOWN) {
			if (parserFlag == MDXParser.DIMENSION_PARSER  &&
				dimName.equalsIgnoreCase(memName)) {
					pt = new DimPrefixPropertyTermImpl();
					DimLiteralTermImpl dt = new DimLiteralTermImpl();
					dt.setDimName(idListSquare.get(0));
					((DimPrefixPropertyTermImpl) pt).setDimTerm(dt);
			} else {
				pt = new MemberPrefixPropertyTermImpl();
				MemberLiteralTermImpl dt = new MemberLiteralTermImpl();
				dt.setMemberName(idListSquare.get(0));
				((MemberPrefixPropertyTermImpl) pt).setMemberTerm(dt);
			}
			MDXParserHelp.checkSYMConflict(lexer, idListSquare.get(0) + "." + idListSquare.get(1));
			LiteralPropSpecTermImpl lProp = new LiteralPropSpecTermImpl();
			lProp.setLiteralPropSpecType(literalPropertyType);
			pt.setPropSpecTerm(lProp);
			yyparser.yylval = new MDXParserVal(pt);
			token = MDXParser.PROPERTYSPECTERM;
		}
		return token;
	}

	/**
	 * Single-id form: a bare literal property spec with no prefix, for a name such as GEN_NUMBER
	 * written alone. Returns -1 and leaves yylval as it is when the name is not a literal
	 * property.
	 */
	static short checkIfLiteralProperty(MDXLexer lexer, String property, ArrayList<String> idListSquare) {
		short token = -1;
		MDXParser yyparser = lexer.getParser();
		int literalPropertyType = MDXParserHelp.isLiteralProperty(property);
		if (literalPropertyType != ELiteralPropSpecType.UNKNOWN) {
			MDXParserHelp.checkSYMConflict(lexer, idListSquare.get(0));
			LiteralPropSpecTermImpl lProp = new LiteralPropSpecTermImpl();
			lProp.setLiteralPropSpecType(literalPropertyType);
			yyparser.yylval = new MDXParserVal(lProp);
			token = MDXParser.PROPERTYSPECTERM;
		}
		return token;
	}

	/**
	 * Maps a property name, ignoring case, to its ELiteralPropSpecType code. Any name outside this
	 * fixed list gives UNKNOWN, which callers treat as "not a literal property", so a new property
	 * name needs a branch here.
	 */
	static int isLiteralProperty(String property) {
		int lpType = ELiteralPropSpecType.UNKNOWN;
		if (property.equalsIgnoreCase("COMMENTS")) {
			lpType = ELiteralPropSpecType.COMMENTS;
		} else if (property.equalsIgnoreCase("GEN_NUMBER")) {
			lpType = ELiteralPropSpecType.GEN_NUMBER;
		} else if (property.equalsIgnoreCase("IS_EXPENSE")) {
			lpType = ELiteralPropSpecType.IS_EXPENSE;
		} else if (property.equalsIgnoreCase("LEVEL_NUMBER")) {
			lpType = ELiteralPropSpecType.LEVEL_NUMBER;
		} else if (property.equalsIgnoreCase("MEMBER_ALIAS")) {
			lpType = ELiteralPropSpecType.MEMBER_ALIAS;
		} else if (property.equalsIgnoreCase("MEMBER_NAME")) {
			lpType = ELiteralPropSpecType.MEMBER_NAME;
		} else if (property.equalsIgnoreCase("MEMBER_UNIQUE_NAME")) {
			lpType = ELiteralPropSpecType.MEMBER_UNIQUE_NAME;
		} else if (property.equalsIgnoreCase("RELATIONAL_DESCENDANTS")) {
			lpType = ELiteralPropSpecType.RELATIONAL_DESCENDANTS;
		}else if (property.equalsIgnoreCase("MEMNOR")) {
			lpType = ELiteralPropSpecType.MEMNOR;
		}else if (property.equalsIgnoreCase("ANCESTOR_NAMES")) {
			lpType = ELiteralPropSpecType.ANCESTOR_NAMES;
		}else if (property.equalsIgnoreCase("EMC")) {
			lpType = ELiteralPropSpecType.EMC;
		}else if (property.equalsIgnoreCase("CHILDREN_COUNT")) {
			lpType = ELiteralPropSpecType.CHILDREN_COUNT;
		}else if (property.equalsIgnoreCase("SUBTREE_COUNT")) {
			lpType = ELiteralPropSpecType.SUBTREE_COUNT;
		}else if (property.equalsIgnoreCase("SHARED_FLAG")) {
			lpType = ELiteralPropSpecType.SHARED_FLAG;
		}else if (property.equalsIgnoreCase("MEMBER_CAPTION")) {
			lpType = ELiteralPropSpecType.MEMBER_CAPTION;
		}else if (property.equalsIgnoreCase("ADDITIVE_FLAG")) {
			lpType = ELiteralPropSpecType.ADDITIVE_FLAG;
		}

		return lpType;

	}

	/**
	 * The create methods below are factories for parser actions. Each builds one term, passes the
	 * given parts to its setters and returns it, adding no checks of its own.
	 */
	static QueryTermImpl createQueryTerm(WithTermImpl with, SelectTermImpl select, FromTermImpl from, WhereTermImpl where) {
		QueryTermImpl query = new QueryTermImpl();
		query.setWithTerm(with);
		query.setSelectTerm(select);
		query.setFromTerm(from);
		query.setWhereTerm(where);
		return query;
	}

	/**
	 * Accepts only a calculated member or a named set as the first WITH entry; any other term type
	 * throws with its type code. addBaseTermToWithTerm applies the same rule to later entries.
	 */
	static WithTermImpl createWithTerm(BaseTerm base) {
		WithTermImpl with = new WithTermImpl();
		if(base.getTermType() == BaseTerm.CALCULATEDMEMBERTERM_T) {
			with.addCalculatedMemberTerm((CalculatedMemberTermImpl)base);
		} else if(base.getTermType() == BaseTerm.NAMEDSETTERM) {
			with.addNamedSetTerm((NamedSetTermImpl)base);
		} else {
			throw new RuntimeException("Invalid subTerm of withTerm!!! " + base.getTermType());
		}
		return with;
	}

	static void addBaseTermToWithTerm(WithTermImpl with, BaseTerm base) {
		if(base.getTermType() == BaseTerm.CALCULATEDMEMBERTERM_T) {
			with.addCalculatedMemberTerm((CalculatedMemberTermImpl)base);
		} else if(base.getTermType() == BaseTerm.NAMEDSETTERM) {
			with.addNamedSetTerm((NamedSetTermImpl)base);
		} else {
			throw new RuntimeException("Invalid subTerm of withTerm!!! " + base.getTermType());
		}
	}

	/**
	 * A solveOrder of -1 means none was given, so the term's solve order setter is not called.
	 */
	static CalculatedMemberTermImpl createCalcMemberTerm(String calcMemberName, ValueExprTerm vet, int solveOrder) {
		CalculatedMemberTermImpl calcMember = new CalculatedMemberTermImpl();
		calcMember.setCalMemberName(calcMemberName);
		calcMember.setValueExpression(vet);
		if(solveOrder != -1) {
			calcMember.setSolveOrder(solveOrder);
		}
		return calcMember;
	}

	static IntLiteralTermImpl createIntLiteralTerm(int value) {
		IntLiteralTermImpl iLiteral = new IntLiteralTermImpl();
		iLiteral.setValue(value);
		return iLiteral;
	}

	static DoubleLiteralTermImpl createDoubleLiteralTerm(double value) {
		DoubleLiteralTermImpl dLiteral = new DoubleLiteralTermImpl();
		dLiteral.setValue(value);
		return dLiteral;
	}

	static MemberListTermImpl createMemberListTerm(MemberTerm mt) {
		MemberListTermImpl mlt = new MemberListTermImpl();
		mlt.addMemberTerm(mt);
		return mlt;
	}

	/**
	 * Appends to an existing list term; createMemberListTerm(MemberTerm) starts such a list with
	 * its first member.
	 */
	static void addMemberToMemberListTerm(MemberListTermImpl mlt, MemberTerm mt) {
		mlt.addMemberTerm(mt);
	}

	static CurrentTuple createCurrentTuple(SetTerm st) {
		CurrentTuple ct = new CurrentTuple();
		ct.setArgument(st);
		return ct;
	}

	/**
	 * The set becomes Item's first argument and the numeric expression its second.
	 */
	static Item createTupeItem(SetTerm st, NumericExprTerm net) {
		Item it = new Item();
		it.setArgument1(st);
		it.setArgument2(net);
		return it;
	}

	static MemberLiteralTermImpl createMemberLiteralTerm(String memberName) {
		MemberLiteralTermImpl mLiteral = new MemberLiteralTermImpl();
		mLiteral.setMemberName(memberName);
		return mLiteral;
	}

	static MemberRefTermImpl createMemberRefTerm(String memberRefName) {

		MemberRefTermImpl mRef = new MemberRefTermImpl();
		mRef.setMemberName(memberRefName);
		return mRef;
	}

	static FirstChild createFirstChildTerm(MemberTerm mt) {
		FirstChild fc = new FirstChild();
		fc.setArgument(mt);
		return fc;
	}

	static Parent createParentTerm(MemberTerm mt1, MemberTerm mt2) {
		Parent pTerm = new Parent();
		pTerm.setArgument1(mt1);
		pTerm.setArgument2(mt2);
		return pTerm;
	}



	static LiteralPropSpecTermImpl creatLiteralPropSpecTerm(int type) {
		LiteralPropSpecTermImpl lPropSpec = new LiteralPropSpecTermImpl();
		lPropSpec.setLiteralPropSpecType(type);
		return lPropSpec;
	}

	static DimPrefixPropertyTermImpl createDimPrefixPropTerm(DimensionTerm dt, PropertySpecTerm ps) {
		DimPrefixPropertyTermImpl dpp = new DimPrefixPropertyTermImpl();
		dpp.setDimTerm(dt);
		dpp.setPropSpecTerm(ps);
		return dpp;
	}

	static MemberPrefixPropertyTermImpl createMemberPrefixPropTerm(MemberTerm mt, PropertySpecTerm ps) {
		MemberPrefixPropertyTermImpl mpp = new MemberPrefixPropertyTermImpl();
		mpp.setMemberTerm(mt);
		mpp.setPropSpecTerm(ps);
		return mpp;
	}

	static NonPrefixPropertyTermImpl createNonPrefixPropTerm(PropertySpecTerm ps) {
		NonPrefixPropertyTermImpl npp = new NonPrefixPropertyTermImpl();
		npp.setPropSpecTerm(ps);
		return npp;
	}

	static DimLiteralTermImpl createDimLiteralTerm(String dName) {
		DimLiteralTermImpl dLiteral = new DimLiteralTermImpl();
		dLiteral.setDimName(dName);
		return dLiteral;
	}

	static DimPropSpecTermImpl createDimPropSpecTerm(DimensionTerm dt) {
		DimPropSpecTermImpl dps = new DimPropSpecTermImpl();
		dps.setDimTerm(dt);
		return dps;
	}

	static ConditionalOperatorTermImpl createConditionalOperatorTerm(ValueExprTerm vet1, ValueExprTerm vet2, int op) {
		ConditionalOperatorTermImpl cop = new ConditionalOperatorTermImpl();
		cop.setLeftOperand(vet1);
		cop.setRightOperand(vet2);
		cop.setOperator(op);
		return cop;
	}

	static In createInTerm(PropertyTerm pt, BaseTerm inp) {
		In inTerm = new In();
		inTerm.setArgument1(pt);
		inTerm.setArgument2(inp);
		return inTerm;
	}

	static BooleanOperatorTermImpl createBooleanOperatorTerm(SearchConditionTerm sct1, SearchConditionTerm sct2, int op) {
		BooleanOperatorTermImpl bop = new BooleanOperatorTermImpl();
		bop.setLeftOperand(sct1);
		bop.setRightOperand(sct2);
		bop.setOperator(op);
		return bop;
	}

	static ValueExprResultTermImpl createValueExprResultTerm(ValueExprTerm vet) {
		ValueExprResultTermImpl vert = new ValueExprResultTermImpl();
		vert.setValueExprResult(vet);
		return vert;
	}

	/**
	 * The condition is passed first but set last; crt1 is the true result and crt2 the false
	 * result.
	 */
	static IfExprTermImpl createIfExprTerm(SearchConditionTerm sct, ConditionalResultTerm crt1, ConditionalResultTerm crt2) {
		IfExprTermImpl ifTerm = new IfExprTermImpl();
		ifTerm.setTruePart(crt1);
		ifTerm.setFalsePart(crt2);
		ifTerm.setSearchCondition(sct);
		return ifTerm;
	}

	static SampleWhenTermImpl createSampleWhenTerm(ValueExprTerm vet, ConditionalResultTerm crt) {
		SampleWhenTermImpl swt = new SampleWhenTermImpl();
		swt.setWhenOperand(vet);
		swt.setResult(crt);
		return swt;
	}

	/**
	 * swtList is iterated, so it must not be null; its when terms are added in list order, then
	 * the else result is set.
	 */
	static SampleCaseTermImpl createSampleCaseTerm(ValueExprTerm vet, ArrayList<SampleWhenTermImpl> swtList, ConditionalResultTerm crt) {
		SampleCaseTermImpl sct = new SampleCaseTermImpl();
		sct.setCaseOperand(vet);
		Iterator<SampleWhenTermImpl> iter = swtList.iterator();
		while (iter.hasNext()) {
			sct.addSampleWhenTerm(iter.next());
		}
		sct.setElse(crt);
		return sct;
	}

	static SearchedWhenTermImpl createSearchedWhenTerm(SearchConditionTerm sct, ConditionalResultTerm crt) {
		SearchedWhenTermImpl swt = new SearchedWhenTermImpl();
		swt.setSearchCondition(sct);
		swt.setResult(crt);
		return swt;
	}

	/**
	 * swt is always added first, then any terms from swtList in order; a null swtList leaves a
	 * single WHEN. crt becomes the ELSE result.
	 */
	static SearchedCaseTermImpl createSearchedCaseTerm(SearchedWhenTermImpl swt, ArrayList<SearchedWhenTermImpl> swtList, ConditionalResultTerm crt) {
		SearchedCaseTermImpl scaset = new SearchedCaseTermImpl();
		scaset.addSearchedWhenTerm(swt);
		if (swtList != null) {
			Iterator<SearchedWhenTermImpl> iter = swtList.iterator();
			while (iter.hasNext()) {
				scaset.addSearchedWhenTerm(iter.next());
			}
		}
		scaset.setElse(crt);
		return scaset;
	}

	static CoalesceEmptyTermImpl createCoalesceEmptyTerm(NumericExprTerm net1, NumericExprTerm net2) {
		CoalesceEmptyTermImpl cet = new CoalesceEmptyTermImpl();
		cet.setArgument1(net1);
		cet.setArgument2(net2);
		return cet;
	}

	/**
	 * includeempty is passed to the Avg term unchanged.
	 */
	static Avg createAvgTerm(SetTerm st, NumericExprTerm net, boolean includeempty) {
		Avg avgTerm = new Avg();
		avgTerm.setArgument1(st);
		avgTerm.setArgument2(net);
		avgTerm.setIncludeEmpty(includeempty);
		return avgTerm;
	}

	static Max createMaxTerm(SetTerm st, NumericExprTerm net) {
		Max maxTerm = new Max();
		maxTerm.setArgument1(st);
		maxTerm.setArgument2(net);
		return maxTerm;
	}

	static Abs createAbsTerm(NumericExprTerm net) {
		Abs absTerm = new Abs();
		absTerm.setArgument(net);
		return absTerm;
	}

	static Exp createExpTerm(NumericExprTerm net) {
		Exp expTerm = new Exp();
		expTerm.setArgument(net);
		return expTerm;
	}


	static NumericalOperator1TermImpl createNumericalOperator1Term(NumericExprTerm net, int op) {
		NumericalOperator1TermImpl nop1 = new NumericalOperator1TermImpl();
		nop1.setOperand(net);
		nop1.setOperator(op);
		return nop1;
	}

	static NumericalOperator2TermImpl createNumericalOperator2Term(NumericExprTerm net1, NumericExprTerm net2, int op) {
		NumericalOperator2TermImpl nop2 = new NumericalOperator2TermImpl();
		nop2.setLeftOperand(net1);
		nop2.setRightOperand(net2);
		nop2.setOperator(op);
		return nop2;
	}

	static StringLiteralTermImpl createStringLiteralTerm(String s) {
		StringLiteralTermImpl slTerm = new StringLiteralTermImpl();
		slTerm.setValue(s);
		return slTerm;
	}

	static SetResultTermImpl createSetResultTerm(SetTerm st) {
		SetResultTermImpl srt = new SetResultTermImpl();
		srt.setSetResult(st);
		return srt;
	}

	/**
	 * List form of createMemberListTerm: adds the members in list order, and ml must not be null.
	 */
	static MemberListTermImpl createMemberListTerm(ArrayList<MemberTerm> ml) {
		MemberListTermImpl mlt = new MemberListTermImpl();
		Iterator<MemberTerm> iter = ml.iterator();
		while (iter.hasNext()) {
			mlt.addMemberTerm(iter.next());
		}
		return mlt;
	}

}

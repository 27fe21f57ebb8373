/*
 * MDX grammar for byaccj (Debian package byacc-j), which turns it into MDXParser and MDXParserVal.
 * The rules read a query (WITH, SELECT axes, FROM, WHERE) or a bare value (a bind variable's value),
 * expressions with their operators, CASE and IsValid. A function call F ( args ) or x.F ( args ) is
 * one rule: build() makes the term of F from its arguments, read in order (arg, opt, flag).
 * Names come from MDXLexer already resolved by MDXParserHelp; the actions set the kind of name
 * being declared (getNonResolvedIDType) before the lexer reads it.
 */
%{
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import com.essbase.api.datasource.IEssCube;

import oracle.essbasedcrt.mdx.*;
import oracle.essbasedcrt.mdx.booleanfunctionimpl.*;
import oracle.essbasedcrt.mdx.dimfunctionimpl.*;
import oracle.essbasedcrt.mdx.impl.*;
import oracle.essbasedcrt.mdx.layerfunctionimpl.*;
import oracle.essbasedcrt.mdx.mathematicalfunctionimpl.*;
import oracle.essbasedcrt.mdx.memberfunctionimpl.*;
import oracle.essbasedcrt.mdx.numericalfunctionimpl.*;
import oracle.essbasedcrt.mdx.setfunctionimpl.*;
import oracle.essbasedcrt.mdx.stringfunctionimpl.*;
import oracle.essbasedcrt.mdx.tuplefunctionimpl.*;
%}

/* Token numbers that the resolvers in MDXParserHelp and MDXBindVarParserHelp return (487: a dimension name). */
%token ID 377
%token INTEGER_LITERAL 384
%token MEMBER_LITERAL 481
%token MEMBER_REF_LITERAL 482
%token SET_REF_LITERAL 483
%token NAMED_MEMBER_REF_LITERAL 485
%token NAMED_TUPLE_REF_LITERAL 486
%token DIM_LITERAL 487
%token GEN_LEV 489
%token PROPERTYSPECTERM 490
%token DOUBLE_LITERAL STRING_LITERAL FUNC FLAG
%token SELECT ON AXIS COLUMNS ROWS PAGES CHAPTERS SECTIONS NON EMPTY DIMENSION PROPERTIES
%token FROM WHERE WITH SET MEMBER SOLVE_ORDER CASE WHEN THEN ELSE END MISSING ISVALID

%left AS
%left OR
%left AND
%right NOT
%nonassoc '=' '<' '>' NE LE GE IN
%left '+' '-'
%left '*' '/'
%right UMINUS
%left ':'
%left '.'

%type <obj> query with with_items with_item body axes axis_list axis properties from where expr list arg whens otherwise
%type <sval> name
%type <ival> non_empty axis_number solve_order

%%

start : query                    { query = (QueryTermImpl) $1; }
      | expr                     { bindVarValue = term(value($1)); }
      ;

query : with SELECT axes from where
        {
            QueryTermImpl q = MDXParserHelp.createQueryTerm((WithTermImpl) $1, (SelectTermImpl) $3,
                    (FromTermImpl) $4, (WhereTermImpl) $5);
            q.setCube(cube);
            q.setIntBindVarList(intBindVars);
            q.setMemberBindVarList(memberBindVars);
            q.setSetBindVarList(setBindVars);
            $$ = q;
        }
      ;

with : /* none */                { $$ = null; }
     | WITH with_items           { $$ = $2; }
     ;

with_items : with_item           { $$ = MDXParserHelp.createWithTerm((BaseTerm) $1); }
           | with_items with_item
             { MDXParserHelp.addBaseTermToWithTerm((WithTermImpl) $1, (BaseTerm) $2); $$ = $1; }
           ;

with_item : SET { declare(SET_E); } name AS body
            { NamedSetTermImpl s = new NamedSetTermImpl(); s.setSetName($3); s.setSetTerm(set($5)); $$ = s; }
          | MEMBER { declare(CALCULATED_MEMBER_E); } name AS body solve_order
            { $$ = MDXParserHelp.createCalcMemberTerm($3, val($5), $6); }
          ;

/* A name being declared: the lexer resolved it under the kind set just before it. */
name : ID                        { declare(NO_NEED_RESOVLE); $$ = $<sval>1; }
     ;

body : '\'' expr '\''            { $$ = $2; }
     | expr
     ;

solve_order : /* none */         { $$ = -1; }
            | ',' SOLVE_ORDER '=' INTEGER_LITERAL { $$ = $<ival>4; }
            ;

axes : /* none */                { $$ = new SelectTermImpl(); }
     | axis_list
     ;

axis_list : axis                 { SelectTermImpl s = new SelectTermImpl(); s.addAxisTerm((AxisTermImpl) $1); $$ = s; }
          | axis_list ',' axis   { ((SelectTermImpl) $1).addAxisTerm((AxisTermImpl) $3); $$ = $1; }
          ;

axis : non_empty expr properties ON axis_number
       {
           AxisTermImpl a = new AxisTermImpl();
           a.setIsNonEmpty($1 == 1);
           a.setSetTerm(set($2));
           for (PropertyTerm p : properties($3)) a.addProperty(p);
           a.setEdgeNumber($5);
           $$ = a;
       }
     ;

non_empty : /* none */           { $$ = 0; }
          | NON EMPTY            { $$ = 1; }
          ;

properties : /* none */          { $$ = null; }
           | DIMENSION PROPERTIES list { $$ = $3; }
           | PROPERTIES list     { $$ = $2; }
           ;

axis_number : COLUMNS            { $$ = 0; }
            | ROWS               { $$ = 1; }
            | PAGES              { $$ = 2; }
            | CHAPTERS           { $$ = 3; }
            | SECTIONS           { $$ = 4; }
            | INTEGER_LITERAL    { $$ = $<ival>1; }
            | AXIS '(' INTEGER_LITERAL ')' { $$ = $<ival>3; }
            ;

from : /* none */                { $$ = null; }
     | FROM { declare(EVERYCUBE_E); } name { FromTermImpl f = new FromTermImpl(); f.setAppDBName($3); $$ = f; }
     ;

where : /* none */               { $$ = null; }
      | WHERE expr properties    { $$ = where($2, $3); }
      ;

expr : MEMBER_LITERAL            { $$ = MDXParserHelp.createMemberLiteralTerm($<sval>1); }
     | ID                        { $$ = MDXParserHelp.createMemberLiteralTerm($<sval>1); } /* in IsValid: need not exist */
     | MEMBER_REF_LITERAL        { $$ = MDXParserHelp.createMemberRefTerm($<sval>1); }
     | NAMED_MEMBER_REF_LITERAL  { $$ = namedMemberRef($<sval>1); }
     | NAMED_TUPLE_REF_LITERAL   { NamedTupleRefTermImpl t = new NamedTupleRefTermImpl(); t.setTupleName($<sval>1); $$ = t; }
     | SET_REF_LITERAL           { $$ = setRef($<sval>1); }
     | DIM_LITERAL               { $$ = MDXParserHelp.createDimLiteralTerm($<sval>1); }
     | GEN_LEV                   { LayerLiteralTermImpl l = new LayerLiteralTermImpl(); l.setLayerName($<sval>1); $$ = l; }
     | PROPERTYSPECTERM          { $$ = property($<obj>1); }
     | INTEGER_LITERAL           { $$ = integer($<ival>1, $<sval>1); }
     | DOUBLE_LITERAL            { $$ = MDXParserHelp.createDoubleLiteralTerm($<dval>1); }
     | STRING_LITERAL            { $$ = MDXParserHelp.createStringLiteralTerm($<sval>1); }
     | MISSING                   { $$ = new MissingTermImpl(); }
     | '(' list ')'              { $$ = parenthesis((ArrayList<Object>) $2); }
     | '{' '}'                   { $$ = new SetOrTupleListTermImpl(); }
     | '{' list '}'              { $$ = setList((ArrayList<Object>) $2); }
     | FUNC '(' ')'              { $$ = call($<sval>1, new ArrayList<Object>()); }
     | FUNC '(' list ')'         { $$ = call($<sval>1, (ArrayList<Object>) $3); }
     | expr '.' FUNC             { $$ = call($<sval>3, list($1)); }
     | expr '.' FUNC '(' list ')'
       { ArrayList<Object> l = (ArrayList<Object>) $5; l.add(0, $1); $$ = call($<sval>3, l); }
     | expr '.' DIMENSION        { $$ = call($<sval>3, list($1)); }
     | ISVALID '(' { declare(MEMBER_VALID_E); } expr ')'
       { declare(NO_NEED_RESOVLE); IsValid t = new IsValid(); t.setArgument(term(value($4))); $$ = t; }
     | CASE expr whens otherwise END  { $$ = simpleCase($2, (ArrayList<Object>) $3, $4); }
     | CASE whens otherwise END       { $$ = searchedCase((ArrayList<Object>) $2, $3); }
     | expr '.' PROPERTYSPECTERM { $$ = prefixedProperty($1, $<obj>3); }
     | expr ':' expr             { ArrayList<Object> l = list($1); l.add($3); $$ = call("MemberRange", l); }
     | expr AS { declare(kind($<obj>1)); } name { $$ = named($1, $4); }
     | '-' expr %prec UMINUS     { $$ = MDXParserHelp.createNumericalOperator1Term(num($2), ENumericOperator.MINUS); }
     | '+' expr %prec UMINUS     { $$ = MDXParserHelp.createNumericalOperator1Term(num($2), ENumericOperator.PLUS); }
     | expr '+' expr             { $$ = MDXParserHelp.createNumericalOperator2Term(num($1), num($3), ENumericOperator.PLUS); }
     | expr '-' expr             { $$ = MDXParserHelp.createNumericalOperator2Term(num($1), num($3), ENumericOperator.MINUS); }
     | expr '*' expr             { $$ = MDXParserHelp.createNumericalOperator2Term(num($1), num($3), ENumericOperator.MUTIPLY); }
     | expr '/' expr             { $$ = MDXParserHelp.createNumericalOperator2Term(num($1), num($3), ENumericOperator.DIVIDE); }
     | expr '>' expr             { $$ = MDXParserHelp.createConditionalOperatorTerm(val($1), val($3), EConditionalOperatorType.GT); }
     | expr '<' expr             { $$ = MDXParserHelp.createConditionalOperatorTerm(val($1), val($3), EConditionalOperatorType.LT); }
     | expr '=' expr             { $$ = MDXParserHelp.createConditionalOperatorTerm(val($1), val($3), EConditionalOperatorType.EQ); }
     | expr NE expr              { $$ = MDXParserHelp.createConditionalOperatorTerm(val($1), val($3), EConditionalOperatorType.NE); }
     | expr GE expr              { $$ = MDXParserHelp.createConditionalOperatorTerm(val($1), val($3), EConditionalOperatorType.GTE); }
     | expr LE expr              { $$ = MDXParserHelp.createConditionalOperatorTerm(val($1), val($3), EConditionalOperatorType.LTE); }
     | expr AND expr             { $$ = MDXParserHelp.createBooleanOperatorTerm(cond($1), cond($3), EBooleanOperatorType.AND); }
     | expr OR expr              { $$ = MDXParserHelp.createBooleanOperatorTerm(cond($1), cond($3), EBooleanOperatorType.OR); }
     | NOT expr                  { $$ = MDXParserHelp.createBooleanOperatorTerm(null, cond($2), EBooleanOperatorType.NOT); }
     | expr IN expr              { $$ = MDXParserHelp.createInTerm(as($1, PropertyTerm.class, "a property"), term(value($3))); }
     ;

/* WHEN x THEN y pairs, as x1, y1, x2, y2, ... */
whens : WHEN expr THEN expr      { ArrayList<Object> l = list($2); l.add($4); $$ = l; }
      | whens WHEN expr THEN expr { ((ArrayList<Object>) $1).add($3); ((ArrayList<Object>) $1).add($5); $$ = $1; }
      ;

otherwise : /* none */           { $$ = null; }
          | ELSE expr            { $$ = $2; }
     ;

list : arg                       { $$ = list($1); }
     | list ',' arg              { ((ArrayList<Object>) $1).add($3); $$ = $1; }
     ;

/* A flag word (SELF, ALL, BDESC, ...) or a function name used as one (LEFT, LEAVES, LEVEL) is kept as its upper-case text. */
arg : expr
    | FLAG                       { $$ = $<sval>1; }
    | FUNC                       { $$ = $<sval>1.toUpperCase(); }
    ;

%%

	/* Kinds of name the lexer resolves without looking it up (getNonResolvedIDType). */
	public static final int NO_NEED_RESOVLE = -1;
	public static final int EVERYCUBE_E = 0;
	public static final int CUBE_VALID_E = 1;
	public static final int MEMBER_VALID_E = 2;
	public static final int SET_E = 3;
	public static final int NAMED_MEMBER_E = 4;
	public static final int NAMED_TUPLE_E = 5;
	public static final int CALCULATED_MEMBER_E = 6;
	public static final int STR_E = 7;
	public static final int DIMENSION_PARSER = 0;

	private static final String[] DESCENDANTS_FLAGS = { "SELF", "AFTER", "BEFORE", "BEFORE_AND_AFTER",
			"SELF_AND_AFTER", "SELF_AND_BEFORE", "SELF_BEFORE_AFTER", "LEAVES" };
	private static final String[] DATE_PARTS = { "DP_YEAR", "DP_QUARTER", "DP_MONTH", "DP_WEEK", "DP_DAY", "DP_WEEKDAY", "DP_DAYOFYEAR" };
	private static final String[] XTD_NAMES = { "HTD", "YTD", "STD", "PTD", "QTD", "MTD", "WTD", "DTD" };
	private static final String[] WITHATTR_OPERATORS = { "\">\"", "\"<\"", "\"==\"", "\"<>\"", "\">=\"", "\"<=\"", "\"IN\"" };

	private final IEssCube cube;
	private final MDXLexer lexer;
	private HashMap bindVariableMap = new HashMap();
	private int nonResolvedID = NO_NEED_RESOVLE;
	private boolean isBindVar = false;
	private QueryTermImpl query;
	private BaseTerm bindVarValue;
	private final ArrayList<IntBindVarTermImpl> intBindVars = new ArrayList<IntBindVarTermImpl>();
	private final ArrayList<MemberBindVarTermImpl> memberBindVars = new ArrayList<MemberBindVarTermImpl>();
	private final ArrayList<SetBindVarTermImpl> setBindVars = new ArrayList<SetBindVarTermImpl>();

	/** The arguments of the function being built, and the next one to take. */
	private String function;
	private ArrayList<Object> args;
	private int next;

	public MDXParser(IEssCube cube, Reader in) {
		this.cube = cube;
		this.lexer = newLexer(in);
	}

	MDXLexer newLexer(Reader in) {
		return new MDXLexer(in, this);
	}

	public void setBindVariableMap(HashMap map) {
		bindVariableMap = map;
	}

	HashMap getBindVariableMap() {
		return bindVariableMap;
	}

	void setIsBindVar(boolean bindVar) {
		isBindVar = bindVar;
	}

	int getNonResolvedIDType() {
		return nonResolvedID;
	}

	IEssCube getCube() {
		return cube;
	}

	int getParserFlag() {
		return DIMENSION_PARSER;
	}

	/** The term of a bare value (number, member or set), such as a bind variable's value. */
	public BaseTerm getBindVarValue() {
		return bindVarValue;
	}

	/** The parsed query, with its cube set; null when the text was a bare value. */
	public QueryTermImpl getQueryTerm() {
		return query;
	}

	/** Parses the whole text; a syntax or name error throws, saying where. */
	public void parse() {
		try {
			yyparse();
		} catch (RuntimeException e) {
			throw new IllegalArgumentException(e.getMessage() + " at " + lexer.where(), e);
		}
	}

	private int yylex() {
		try {
			lexer.name = null;
			return lexer.yylex();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	void yyerror(String message) {
		throw new IllegalArgumentException(message);
	}

	private void declare(int kind) {
		nonResolvedID = kind;
	}

	/** The bind-variable flag the resolver set for the token just read, cleared once taken. */
	private boolean takeBindVar() {
		boolean bindVar = isBindVar;
		isBindVar = false;
		return bindVar;
	}

	private BaseTerm integer(int value, String bindVar) {
		if (!takeBindVar()) {
			return MDXParserHelp.createIntLiteralTerm(value);
		}
		IntBindVarTermImpl v = new IntBindVarTermImpl();
		v.setIntBindVarName(bindVar);
		intBindVars.add(v);
		return v;
	}

	private BaseTerm namedMemberRef(String name) {
		if (!takeBindVar()) {
			NamedMemberRefTermImpl r = new NamedMemberRefTermImpl();
			r.setMemberName(name);
			return r;
		}
		MemberBindVarTermImpl v = new MemberBindVarTermImpl();
		v.setMemberBindVarName(name);
		memberBindVars.add(v);
		return v;
	}

	private BaseTerm setRef(String name) {
		if (!takeBindVar()) {
			SetRefTermImpl r = new SetRefTermImpl();
			r.setSetName(name);
			return r;
		}
		SetBindVarTermImpl v = new SetBindVarTermImpl();
		v.setSetBindVarName(name);
		setBindVars.add(v);
		return v;
	}

	/** A property token: a prefixed property as it came, or a bare property spec. */
	private static PropertyTerm property(Object token) {
		if (token instanceof PropertyTerm) {
			return (PropertyTerm) token;
		}
		return MDXParserHelp.createNonPrefixPropTerm((PropertySpecTerm) token);
	}

	private static PropertyTerm prefixedProperty(Object prefix, Object token) {
		if (!(token instanceof PropertySpecTerm)) {
			throw new IllegalArgumentException("a property expected after " + text(prefix));
		}
		if (prefix instanceof DimensionTerm) {
			return MDXParserHelp.createDimPrefixPropTerm((DimensionTerm) prefix, (PropertySpecTerm) token);
		}
		return MDXParserHelp.createMemberPrefixPropTerm(mbr(prefix), (PropertySpecTerm) token);
	}

	/** ( x ) is x itself; ( m1, m2, ... ) is a tuple. */
	private static BaseTerm parenthesis(ArrayList<Object> items) {
		if (items.size() == 1) {
			return term(items.get(0));
		}
		ArrayList<MemberTerm> members = new ArrayList<MemberTerm>();
		for (Object o : items) {
			members.add(mbr(o));
		}
		return MDXParserHelp.createMemberListTerm(members);
	}

	private static SetOrTupleListTermImpl setList(ArrayList<Object> items) {
		SetOrTupleListTermImpl s = new SetOrTupleListTermImpl();
		for (Object o : items) {
			o = value(o);
			if (!(o instanceof SetTerm || o instanceof MemberTerm || o instanceof TupleTerm)) {
				throw new IllegalArgumentException("a member, tuple or set expected, not " + text(o));
			}
			s.addSetOrTupleTerm((BaseTerm) o);
		}
		return s;
	}

	/** The name kind of "x AS name" follows what x is. */
	private static int kind(Object o) {
		o = value(o);
		if (o instanceof SetTerm) {
			return SET_E;
		}
		return o instanceof MemberTerm ? NAMED_MEMBER_E : NAMED_TUPLE_E;
	}

	private static BaseTerm named(Object o, String name) {
		o = value(o);
		if (o instanceof SetTerm) {
			NamedSet1TermImpl s = new NamedSet1TermImpl();
			s.setSetTerm((SetTerm) o);
			s.setSetName(name);
			return s;
		}
		if (o instanceof MemberTerm) {
			NamedMemberTermImpl m = new NamedMemberTermImpl();
			m.setMemberTerm((MemberTerm) o);
			m.setMemberName(name);
			return m;
		}
		NamedTupleTermImpl t = new NamedTupleTermImpl();
		t.setTupleTerm(tup(o));
		t.setTupleName(name);
		return t;
	}

	/** A slicer: { m } and m give a member slicer, { t } and t a tuple slicer, any other set a set slicer. */
	private static WhereTermImpl where(Object slicer, Object properties) {
		Object o = value(slicer);
		if (o instanceof SetOrTupleListTermImpl && ((SetOrTupleListTermImpl) o).getSetOrTupleList().size() == 1
				&& !(((SetOrTupleListTermImpl) o).getSetOrTupleList().get(0) instanceof SetTerm)) {
			o = ((SetOrTupleListTermImpl) o).getSetOrTupleList().get(0);
		}
		SlicerTerm s;
		if (o instanceof MemberTerm) {
			SlicerMemberTermImpl m = new SlicerMemberTermImpl();
			m.setMemberTerm((MemberTerm) o);
			s = m;
		} else if (o instanceof TupleTerm) {
			SlicerTupleTermImpl t = new SlicerTupleTermImpl();
			t.setTupleTerm((TupleTerm) o);
			s = t;
		} else {
			SlicerSetTermImpl t = new SlicerSetTermImpl();
			t.setSetTerm(set(o));
			s = t;
		}
		WhereTermImpl w = new WhereTermImpl();
		w.setSlicerTerm(s);
		for (PropertyTerm p : properties(properties)) {
			w.addProperty(p);
		}
		return w;
	}

	/** A result of IIF or CASE: a set, or a value. */
	private static ConditionalResultTerm result(Object o) {
		o = value(o);
		if (o instanceof SetTerm && !(o instanceof ValueExprTerm)) {
			return MDXParserHelp.createSetResultTerm((SetTerm) o);
		}
		return MDXParserHelp.createValueExprResultTerm(val(o));
	}

	/** EValueExprType of a conditional whose result is o: a string, or else a number. */
	private static int valueType(Object o) {
		return o instanceof StringExprTerm && !(o instanceof NumericExprTerm) ? EValueExprType.STRINGEXPRTERM : EValueExprType.NUMERICEXPRTERM;
	}

	private static BaseTerm simpleCase(Object operand, ArrayList<Object> whens, Object otherwise) {
		ArrayList<SampleWhenTermImpl> l = new ArrayList<SampleWhenTermImpl>();
		for (int i = 0; i < whens.size(); i += 2) {
			l.add(MDXParserHelp.createSampleWhenTerm(val(whens.get(i)), result(whens.get(i + 1))));
		}
		SampleCaseTermImpl c = MDXParserHelp.createSampleCaseTerm(val(operand), l, otherwise == null ? null : result(otherwise));
		c.setValueExprType(valueType(whens.get(1)));
		return c;
	}

	private static BaseTerm searchedCase(ArrayList<Object> whens, Object otherwise) {
		ArrayList<SearchedWhenTermImpl> l = new ArrayList<SearchedWhenTermImpl>();
		for (int i = 0; i < whens.size(); i += 2) {
			l.add(MDXParserHelp.createSearchedWhenTerm(cond(whens.get(i)), result(whens.get(i + 1))));
		}
		SearchedCaseTermImpl c = MDXParserHelp.createSearchedCaseTerm(l.remove(0), l, otherwise == null ? null : result(otherwise));
		c.setValueExprType(valueType(whens.get(1)));
		return c;
	}

	private static ArrayList<PropertyTerm> properties(Object items) {
		ArrayList<PropertyTerm> l = new ArrayList<PropertyTerm>();
		if (items != null) {
			for (Object o : (ArrayList<Object>) items) {
				l.add(as(o, PropertyTerm.class, "a property"));
			}
		}
		return l;
	}

	private static ArrayList<Object> list(Object first) {
		ArrayList<Object> l = new ArrayList<Object>();
		l.add(first);
		return l;
	}

	/* Argument checks. A dimension where a member or value is wanted stands for its top member. */

	private static Object value(Object o) {
		if (o instanceof DimensionTerm) {
			MemberDimTermImpl m = new MemberDimTermImpl();
			m.setDimTerm((DimensionTerm) o);
			return m;
		}
		return o;
	}

	private static <T> T as(Object o, Class<T> type, String what) {
		if (type.isInstance(o)) {
			return type.cast(o);
		}
		throw new IllegalArgumentException(what + " expected, not " + text(o));
	}

	private static String text(Object o) {
		return o instanceof BaseTerm ? ((BaseTerm) o).toMDX().toString().trim() : String.valueOf(o);
	}

	private static BaseTerm term(Object o) {
		return as(o, BaseTerm.class, "an expression");
	}

	private static SetTerm set(Object o) {
		return as(o, SetTerm.class, "a set");
	}

	private static MemberTerm mbr(Object o) {
		return as(value(o), MemberTerm.class, "a member");
	}

	private static TupleTerm tup(Object o) {
		o = value(o);
		if (o instanceof MemberTerm) {
			return MDXParserHelp.createMemberListTerm((MemberTerm) o);
		}
		return as(o, TupleTerm.class, "a tuple");
	}

	private static NumericExprTerm num(Object o) {
		return as(value(o), NumericExprTerm.class, "a number");
	}

	private static StringExprTerm str(Object o) {
		return as(value(o), StringExprTerm.class, "a string");
	}

	private static ValueExprTerm val(Object o) {
		return as(value(o), ValueExprTerm.class, "a value");
	}

	private static SearchConditionTerm cond(Object o) {
		return as(value(o), SearchConditionTerm.class, "a condition");
	}

	private static LayerTerm layer(Object o) {
		return as(o, LayerTerm.class, "a generation or level");
	}

	/** A member where a dimension is wanted stands for its dimension; an attribute dimension's name comes as a property spec. */
	private static DimensionTerm dim(Object o) {
		if (o instanceof NonPrefixPropertyTermImpl && ((NonPrefixPropertyTermImpl) o).getPropSpecTerm() instanceof DimPropSpecTermImpl) {
			return ((DimPropSpecTermImpl) ((NonPrefixPropertyTermImpl) o).getPropSpecTerm()).getDimTerm();
		}
		if (o instanceof MemberTerm) {
			DimMemberTermImpl d = new DimMemberTermImpl();
			d.setMemberTerm((MemberTerm) o);
			return d;
		}
		return as(o, DimensionTerm.class, "a dimension");
	}

	private static BaseTerm layerOrNum(Object o) {
		return o instanceof LayerTerm ? (LayerTerm) o : num(o);
	}

	private static BaseTerm dimOrLayer(Object o) {
		return o instanceof LayerTerm ? (LayerTerm) o : dim(o);
	}

	/* Reading the arguments of the function being built, in order. */

	private Object arg() {
		if (next >= args.size()) {
			throw new IllegalArgumentException(function + ": too few arguments");
		}
		return args.get(next++);
	}

	/** The next argument if there is one and it is no flag word; null otherwise. */
	private Object opt() {
		return next < args.size() && !(args.get(next) instanceof String) ? args.get(next++) : null;
	}

	private MemberTerm optMbr() {
		Object o = opt();
		return o == null ? null : mbr(o);
	}

	private NumericExprTerm optNum() {
		Object o = opt();
		return o == null ? null : num(o);
	}

	private LayerTerm optLayer() {
		Object o = opt();
		return o == null ? null : layer(o);
	}

	/** The index in names of the next argument when it is one of these flag words (then taken); -1 otherwise. */
	private int flag(String... names) {
		if (next < args.size() && args.get(next) instanceof String) {
			int i = Arrays.asList(names).indexOf(args.get(next));
			if (i >= 0) {
				next++;
			}
			return i;
		}
		return -1;
	}

	/** The index in names of the next argument, which must be one of these flag words. */
	private int required(String... names) {
		int i = flag(names);
		if (i < 0) {
			throw new IllegalArgumentException(function + ": one of " + Arrays.toString(names) + " expected");
		}
		return i;
	}

	private boolean has(String flag) {
		return flag(flag) == 0;
	}

	/** A layer type given as LEVEL / GENERATION, or as the number MemberRange writes back. */
	private int layerType() {
		int type = flag("LEVEL", "GENERATION");
		if (type < 0 && next < args.size() && args.get(next) instanceof IntLiteralTermImpl) {
			type = ((IntLiteralTermImpl) args.get(next++)).getValue();
		}
		return type;
	}

	/** Builds the term of function name (any case) over its arguments; wrong or missing arguments throw. */
	private BaseTerm call(String name, ArrayList<Object> arguments) {
		function = name;
		args = arguments;
		next = 0;
		BaseTerm t = build(name.toUpperCase());
		if (next < args.size()) {
			throw new IllegalArgumentException(name + ": unexpected argument " + text(args.get(next)));
		}
		return t;
	}

	private BaseTerm build(String name) {
		switch (name) {
		/* sets */
		case "ALLMEMBERS": { ALLMembers t = new ALLMembers(); t.setArgument(dimOrLayer(arg())); return t; }
		case "ANCESTORS": { Ancestors t = new Ancestors(); t.setArgument1(mbr(arg())); t.setArgument2(layerOrNum(arg())); return t; }
		case "ATTRIBUTE": { Attribute t = new Attribute(); t.setArgument(mbr(arg())); return t; }
		case "BOTTOMCOUNT": { BottomCount t = new BottomCount(); t.setArgument1(set(arg())); t.setArgument2(num(arg())); t.setArgument3(optNum()); return t; }
		case "BOTTOMPERCENT": { BottomPercent t = new BottomPercent(); t.setArgument1(set(arg())); t.setArgument2(num(arg())); t.setArgument3(num(arg())); return t; }
		case "BOTTOMSUM": { BottomSum t = new BottomSum(); t.setArgument1(set(arg())); t.setArgument2(num(arg())); t.setArgument3(num(arg())); return t; }
		case "CHILDREN": { Children t = new Children(); t.setArgument(mbr(arg())); return t; }
		case "CROSSJOIN": { CrossJoin t = new CrossJoin(); t.setArgument1(set(arg())); t.setArgument2(set(arg())); return t; }
		case "DESCENDANTS": {
			Descendants t = new Descendants();
			t.setArgument1(mbr(arg()));
			Object o = opt();
			t.setArgument2(o == null ? null : layerOrNum(o));
			t.setArgument3(flag(DESCENDANTS_FLAGS));
			return t;
		}
		case "DISTINCT": { Distinct t = new Distinct(); t.setArgument(set(arg())); return t; }
		case "DRILLDOWNBYLAYER": {
			DrilldownByLayer t = new DrilldownByLayer();
			t.setArgument1(set(arg()));
			Object o = opt();
			t.setArgument2(o == null ? null : layerOrNum(o));
			return t;
		}
		case "DRILLDOWNMEMBER": { DrilldownMember t = new DrilldownMember(); t.setArgument1(set(arg())); t.setArgument2(set(arg())); t.setArgument3(has("RECURSIVE")); return t; }
		case "DRILLUPBYLAYER": { DrillupByLayer t = new DrillupByLayer(); t.setArgument1(set(arg())); t.setArgument2(optLayer()); return t; }
		case "DRILLUPMEMBER": { DrillupMember t = new DrillupMember(); t.setArgument1(set(arg())); t.setArgument2(set(arg())); return t; }
		case "EXCEPT": { Except t = new Except(); t.setArgument1(set(arg())); t.setArgument2(set(arg())); t.setArgument3(has("ALL")); return t; }
		case "EXTRACT": {
			Extract t = new Extract();
			t.setArgument1(set(arg()));
			t.addDimTerm(dim(arg()));
			while (next < args.size()) {
				t.addDimTerm(dim(arg()));
			}
			return t;
		}
		case "FILTER": { Filter t = new Filter(); t.setArgument1(set(arg())); t.setArgument2(cond(arg())); return t; }
		case "GENERATE": { Generate t = new Generate(); t.setArgument1(set(arg())); t.setArgument2(set(arg())); t.setArgument3(has("ALL")); return t; }
		case "HEAD": { Head t = new Head(); t.setArgument1(set(arg())); t.setArgument2(optNum()); return t; }
		case "HIERARCHIZE": { Hierarchize t = new Hierarchize(); t.setArgument1(set(arg())); t.setArgument2(has("POST")); return t; }
		case "INTERSECT": { Intersect t = new Intersect(); t.setArgument1(set(arg())); t.setArgument2(set(arg())); t.setArgument3(has("ALL")); return t; }
		case "LASTPERIODS": { LastPeriods t = new LastPeriods(); t.setArgument1(num(arg())); t.setArgument2(optMbr()); t.setArgument3(optMbr()); return t; }
		case "LEAVES": { Leaves t = new Leaves(); t.setArgument(mbr(arg())); return t; }
		case "MEMBERRANGE": { MemberRange t = new MemberRange(); t.setArgument1(mbr(arg())); t.setArgument2(mbr(arg())); t.setArgument3(layerType()); t.setArgument4(optMbr()); return t; }
		case "MEMBERS": { Members t = new Members(); t.setArgument(dimOrLayer(arg())); return t; }
		case "NONEMPTYSUBSET": {
			NonEmptySubset t = new NonEmptySubset();
			t.setArgument1(set(arg()));
			Object o = opt();
			t.setArgument2(o == null ? null : val(o));
			while (next < args.size()) {
				t.addDimTerm(dim(arg()));
			}
			return t;
		}
		case "ORDER": { Order t = new Order(); t.setArgument1(set(arg())); t.setArgument2(val(arg())); t.setArgument3(flag("BASC", "BDESC")); return t; }
		case "PERIODSTODATE": { PeriodsToDate t = new PeriodsToDate(); t.setArgument1(optLayer()); t.setArgument2(optMbr()); t.setArgument3(optMbr()); return t; }
		case "RELMEMBERRANGE": {
			RelMemberRange t = new RelMemberRange();
			t.setArgument1(mbr(arg()));
			t.setArgument2(num(arg()));
			t.setArgument3(num(arg()));
			t.setArgument4(layerType());
			t.setArgument5(optMbr());
			return t;
		}
		case "SIBLINGS": { Siblings t = new Siblings(); t.setArgument1(mbr(arg())); t.setArgument2(flag("LEFT", "RIGHT", "ALL")); t.setArgument3(flag("INCLUDE", "EXCLUDE")); return t; }
		case "SUBSET": { Subset t = new Subset(); t.setArgument1(set(arg())); t.setArgument2(num(arg())); t.setArgument3(optNum()); return t; }
		case "TAIL": { Tail t = new Tail(); t.setArgument1(set(arg())); t.setArgument2(optNum()); return t; }
		case "TOPCOUNT": { TopCount t = new TopCount(); t.setArgument1(set(arg())); t.setArgument2(num(arg())); t.setArgument3(optNum()); return t; }
		case "TOPPERCENT": { TopPercent t = new TopPercent(); t.setArgument1(set(arg())); t.setArgument2(num(arg())); t.setArgument3(num(arg())); return t; }
		case "TOPSUM": { TopSum t = new TopSum(); t.setArgument1(set(arg())); t.setArgument2(num(arg())); t.setArgument3(num(arg())); return t; }
		case "TUPLERANGE": { TupleRange t = new TupleRange(); t.setArgument1(tup(arg())); t.setArgument2(tup(arg())); return t; }
		case "UDA": {
			Uda t = new Uda();
			Object o = arg();
			t.setArgument1(o instanceof DimensionTerm ? (DimensionTerm) o : mbr(o));
			t.setArgument2(str(arg()));
			return t;
		}
		case "UNION": { Union t = new Union(); t.setArgument1(set(arg())); t.setArgument2(set(arg())); t.setArgument3(has("ALL")); return t; }
		case "WITHATTR": {
			WithAttr t = new WithAttr();
			Object o = arg(); /* an attribute dimension comes as its property spec: the dimension, as a member */
			PropertySpecTerm spec = o instanceof NonPrefixPropertyTermImpl ? ((NonPrefixPropertyTermImpl) o).getPropSpecTerm() : null;
			t.setArgument1(mbr(spec instanceof DimPropSpecTermImpl ? ((DimPropSpecTermImpl) spec).getDimTerm() : o));
			String operator = text(arg());
			int code = -1;
			for (int i = 0; i < WITHATTR_OPERATORS.length; i++) {
				if (WITHATTR_OPERATORS[i].equalsIgnoreCase(operator)) {
					code = i;
				}
			}
			if (code < 0) {
				throw new IllegalArgumentException(function + ": unknown operator " + operator);
			}
			t.setArgument2(code);
			t.setArgument3(val(arg()));
			return t;
		}
		case "HTD": case "YTD": case "STD": case "PTD": case "QTD": case "MTD": case "WTD": case "DTD": {
			XTD t = new XTD();
			t.setXTDFunctionType(Arrays.asList(XTD_NAMES).indexOf(name));
			t.setArgument(optMbr());
			return t;
		}
		/* members */
		case "ANCESTOR": { Ancestor t = new Ancestor(); t.setArgument1(mbr(arg())); t.setArgument2(layerOrNum(arg())); t.setArgument3(optMbr()); return t; }
		case "CLOSINGPERIOD": { ClosingPeriod t = new ClosingPeriod(); t.setArgument1(optLayer()); t.setArgument2(optMbr()); return t; }
		case "COUSIN": { Cousin t = new Cousin(); t.setArgument1(mbr(arg())); t.setArgument2(mbr(arg())); return t; }
		case "CURRENTMEMBER": { CurrentMember t = new CurrentMember(); t.setArgument(dim(arg())); return t; }
		case "DATETOMEMBER": { DateToMember t = new DateToMember(); t.setArgument1(num(arg())); t.setArgument2(dim(arg())); t.setArgument3(optLayer()); return t; }
		case "DEFAULTMEMBER": { DefaultMember t = new DefaultMember(); t.setArgument(dim(arg())); return t; }
		case "FIRSTCHILD": return MDXParserHelp.createFirstChildTerm(mbr(arg()));
		case "FIRSTSIBLING": { FirstSibling t = new FirstSibling(); t.setArgument1(mbr(arg())); t.setArgument2(optMbr()); return t; }
		case "LAG": { Lag t = new Lag(); t.setArgument1(mbr(arg())); t.setArgument2(num(arg())); t.setArgument3(flag("LEVEL", "GENERATION")); t.setArgument4(optMbr()); return t; }
		case "LASTCHILD": { LastChild t = new LastChild(); t.setArgument(mbr(arg())); return t; }
		case "LASTSIBLING": { LastSibling t = new LastSibling(); t.setArgument1(mbr(arg())); t.setArgument2(optMbr()); return t; }
		case "LEAD": { Lead t = new Lead(); t.setArgument1(mbr(arg())); t.setArgument2(num(arg())); t.setArgument3(flag("LEVEL", "GENERATION")); t.setArgument4(optMbr()); return t; }
		case "NEXTMEMBER": { NextMember t = new NextMember(); t.setArgument1(mbr(arg())); t.setArgument2(flag("LEVEL", "GENERATION")); return t; }
		case "OPENINGPERIOD": { OpeningPeriod t = new OpeningPeriod(); t.setArgument1(optLayer()); t.setArgument2(optMbr()); return t; }
		case "PARALLELPERIOD": { ParallelPeriod t = new ParallelPeriod(); t.setArgument1(optLayer()); t.setArgument2(optNum()); t.setArgument3(optMbr()); t.setArgument4(optMbr()); return t; }
		case "PARENT": return MDXParserHelp.createParentTerm(mbr(arg()), optMbr());
		case "PREVMEMBER": { PrevMember t = new PrevMember(); t.setArgument1(mbr(arg())); t.setArgument2(flag("LEVEL", "GENERATION")); return t; }
		case "STRTOMBR": {
			StrToMbr t = new StrToMbr();
			t.setArgument1(str(arg()));
			Object o = opt();
			if (o != null && (o instanceof NumericExprTerm || !(o instanceof StringExprTerm))) {
				t.setArgument2(dim(o));
				o = opt();
			}
			if (has("MEMBER_NAMEONLY")) {
				o = MDXParserHelp.createStringLiteralTerm("MEMBER_NAMEONLY");
			}
			t.setArgument3(o == null ? null : str(o));
			return t;
		}
		/* Item ( set, n ) is a tuple, Item ( tuple, n ) a member */
		case "ITEM": {
			Object o = arg();
			if (o instanceof SetTerm) {
				return MDXParserHelp.createTupeItem((SetTerm) o, num(arg()));
			}
			Iterm t = new Iterm();
			t.setArgument1(tup(o));
			t.setArgument2(num(arg()));
			return t;
		}
		case "CURRENTTUPLE": return MDXParserHelp.createCurrentTuple(set(arg()));
		/* dimensions and layers */
		case "DIMENSION": {
			Object o = arg();
			if (o instanceof LayerTerm) {
				DimensionL t = new DimensionL();
				t.setArgument((LayerTerm) o);
				return t;
			}
			DimensionM t = new DimensionM();
			t.setArgument(mbr(o));
			return t;
		}
		case "LEVEL": { Level t = new Level(); t.setArgument(mbr(arg())); return t; }
		case "GENERATION": { Generation t = new Generation(); t.setArgument(mbr(arg())); return t; }
		case "LEVELS": { Levels t = new Levels(); t.setArgument1(dim(arg())); t.setArgument2(num(arg())); return t; }
		case "GENERATIONS": { Generations t = new Generations(); t.setArgument1(dim(arg())); t.setArgument2(num(arg())); return t; }
		/* numbers */
		case "AGGREGATE": { Aggregate t = new Aggregate(); t.setArgument1(set(arg())); t.setArgument2(optMbr()); return t; }
		case "AVG": return MDXParserHelp.createAvgTerm(set(arg()), optNum(), has("INCLUDEEMPTY"));
		case "COUNT": { Count t = new Count(); t.setArgument(set(arg())); t.setIncludeEmpty(has("INCLUDEEMPTY")); return t; }
		case "DATEDIFF": { DateDiff t = new DateDiff(); t.setArgument1(num(arg())); t.setArgument2(num(arg())); t.setArgument3(required(Arrays.copyOf(DATE_PARTS, 5))); return t; }
		case "DATEPART": { DatePart t = new DatePart(); t.setArgument1(num(arg())); t.setArgument2(required(Arrays.copyOf(DATE_PARTS, 5))); return t; }
		case "DATEROLL": { DateRoll t = new DateRoll(); t.setArgument1(num(arg())); t.setArgument2(required(DATE_PARTS)); t.setArgument3(num(arg())); return t; }
		case "GETFIRSTDATE": { GetFirstDate t = new GetFirstDate(); t.setArgument(mbr(arg())); return t; }
		case "GETLASTDATE": { GetLastDate t = new GetLastDate(); t.setArgument(mbr(arg())); return t; }
		case "MAX": return MDXParserHelp.createMaxTerm(set(arg()), optNum());
		case "MEDIAN": { Median t = new Median(); t.setArgument1(set(arg())); t.setArgument2(num(arg())); return t; }
		case "MIN": { Min t = new Min(); t.setArgument1(set(arg())); t.setArgument2(optNum()); return t; }
		case "NTILE": { NTile t = new NTile(); t.setArgument1(term(value(arg()))); t.setArgument2(set(arg())); t.setArgument3(num(arg())); t.setArgument4(num(arg())); return t; }
		case "NONEMPTYCOUNT": { NonEmptyCount t = new NonEmptyCount(); t.setArgument1(set(arg())); t.setArgument2(optNum()); return t; }
		case "ORDINAL": { Ordinal t = new Ordinal(); t.setArgument(layer(arg())); return t; }
		case "PERCENTILE": { Percentile t = new Percentile(); t.setArgument1(set(arg())); t.setArgument2(num(arg())); t.setArgument3(num(arg())); return t; }
		case "RANK": {
			Rank t = new Rank();
			t.setArgument1(term(value(arg())));
			t.setArgument2(set(arg()));
			t.setArgument3(optNum());
			t.setArgument4(flag("ORDINALRANK", "DENSERANK", "PERCENTRANK"));
			return t;
		}
		case "STDDEV": { Stddev t = new Stddev(); t.setArgument1(set(arg())); t.setArgument2(optNum()); t.setArgument3(has("INCLUDEEMPTY")); return t; }
		case "STDDEVP": { Stddevp t = new Stddevp(); t.setArgument1(set(arg())); t.setArgument2(optNum()); t.setArgument3(has("INCLUDEEMPTY")); return t; }
		case "SUM": { Sum t = new Sum(); t.setArgument1(set(arg())); t.setArgument2(optNum()); return t; }
		case "TODATE": { Todate t = new Todate(); t.setArgument1(str(arg())); t.setArgument2(str(arg())); return t; }
		case "TODATEEX": { TodateEx t = new TodateEx(); t.setArgument1(str(arg())); t.setArgument2(str(arg())); return t; }
		case "TODAY": return new Today();
		/* mathematics */
		case "ABS": return MDXParserHelp.createAbsTerm(num(arg()));
		case "EXP": return MDXParserHelp.createExpTerm(num(arg()));
		case "FACTORIAL": { Factorial t = new Factorial(); t.setArgument(num(arg())); return t; }
		case "INT": { Int t = new Int(); t.setArgument(num(arg())); return t; }
		case "LN": { Ln t = new Ln(); t.setArgument(num(arg())); return t; }
		case "LOG10": { Log10 t = new Log10(); t.setArgument(num(arg())); return t; }
		case "REMAINDER": { Remainder t = new Remainder(); t.setArgument(num(arg())); return t; }
		case "TRUNCATE": { Truncate t = new Truncate(); t.setArgument(num(arg())); return t; }
		case "LEN": { Len t = new Len(); t.setArgument(str(arg())); return t; }
		case "STRTONUM": { StrToNum t = new StrToNum(); t.setArgument(str(arg())); return t; }
		case "LOG": { Log t = new Log(); t.setArgument1(num(arg())); t.setArgument2(optNum()); return t; }
		case "MOD": { Mod t = new Mod(); t.setArgument1(num(arg())); t.setArgument2(num(arg())); return t; }
		case "POWER": { Power t = new Power(); t.setArgument1(num(arg())); t.setArgument2(num(arg())); return t; }
		case "ROUND": { Round t = new Round(); t.setArgument1(num(arg())); t.setArgument2(num(arg())); return t; }
		/* InStr ( [start,] string, search [, occurrence] ): a leading number is the start */
		case "INSTR": {
			InStr t = new InStr();
			if (args.size() == 4 || value(args.get(0)) instanceof NumericExprTerm) {
				t.setArgument1(num(arg()));
			}
			t.setArgument2(str(arg()));
			t.setArgument3(str(arg()));
			t.setArgument4(optNum());
			return t;
		}
		/* strings */
		case "CONCAT": {
			Concat t = new Concat();
			t.addArgument(str(arg()));
			while (next < args.size()) {
				t.addArgument(str(arg()));
			}
			return t;
		}
		case "FORMATDATE": { FormatDate t = new FormatDate(); t.setArgument1(num(arg())); t.setArgument2(str(arg())); return t; }
		case "LTRIM": { LTrim t = new LTrim(); t.setArgument(str(arg())); return t; }
		case "RTRIM": { RTrim t = new RTrim(); t.setArgument(str(arg())); return t; }
		case "LOWER": { Lower t = new Lower(); t.setArgument(str(arg())); return t; }
		case "UPPER": { Upper t = new Upper(); t.setArgument(str(arg())); return t; }
		case "LEFT": { Left t = new Left(); t.setArgument1(str(arg())); t.setArgument2(num(arg())); return t; }
		case "RIGHT": { Right t = new Right(); t.setArgument1(str(arg())); t.setArgument2(num(arg())); return t; }
		case "SUBSTRING": { Substring t = new Substring(); t.setArgument1(str(arg())); t.setArgument2(num(arg())); t.setArgument3(optNum()); return t; }
		/* conditions */
		case "CONTAINS": { Contains t = new Contains(); t.setArgument1(term(value(arg()))); t.setArgument2(set(arg())); return t; }
		case "IS": { IS t = new IS(); t.setArgument1(mbr(arg())); t.setArgument2(mbr(arg())); return t; }
		case "ISACCTYPE": { IsAccType t = new IsAccType(); t.setArgument1(mbr(arg())); t.setArgument2(required("FIRST", "LAST", "AVERAGE", "EXPENSE", "TWOPASS")); return t; }
		case "ISANCESTOR": { IsAncestor t = new IsAncestor(); t.setArgument1(mbr(arg())); t.setArgument2(mbr(arg())); t.setArgument3(has("INCLUDEMEMBER")); return t; }
		case "ISCHILD": { IsChild t = new IsChild(); t.setArgument1(mbr(arg())); t.setArgument2(mbr(arg())); t.setArgument3(has("INCLUDEMEMBER")); return t; }
		case "ISSIBLING": { IsSibling t = new IsSibling(); t.setArgument1(mbr(arg())); t.setArgument2(mbr(arg())); t.setArgument3(has("INCLUDEMEMBER")); return t; }
		case "ISEMPTY": { IsEmpty t = new IsEmpty(); t.setArgument(val(arg())); return t; }
		case "ISGENERATION": { IsGeneration t = new IsGeneration(); t.setArgument1(mbr(arg())); t.setArgument2(num(arg())); return t; }
		case "ISLEVEL": { IsLevel t = new IsLevel(); t.setArgument1(mbr(arg())); t.setArgument2(num(arg())); return t; }
		case "ISLEAF": { IsLeaf t = new IsLeaf(); t.setArgument(mbr(arg())); return t; }
		case "ISUDA": { IsUda t = new IsUda(); t.setArgument1(mbr(arg())); t.setArgument2(str(arg())); return t; }
		/* conditional values */
		case "IIF": {
			SearchConditionTerm c = cond(arg());
			Object yes = arg();
			IfExprTermImpl t = MDXParserHelp.createIfExprTerm(c, result(yes), result(arg()));
			t.setValueExprType(valueType(yes));
			return t;
		}
		case "COALESCEEMPTY": {
			CoalesceEmptyTermImpl t = MDXParserHelp.createCoalesceEmptyTerm(num(arg()), num(arg()));
			t.setValueExprType(EValueExprType.NUMERICEXPRTERM);
			return t;
		}
		default:
			throw new IllegalArgumentException("unknown function " + function);
		}
	}

package oracle.essbasedcrt.mdx.parser;

import java.util.ArrayList;

/**
 * MDX lexer for MDXParser. A dotted name ([a].[b], Sample.Basic, %var%) is gathered part by part
 * into the ID list and its token comes from MDXParserHelp.resolveIDList, which looks it up in the
 * cube and in the names declared so far. A name ends before ".Children" and the other dot
 * functions; the dot is then pushed back and the resolver is told so (getDotIsUnput).
 */
%%

%class MDXLexer
%byaccj
%ignorecase
%unicode
%line
%column
%state CHAIN

%{
	private MDXParser parser;
	private final ArrayList<String> idList = new ArrayList<String>();
	private final ArrayList<String> setRefs = new ArrayList<String>();
	private final ArrayList<String> memberRefs = new ArrayList<String>();
	private final ArrayList<String> namedMemberRefs = new ArrayList<String>();
	private final ArrayList<String> namedTupleRefs = new ArrayList<String>();
	private boolean dotIsUnput = false;
	/** The dotted name of the current token, if it is one (for error messages). */
	String name;
	private int nameLine, nameColumn;

	MDXLexer(java.io.Reader in, MDXParser parser) {
		this(in);
		this.parser = parser;
	}

	MDXParser getParser() { return parser; }
	ArrayList<String> getIDList() { return idList; }
	void setDotIsUnput(boolean unput) { dotIsUnput = unput; }
	boolean getDotIsUnput() { return dotIsUnput; }
	ArrayList<String> getSetRefs() { return setRefs; }
	ArrayList<String> getMemberRefs() { return memberRefs; }
	ArrayList<String> getNamedMemberRefs() { return namedMemberRefs; }
	ArrayList<String> getNamedTupleRefs() { return namedTupleRefs; }
	void addSetRef(String name) { setRefs.add(name); }
	void addmemberRef(String name) { memberRefs.add(name); }
	void addNamedMemberRef(String name) { namedMemberRefs.add(name); }
	void addNamedTupleRef(String name) { namedTupleRefs.add(name); }

	short resolve() { return MDXParserHelp.resolveIDList(this); }

	/** Where the lexer stands, for error messages. */
	String where() {
		if (name != null) {
			return "'" + name + "', line " + (nameLine + 1) + ", column " + (nameColumn + 1);
		}
		return (yylength() == 0 ? "the end, " : "'" + yytext() + "', ") + "line " + (yyline + 1) + ", column " + (yycolumn + 1);
	}

	private int word(int token) {
		parser.yylval = new MDXParserVal(yytext());
		return token;
	}

	private int endName(boolean dotUnput) {
		yybegin(YYINITIAL);
		name = String.join(".", idList);
		dotIsUnput = dotUnput;
		int token = resolve();
		dotIsUnput = false;
		return token;
	}
%}

WS = [ \t\r\n\f]+
PLAIN = [A-Za-z_][A-Za-z0-9_]*
PART = {PLAIN} | "[" ([^\]] | "]]")* "]" | "%" [A-Za-z0-9_]+ "%"
DOTFUNC = allmembers|children|currentmember|currenttuple|defaultmember|dimension|firstchild|firstsibling|generation|generations|item|lag|lastchild|lastsibling|lead|level|levels|members|nextmember|parent|prevmember|siblings
FUNC = abs|aggregate|allmembers|ancestor|ancestors|attribute|avg|bottomcount|bottompercent|bottomsum|children|closingperiod|coalesceempty|concat|contains|count|cousin|crossjoin|currentmember|currenttuple|datediff|datepart|dateroll|datetomember|defaultmember|descendants|distinct|drilldownbylayer|drilldownmember|drillupbylayer|drillupmember|dtd|except|exp|extract|factorial|filter|firstchild|firstsibling|formatdate|generate|generation|generations|getfirstdate|getlastdate|head|hierarchize|htd|iif|instr|int|intersect|is|isacctype|isancestor|ischild|isempty|isgeneration|isleaf|islevel|issibling|isuda|item|lag|lastchild|lastperiods|lastsibling|lead|leaves|left|len|level|levels|ln|log|log10|lower|ltrim|max|median|memberrange|members|min|mod|mtd|nextmember|nonemptycount|nonemptysubset|ntile|openingperiod|order|ordinal|parallelperiod|parent|percentile|periodstodate|power|prevmember|ptd|qtd|rank|relmemberrange|remainder|right|round|rtrim|siblings|std|stddev|stddevp|strtombr|strtonum|subset|substring|sum|tail|todate|todateex|today|topcount|toppercent|topsum|truncate|tuplerange|uda|union|upper|withattr|wtd|ytd
FLAG = after|all|average|basc|bdesc|before|before_and_after|denserank|dp_day|dp_dayofyear|dp_month|dp_quarter|dp_week|dp_weekday|dp_year|exclude|expense|first|include|includeempty|includemember|last|member_nameonly|ordinalrank|percentrank|post|recursive|self|self_and_after|self_and_before|self_before_after|twopass

%%

<YYINITIAL> {
	{WS}            { }
	"select"        { return MDXParser.SELECT; }
	"on"            { return MDXParser.ON; }
	"axis"          { return MDXParser.AXIS; }
	"columns"       { return MDXParser.COLUMNS; }
	"rows"          { return MDXParser.ROWS; }
	"pages"         { return MDXParser.PAGES; }
	"chapters"      { return MDXParser.CHAPTERS; }
	"sections"      { return MDXParser.SECTIONS; }
	"non"           { return MDXParser.NON; }
	"empty"         { return MDXParser.EMPTY; }
	"dimension"     { return word(MDXParser.DIMENSION); }
	"properties"    { return MDXParser.PROPERTIES; }
	"from"          { return MDXParser.FROM; }
	"where"         { return MDXParser.WHERE; }
	"with"          { return MDXParser.WITH; }
	"set"           { return MDXParser.SET; }
	"member"        { return MDXParser.MEMBER; }
	"as"            { return MDXParser.AS; }
	"solve_order"   { return MDXParser.SOLVE_ORDER; }
	"in"            { return MDXParser.IN; }
	"case"          { return MDXParser.CASE; }
	"when"          { return MDXParser.WHEN; }
	"then"          { return MDXParser.THEN; }
	"else"          { return MDXParser.ELSE; }
	"end"           { return MDXParser.END; }
	"#"? "missing"  { return MDXParser.MISSING; }
	"isvalid"       { return MDXParser.ISVALID; }
	"and"           { return MDXParser.AND; }
	"or"            { return MDXParser.OR; }
	"not"           { return MDXParser.NOT; }
	{FUNC}          { return word(MDXParser.FUNC); }
	{FLAG}          { parser.yylval = new MDXParserVal(yytext().toUpperCase()); return MDXParser.FLAG; }
	{PART}          { idList.add(yytext()); nameLine = yyline; nameColumn = yycolumn; yybegin(CHAIN); }
	[0-9]+          { parser.yylval = new MDXParserVal(Integer.parseInt(yytext())); return MDXParser.INTEGER_LITERAL; }
	[0-9]+ ("." [0-9]+)? ([eE] [+-]? [0-9]+)? { parser.yylval = new MDXParserVal(Double.parseDouble(yytext())); return MDXParser.DOUBLE_LITERAL; }
	\" ([^\"] | \"\")* \" { return word(MDXParser.STRING_LITERAL); }
	"<>"            { return MDXParser.NE; }
	"<="            { return MDXParser.LE; }
	">="            { return MDXParser.GE; }
	[^]             { return yycharat(0); }
}

<CHAIN> {
	"." {DOTFUNC}   { yypushback(yylength()); return endName(true); }
	"." {PART}      { idList.add(yytext().substring(1)); }
	[^]             { yypushback(1); return endName(false); }
	<<EOF>>         { return endName(false); }
}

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
FUNC = allmembers|ancestor|ancestors|attribute|bottomcount|bottompercent|bottomsum|children|closingperiod|cousin|crossjoin|currentmember|currenttuple|datetomember|defaultmember|descendants|distinct|drilldownbylayer|drilldownmember|drillupbylayer|drillupmember|dtd|except|extract|filter|firstchild|firstsibling|generate|generation|generations|head|hierarchize|htd|intersect|item|lag|lastchild|lastperiods|lastsibling|lead|leaves|left|level|levels|memberrange|members|mtd|nextmember|nonemptysubset|openingperiod|order|parallelperiod|parent|periodstodate|prevmember|ptd|qtd|relmemberrange|right|siblings|std|strtombr|subset|tail|topcount|toppercent|topsum|tuplerange|uda|union|withattr|wtd|ytd
FLAG = after|all|basc|bdesc|before|before_and_after|exclude|include|member_nameonly|post|recursive|self|self_and_after|self_and_before|self_before_after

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

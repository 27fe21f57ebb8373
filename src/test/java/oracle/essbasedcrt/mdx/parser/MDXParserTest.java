/*
 * Tests an MDX parser that resolves names against the Sample.Basic cube, builds a term tree and
 * prints it back as MDX. Most tests go through parse, which installs a bind-variable map and
 * parses. They then read either the query term or, for a bare expression, the bind-variable value.
 * mdx also checks that the printed text parses back to itself. The tests cover the printed form of
 * queries and expressions, the dimensions each axis and the slicer load, how names and declared
 * aliases resolve to term classes, the numeric code of each term kind, bind variables, and error
 * messages.
 */
package oracle.essbasedcrt.mdx.parser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.essbase.api.datasource.IEssCube;
import com.essbase.api.stub.Server;

import java.io.StringReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;

import oracle.essbasedcrt.adapter.BindVariableDef;
import oracle.essbasedcrt.mdx.BaseTerm;
import oracle.essbasedcrt.mdx.EMemberFunctionType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.MemberFunctionTerm;
import oracle.essbasedcrt.mdx.PropertyTerm;
import oracle.essbasedcrt.mdx.impl.QueryTermImpl;
import oracle.essbasedcrt.mdx.impl.SetOrTupleListTermImpl;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class MDXParserTest {

    /**
     * Every parse resolves member, dimension and property names against this cube, so the expected
     * classes and dimensions depend on its outline.
     */
    static final IEssCube CUBE = Server.get().cube("Sample", "Basic");

    /**
     * One query covering a named set, a calculated member, CrossJoin, NON EMPTY, Union, Filter and
     * a two-member slicer, reused by several tests.
     */
    static final String QUERY = "WITH SET [Top] AS 'TopCount([Market].Children, 2, [Sales])' "
            + "MEMBER [Measures].[Twice] AS '[Sales] * 2' "
            + "SELECT CrossJoin({[Twice], [Sales]}, [Qtr1].Children) ON COLUMNS, "
            + "NON EMPTY Union([Top], Filter(Descendants([East], 1), [Sales] > 10)) ON ROWS "
            + "FROM Sample.Basic WHERE ([Actual], [Product])";

    /**
     * Sets the map before parsing and returns the same parser, so its results can be read in one
     * expression; callers pass an empty map when the text has no bind variables.
     */
    static MDXParser parse(MDXParser parser, HashMap<String, BindVariableDef> bindVariables) {
        parser.setBindVariableMap(bindVariables);
        parser.parse();
        return parser;
    }

    /** The regenerated text of a query or a bare value, checked to parse again to itself. */
    static String mdx(String text) {
        // A full query yields a query term; a bare expression leaves it null, so the term is read
        // from getBindVarValue instead.
        MDXParser p = parse(new MDXParser(CUBE, new StringReader(text)), new HashMap<>());
        String mdx = (p.getQueryTerm() != null ? p.getQueryTerm() : p.getBindVarValue()).toMDX().toString();
        // The printed text need not match the input, since ON COLUMNS for example prints as ON
        // AXIS (0), but it must be a fixed point: parsing and printing it again gives the same
        // text.
        MDXParser again = parse(new MDXParser(CUBE, new StringReader(mdx)), new HashMap<>());
        assertEquals(mdx, (again.getQueryTerm() != null ? again.getQueryTerm() : again.getBindVarValue()).toMDX().toString());
        return mdx;
    }

    /**
     * Parses a bare expression such as a member, property or function call and returns its term; a
     * full query would leave this null.
     */
    static BaseTerm value(String text) {
        return parse(new MDXParser(CUBE, new StringReader(text)), new HashMap<>()).getBindVarValue();
    }

    @Test
    void parsesAQueryIntoTermsThatRegenerateIt() {
        // The expected text shows the normal form: dot forms like [Market].Children print as
        // Children ( [Market] ), arithmetic is parenthesised, axes print as numbered AXIS clauses
        // and the slicer tuple is wrapped in braces.
        assertEquals("\nWITH \nSET [Top] AS 'TopCount ( Children ( [Market] ) , 2, [Sales] ) '"
                + "\nMEMBER [Measures].[Twice] AS '( [Sales] * 2 )'"
                + "\nSELECT \nCrossJoin ( { [Twice], [Sales] }, Children ( [Qtr1] )  )  ON AXIS (0), "
                + "\nNON EMPTY Union ( [Top], Filter ( Descendants ( [East], 1 ) , ( [Sales] > 10 ) )  )  ON AXIS (1)"
                + "\nFROM Sample.Basic\nWHERE  { ( [Actual], [Product] ) } \n", mdx(QUERY));
    }

    @Test
    void axesAndSlicerLoadTheirDimensionsFromTheServer() {
        QueryTermImpl q = parse(new MDXParser(CUBE, new StringReader(QUERY)), new HashMap<>()).getQueryTerm();
        // Columns mix the calculated [Twice] in Measures with the children of Qtr1 from Year, rows
        // draw on Market, and the slicer tuple gives Scenario and Product.
        assertEquals("[Measures, Year] [Market] [Scenario, Product]", q.getSelectTerm().getAxisTerm(0).getDimensions()
                + " " + q.getSelectTerm().getAxisTerm(1).getDimensions() + " " + q.getWhereTerm().getSlicerTerm().getDimensions());
    }

    @Test
    void withAttrTakesAnAttributeDimension() {
        String text = "SELECT {[Sales]} ON 0, WithAttr([Pkg Type], \"==\", [Can]) ON 1 FROM Sample.Basic";
        // WithAttr prints its operator string in quotes between the attribute dimension and the
        // member.
        assertTrue(mdx(text).contains("WithAttr ( [Pkg Type], \"==\", [Can] )"));
        QueryTermImpl q = parse(new MDXParser(CUBE, new StringReader(text)), new HashMap<>()).getQueryTerm();
        // The axis is counted under Product, not under the attribute dimension [Pkg Type] named in
        // WithAttr.
        assertEquals("[Product]", q.getSelectTerm().getAxisTerm(1).getDimensions().toString());
    }

    @Test
    void bindVariablesAreCollectedAndBoundFromTheMap() {
        HashMap<String, BindVariableDef> map = new HashMap<>();
        // Map keys carry the percent signs used in the query text, while the definitions hold bare
        // names.
        map.put("%m%", new BindVariableDef("m", "Member", null));
        map.put("%s%", new BindVariableDef("s", "Set", null));
        map.put("%n%", new BindVariableDef("n", "Integer", null));
        map.get("%m%").setUserValue("[East]");
        // The second set entry lacks brackets and is printed as given, as Feb, in the bound
        // output.
        map.get("%s%").setUserValue(new String[] { "[Jan]", "Feb" });
        map.get("%n%").setUserValue(2);
        QueryTermImpl q = parse(new MDXParser(CUBE, new StringReader(
                "SELECT %s% ON COLUMNS, TopCount(Children(%m%), %n%) ON ROWS FROM Sample.Basic")), map).getQueryTerm();
        // Parsing sorts each bind variable into the list for its kind (set, member or integer) and
        // keeps the percent-wrapped name.
        assertEquals("%s% %m% %n%", q.getSetBindVarList().get(0).getSetBindVarName() + " "
                + q.getMemberBindVarList().get(0).getMemberBindVarName() + " " + q.getIntBindVarList().get(0).getIntBindVarName());
        // Binding takes the user values from the map, so the printed query holds { [Jan], Feb },
        // [East] and 2 where the names stood.
        q.setBindVarValue(map);
        assertEquals("\nSELECT \n{ [Jan], Feb } ON AXIS (0), \nTopCount ( Children ( [East] ) , 2 )  ON AXIS (1)\nFROM Sample.Basic",
                q.toMDX().toString());
    }

    @ParameterizedTest
    @CsvSource(delimiter = '|', value = {
            "[East]                             | MemberLiteralTermImpl",
            "[Market].[East].[New York]         | MemberLiteralTermImpl",
            "[Market]                           | MemberDimTermImpl",
            "[Caffeinated].Members              | Members",
            "[Year].[Quarter]                   | LayerLiteralTermImpl",
            "[Month]                            | LayerLiteralTermImpl",
            "MEMBER_NAME                        | NonPrefixPropertyTermImpl LiteralPropSpecTermImpl",
            "[Major Market]                     | NonPrefixPropertyTermImpl UDAPropSpecTermImpl",
            "[LongNames]                        | NonPrefixPropertyTermImpl AliasTablePropSpecTermImpl",
            "[Caffeinated]                      | NonPrefixPropertyTermImpl DimPropSpecTermImpl",
            "[East].MEMBER_ALIAS                | MemberPrefixPropertyTermImpl LiteralPropSpecTermImpl",
            "[East].[LongNames]                 | MemberPrefixPropertyTermImpl AliasTablePropSpecTermImpl",
            "[Market].[Major Market]            | DimPrefixPropertyTermImpl UDAPropSpecTermImpl",
            "[Product].[Caffeinated]            | DimPrefixPropertyTermImpl DimPropSpecTermImpl",
            "[Product].CurrentMember.[Pkg Type] | MemberPrefixPropertyTermImpl DimPropSpecTermImpl" })
    void namesResolveAgainstTheOutline(String text, String expected) {
        // The expected value is the term's class, plus the class of its property spec for a
        // property, so one name can land in different classes: [Caffeinated] alone is a property
        // with a dimension spec, while [Caffeinated].Members is a Members term.
        BaseTerm t = value(text);
        assertEquals(expected, t.getClass().getSimpleName()
                + (t instanceof PropertyTerm ? " " + ((PropertyTerm) t).getPropSpecTerm().getClass().getSimpleName() : ""));
    }

    /** The names of the constants of codes that have this value. */
    static ArrayList<String> names(Class<?> codes, int value) throws IllegalAccessException {
        // Scans the public fields of the given class and keeps those whose int value matches; a
        // field that is not static, or whose type getInt cannot read as int, makes getInt throw.
        ArrayList<String> names = new ArrayList<>();
        for (Field f : codes.getFields()) {
            if (f.getInt(null) == value) {
                names.add(f.getName());
            }
        }
        return names;
    }

    @ParameterizedTest
    @CsvSource(delimiter = '|', value = {
            "[Market].[Major Market]      | DIMPREFIXPROPERTYTERMIMPL",
            "MEMBER_NAME                  | NONPREFIXPROPERTYTERMIMPL",
            "[East].MEMBER_ALIAS          | MEMBERPREFIXPROPERTYTERMIMPL",
            "Generation([East])           | GENERATION",
            "Generations([Market], 2)     | GENERATIONS",
            "FormatDate(Today(), \"yyyy\") | FORMATDATE",
            "Parent([East])               | PARENT",
            "StrToMbr(\"East\")            | STRTOMBR" })
    void eachTermKindHasACodeOfItsOwn(String text, String kind) throws IllegalAccessException {
        BaseTerm t = value(text);
        // Requiring exactly one name proves that no other ETermType constant shares the term's
        // code.
        assertEquals("[" + kind + "]", names(ETermType.class, t.getTermType()).toString());
        // Member functions carry a second code from EMemberFunctionType, held to the same one-name
        // rule.
        if (t instanceof MemberFunctionTerm) {
            assertEquals("[" + kind + "]", names(EMemberFunctionType.class, ((MemberFunctionTerm) t).getMemberFunctionType()).toString());
        }
    }

    @Test
    void declaredNamesShadowTheCube() {
        // The WITH clause redeclares [East] as a set and [Sales] as a member, and AS names a
        // member and a tuple inline; the query has no FROM clause yet parses against CUBE.
        QueryTermImpl q = parse(new MDXParser(CUBE, new StringReader("WITH SET [East] AS '{[West]}' "
                + "MEMBER [Measures].[Sales] AS '1' SELECT {[East], [Sales], [West] AS [W], [W], ([Jan], [COGS]) AS [T], [T]} ON 0")),
                new HashMap<>()).getQueryTerm();
        ArrayList<String> kinds = new ArrayList<>();
        for (BaseTerm t : ((SetOrTupleListTermImpl) q.getSelectTerm().getAxisTerm(0).getSetTerm()).getSetOrTupleList()) {
            kinds.add(t.getClass().getSimpleName());
        }
        // In order: [East] refers to the declared set and [Sales] to the calculated member, [West]
        // AS [W] defines a named member that the next [W] refers to, and likewise the tuple and
        // [T].
        assertEquals("[SetRefTermImpl, MemberRefTermImpl, NamedMemberTermImpl, NamedMemberRefTermImpl, "
                + "NamedTupleTermImpl, NamedTupleRefTermImpl]", kinds.toString());
    }

    /**
     * Expected texts hold \n for line breaks, restored before comparing, because each CSV cell
     * stays on one line.
     */
    @ParameterizedTest
    @CsvSource(delimiter = '|', quoteCharacter = '`', value = {
            // numbers and mathematics
            "Sum({[Jan], [Feb]}, [Sales]) / Count([Year].Children, INCLUDEEMPTY) + Round(Abs(-2.5), 1) * Power(2, 3)"
                    + " - InStr(1, \"abc\", \"b\") + MISSING"
                    + "| ( ( ( ( Sum ( { [Jan], [Feb] }, [Sales] )  / Count ( Children ( [Year] ) , INCLUDEEMPTY )  )"
                    + " + ( Round ( Abs ( ( -2.5 ) ) , 1 )  * Power ( 2, 3 )  ) ) - InStr ( 1, \"abc\", \"b\" )  ) + MISSING )",
            // strings
            "Concat(Upper(Left(\"abc\", 2)), Substring([Market].CurrentMember.MEMBER_NAME, 1, 2), FormatDate(Today(), \"yyyy\"))"
                    + "| Concat ( Upper ( Left ( \"abc\", 2 )  ) , Substring ( CurrentMember ( [Market] ) .MEMBER_NAME, 1, 2 ) ,"
                    + " FormatDate ( Today (  ) , \"yyyy\" )  ) ",
            // conditions
            "IsAncestor([East], [New York], INCLUDEMEMBER) AND NOT IsLeaf([Market].CurrentMember) OR IsAccType([COGS], EXPENSE)"
                    + " OR IsValid([Nowhere]) OR [Product].CurrentMember.[Caffeinated] IN [Caffeinated_True]"
                    + "| ( ( ( ( IsAncestor ( [East], [New York], INCLUDEMEMBER )  AND ( NOT IsLeaf ( CurrentMember ( [Market] )  )\\n ) )"
                    + " OR IsAccType ( [COGS], EXPENSE )  ) OR IsValid ( [Nowhere] )\\n )"
                    + " OR CurrentMember ( [Product] ) .[Caffeinated] IN [Caffeinated_True]\\n )",
            // conditional values
            "IIF([Sales] > 100, CASE [Scenario].CurrentMember WHEN [Actual] THEN 1 ELSE 2 END, CoalesceEmpty([COGS], 0))"
                    + " + CASE WHEN [Sales] <> 1 THEN \"big\" END"
                    + "| ( IIF ( ( [Sales] > 100 ), CASE CurrentMember ( [Scenario] ) \\nWHEN [Actual] THEN 1\\nELSE 2\\nEND\\n,"
                    + " CoalesceEmpty ([COGS], 0 )  ) + CASE\\nWHEN ( [Sales] <> 1 ) THEN \"big\"\\nEND\\n )" })
    void valueExpressionsRegenerate(String text, String expected) {
        // Binary operators group left to right with each pair parenthesised, so A / B + C * D - E
        // + F prints as ((((A / B) + (C * D)) - E) + F), and AND binds tighter than OR; trim drops
        // the whitespace around a bare expression.
        assertEquals(expected.replace("\\n", "\n"), mdx(text).trim());
    }

    /**
     * Column 9 is where [Nowhere] starts, right after the eight characters "SELECT {".
     */
    @ParameterizedTest
    @CsvSource(delimiter = '|', value = {
            "SELECT {[Nowhere]} ON 0 FROM Sample.Basic      | '[Nowhere]', line 1, column 9",
            "SELECT {[East]} ON 0 FROM Sample.Basic WHERE   | syntax error at the end",
            "WITH MEMBER [Twice] AS '2' SELECT {[Twice]} ON 0 | '[Twice]'",
            "Left(\"abc\")                                  | Left: too few arguments",
            "Upper(2)                                       | a string expected, not 2",
            "IsAccType([Sales], LEVEL)                      | IsAccType: one of [FIRST, LAST, AVERAGE, EXPENSE, TWOPASS] expected",
            "CASE [Sales] WHEN 1 THEN 10                    | syntax error at the end" })
    void unknownNamesAndSyntaxErrorsFailSayingWhere(String text, String where) {
        // mdx fails on the first parse, so the round-trip check never runs for these inputs; the
        // message is passed to assertTrue so it shows on failure.
        Exception e = assertThrows(IllegalArgumentException.class, () -> mdx(text));
        assertTrue(e.getMessage().contains(where), e.getMessage());
    }

    @Test
    void theBindVarParserTwinGivesTheSameTree() {
        // MDXBindVarParser is used through the MDXParser type and must print the same text as the
        // plain parser's round-tripped query.
        MDXParser twin = parse(new MDXBindVarParser(CUBE, new StringReader(QUERY)), new HashMap<>());
        assertEquals(mdx(QUERY), twin.getQueryTerm().toMDX().toString());
    }
}

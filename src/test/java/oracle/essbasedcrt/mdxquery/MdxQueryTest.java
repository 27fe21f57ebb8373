/*
 * Tests MdxQuery, which replaces percent-wrapped parameter names in an MDX template with default
 * values or with user data. It takes its parameters from a map of bind-variable definitions, from
 * a Signature, or from the older braced signature and template text. The tests check how each
 * parameter type formats its value and which inputs raise MdxQueryException, either at
 * construction or at substitution.
 */
package oracle.essbasedcrt.mdxquery;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.LinkedHashMap;
import java.util.Map;

import oracle.essbasedcrt.adapter.BindVariableDef;
import org.junit.jupiter.api.Test;

class MdxQueryTest {

    /**
     * Keys are the bare names, kept in insertion order, while the template refers to them as
     * %name%.
     */
    private static Map<String, BindVariableDef> defs(BindVariableDef... list) {
        Map<String, BindVariableDef> m = new LinkedHashMap<>();
        for (BindVariableDef d : list) {
            m.put(d.getName(), d);
        }
        return m;
    }

    @Test
    void substitutesDefaultsAndDataAsTheExecutorDoes() {
        BindVariableDef measure = new BindVariableDef("measure", "Member", "[Sales]");
        measure.setUserValue("COGS");
        BindVariableDef percent = new BindVariableDef("percent", "Integer", "50");
        percent.setUserValue(10);
        BindVariableDef ratio = new BindVariableDef("ratio", "Double", "0.5");
        ratio.setUserValue("2");
        MdxQuery q = new MdxQuery(defs(measure, percent, ratio),
                "select {%measure%} on columns, {BottomPercent(Product.Members, %percent%, %measure%)} on rows where (%ratio%)");
        // Defaults come from the definitions; user data then replaces them, with the member COGS
        // gaining brackets and the Double text 2 printing as 2.0.
        assertEquals("select {[Sales]} on columns, {BottomPercent(Product.Members, 50, [Sales])} on rows where (0.5)",
                q.substituteWithDefaultVals());
        assertEquals("select {[COGS]} on columns, {BottomPercent(Product.Members, 10, [COGS])} on rows where (2.0)",
                q.substituteWithData());
    }

    @Test
    void deprecatedDescriptionParsesSignatureAndTemplate() {
        // The integer %n% has no default and substitutes as 1.
        MdxQuery q = new MdxQuery("{ signature(member %m% with default [Jan], integer %n% ) template(select {%m%} on columns, TopCount(Product.Members, %n%) on rows) }");
        assertEquals("select {[Jan]} on columns, TopCount(Product.Members, 1) on rows", q.substituteWithDefaultVals());
        assertEquals(MdxType.integer, q.getSignature().getMdxType("%n%"));
        // A signature entry it cannot read, or text without a template, fails in the constructor.
        assertThrows(MdxQueryException.class, () -> new MdxQuery("{ signature(bogus) template(x) }"));
        assertThrows(MdxQueryException.class, () -> new MdxQuery("no template here"));
    }

    @Test
    void rejectsNonNumericValuesAndUndefinedParameters() {
        BindVariableDef n = new BindVariableDef("n", "Integer", "5");
        n.setUserValue("five");
        // Numeric user values are checked when the query is built, so text like five fails before
        // any substitution.
        assertThrows(MdxQueryException.class, () -> new MdxQuery(defs(n), "%n%"));
        BindVariableDef d = new BindVariableDef("d", "Double", "1");
        d.setUserValue("x1");
        assertThrows(MdxQueryException.class, () -> new MdxQuery(defs(d), "%d%"));
        BindVariableDef m = new BindVariableDef("m", "Member", "[Jan]");
        MdxQuery q = new MdxQuery(defs(m), "{%m%, %other%}");
        // A name absent from the definitions passes construction and fails only on substitution,
        // with the message naming it.
        MdxQueryException e = assertThrows(MdxQueryException.class, q::substituteWithDefaultVals);
        assertTrue(e.getMessage().contains("%other%"));
    }

    @Test
    void setAndRelationalSetValues() {
        BindVariableDef s = new BindVariableDef("s", "Set", "{[Jan]}");
        s.setUserValue(new String[] {"East", "West"});
        BindVariableDef r = new BindVariableDef("r", "RelationalSet", "{[Jan]}");
        r.setUserValue("New York");
        MdxQuery q = new MdxQuery(defs(s, r), "%s% * %r%");
        // Each set entry becomes a bracketed one-member tuple inside braces, and a relational set
        // value is looked up through strToMbr.
        assertEquals("{([East]),([West])} * {(strToMbr(\"New York\"))}", q.substituteWithData());
    }

    @Test
    void valuesAreInsertedAsTheyAre() {
        Signature signature = new Signature();
        signature.add("%m%", MdxType.runtimemember, "[Cola (Diet)]");
        signature.add("%s%", MdxType.string, "\"US$\\1\"");
        signature.add("%n%", MdxType.integer, null);
        // A runtime member loses its brackets and goes through strToMbr, while the string value
        // keeps its dollar sign and backslash as written.
        assertEquals("strToMbr(\"Cola (Diet)\") \"US$\\1\" 1", new MdxQuery(signature, "%m% %s% %n%").substituteWithDefaultVals());
        // A tuple value lists its members one per line and prints them joined by dots in brackets,
        // inside parentheses.
        assertEquals("([Qtr1].[Jan])", new DataParameter("%t%", MdxType.tuple, "Qtr1\nJan").getValue());
    }
}

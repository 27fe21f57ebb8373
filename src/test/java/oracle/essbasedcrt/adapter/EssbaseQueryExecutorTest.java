/*
 * Tests the query executor on its own, without a host: definition() binds a named Essbase
 * connection in the ADF connections context and points a definition at Sample.Basic, and each test
 * takes the executor from that definition. executeEssbaseQuery runs before getEssbaseQueryData is
 * read, and sign-on happens in initialize, where a wrong password fails.
 */
package oracle.essbasedcrt.adapter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;
import java.util.Map;

import com.essbase.api.base.EssException;

import oracle.adf.share.ADFContext;
import oracle.essbaseconnectionrt.EssbaseProvider;

import org.junit.jupiter.api.Test;

class EssbaseQueryExecutorTest {

    /** A definition over Sample.Basic whose connection signs on as admin with that password. */
    private static EssbaseDCDefinition definition(String connection, String password) throws Exception {
        // Each test binds its own connection name, so one test's connection does not replace
        // another's.
        ADFContext.getCurrent().getConnectionsContext().bind(connection,
                new EssbaseProvider(connection, "localhost", "1423", "admin", password));
        EssbaseDCDefinition def = new EssbaseDCDefinition("Basic");
        def.setConnectionName(connection);
        def.setApplication("Sample");
        def.setCube("Basic");
        return def;
    }

    @Test
    void runsTheDefinitionsQueryOnTheCubeAndReadsMembersPropertiesAndCells() throws Exception {
        EssbaseDCDefinition def = definition("ExecutorTestConn", "password");
        // Two columns by two rows gives four cells, and each cell becomes one row.
        def.setQuery("SELECT {[Jan], [Qtr2]} ON COLUMNS, CrossJoin({[New York]}, {[100-10], [Diet].[100-20]}) ON ROWS"
                + " FROM Sample.Basic WHERE ([Sales], [Actual])");
        EssbaseQueryExecutor executor = def.getEssbaseQueryExecutor();
        executor.executeEssbaseQuery();
        List<Map<String, Object>> rows = executor.getEssbaseQueryData();

        // Each row carries a member for every dimension, the slicer's Sales and Actual included,
        // plus the cell value.
        assertEquals(4, rows.size());
        Map<String, Object> first = rows.get(0);
        assertEquals(List.of("Jan", "New York", "100-10", "Sales", "Actual", 631.0),
                List.of(first.get("Year"), first.get("Market"), first.get("Product"), first.get("Measures"),
                        first.get("Scenario"), first.get("DataValue")));
        // Member properties are columns named after the dimension with the property added;
        // ancestor names are quoted and space-separated, nearest first: Qtr1 then Year, at
        // generation 3 and level 0.
        assertEquals("\"Qtr1\" \"Year\" |3|0|false", first.get("Year_ANCESTOR_NAMES") + "|" + first.get("Year_GEN_NUMBER")
                + "|" + first.get("Year_LEVEL_NUMBER") + "|" + first.get("Year_SHARED_FLAG"));
        // Qtr2 has no value here, so its null holder carries #Missing.
        assertEquals(List.of("Qtr2", "#Missing"), List.of(rows.get(1).get("Year"), rows.get(1).get("DataValue_NullCellHolder")));
        Map<String, Object> shared = rows.get(2);
        // Diet's 100-20 is a shared member: its flag is true and its ancestors are those under
        // Diet.
        assertEquals("100-20|true|\"Diet\" \"Product\" |704.0", shared.get("Product") + "|" + shared.get("Product_SHARED_FLAG")
                + "|" + shared.get("Product_ANCESTOR_NAMES") + "|" + shared.get("DataValue"));
    }

    @Test
    void aQueryOrAWritebackTheServerRefusesThrows() throws Exception {
        EssbaseDCDefinition def = definition("RefusedConn", "password");
        // Nowhere is not a member of the cube, so the server refuses the query.
        def.setQuery("SELECT {[Jan]} ON COLUMNS, {[Nowhere]} ON ROWS FROM Sample.Basic");
        EssbaseQueryExecutor executor = def.getEssbaseQueryExecutor();
        assertThrows(EssException.class, executor::executeEssbaseQuery);
        // The same executor writes the definition's pending changes, and a write the server
        // refuses also throws EssException.
        def.m_changedRows.put("\"Qtr1\" \"Sales\" \"100-10\" \"New York\" \"Actual\" ", 5.0);
        assertThrows(EssException.class, executor::updateEssbaseDataValues);
    }

    @Test
    void aWrongPasswordIsRefusedAtSignOn() throws Exception {
        EssbaseDCDefinition def = definition("WrongPasswordConn", "wrong");
        EssException e = assertThrows(EssException.class, () -> def.getEssbaseQueryExecutor().initialize());
        // The sign-on error message names the user.
        assertEquals("Cannot sign on: wrong password for user admin", e.getMessage());
    }
}

package oracle.essbasedcrt.adapter;

import static oracle.essbasedcrt.adapter.Sample.column;
import static oracle.essbasedcrt.adapter.Sample.line;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

import oracle.binding.AttributeContext;

import org.junit.jupiter.api.Test;

/**
 * Tests SetQueryParms, called through Sample.parms on the FlatRows entry: bind variable values, a
 * user query with its own bind variables, the missing-value text, metadata mode, unknown names and
 * the writeback option with its pending changes. Each test sets parameters and then reads the
 * rows, which come from the query run with the new values.
 */
class QueryParmsTest {
    @Test
    void aBindVariableValueChangesTheRows() throws Exception {
        Sample flat = new Sample("FlatRows");
        // Region is a bind variable of the entry; West gives the three West states, each with two
        // measure rows.
        flat.parms("Region", "West");
        List<EssbaseHierarchyStructureMap> rows = flat.rows();
        assertEquals(List.of("California", "California", "Oregon", "Oregon", "Nevada", "Nevada"), column(rows, "Market"));
        assertEquals("Sales|4865.0", line(rows.get(0), "Measures", "DataValue"));
    }

    @Test
    void aUserQueryRunsWithItsOwnBindVariables() throws Exception {
        Sample flat = new Sample("FlatRows");
        // UserQueryParms carries the bind variables of the user query; %Month% in the MDX takes
        // its Member default, Feb.
        HashMap<String, BindVariableDef> defs = new HashMap<>();
        defs.put("Month", new BindVariableDef("Month", "Member", "Feb"));
        flat.parms("UserQuery", "SELECT {[Sales]} ON COLUMNS, {%Month%} ON ROWS FROM Sample.Basic WHERE ([New York], [Actual])",
                "UserQueryParms", defs);
        assertEquals("Feb|2111.0", line(flat.rows().get(0), "Year", "DataValue"));
        // The executor's bind variables are then only those of the user query.
        assertEquals(Set.of("Month"), flat.def.getEssbaseQueryExecutor().getBindingVarList().keySet());
    }

    @Test
    void missingValueIsTheTextOfMissingCells() throws Exception {
        Sample flat = new Sample("FlatRows");
        flat.parms("MissingValue", "n/a");
        // Row 2 is Massachusetts, whose cell has no value, so its holder shows the given text.
        assertEquals("Massachusetts|n/a", line(flat.rows().get(2), "Market", "DataValue_NullCellHolder"));
    }

    @Test
    void metadataModeReadsMembersWithoutValues() throws Exception {
        Sample flat = new Sample("FlatRows");
        flat.parms("QueryMode", "metadata");
        // In metadata mode no cell values are read, so even New York, which has a value, shows the
        // missing text.
        assertEquals("New York|#Missing", line(flat.rows().get(0), "Market", "DataValue_NullCellHolder"));
    }

    @Test
    void anUnknownBindVariableIsAddedAsAStringAndTheRowsStay() throws Exception {
        Sample flat = new Sample("FlatRows");
        flat.parms("Flavour", "Cola");
        // An unknown name is added as a String bind variable holding the given value; the query
        // never uses it, so the rows stay as before.
        BindVariableDef added = flat.def.getEssbaseQueryExecutor().getBindingVarList().get("Flavour");
        assertEquals("String|Cola", added.getType() + "|" + added.getDefaultValue());
        assertEquals("New York|5273.0", line(flat.rows().get(0), "Market", "DataValue"));
    }

    @Test
    void writebackOptionKeepsPendingChangesUntilWritebackIsDisabled() throws Exception {
        Sample flat = new Sample("FlatRows");
        // A leaf cell, so the row's DataValue can be updated.
        flat.parms("UserQuery", "SELECT {[Sales]} ON COLUMNS, {[New York]} ON ROWS FROM Sample.Basic WHERE ([Jan], [Actual], [100-10])");
        EssbaseHierarchyStructureMap row = flat.rows().get(0);
        assertTrue(row.isAttributeUpdatable("DataValue"));
        EssbaseDataControl control = (EssbaseDataControl) flat.host.getDataControl().getDataProvider();
        // setAttributeValue finds the row and the attribute through the context; this context
        // gives only those two.
        control.setAttributeValue(new AttributeContext() {
            public String getAttributeName() {
                return "DataValue";
            }

            public Object getRowDataProvider() {
                return row;
            }
        }, 700.0);
        // Switching to AutoCommit keeps the one queued change.
        flat.parms("WritebackOption", "AutoCommit");
        assertEquals(1, flat.def.m_changedRows.size());
        // Disabled drops the pending changes, and rows read afterwards are no longer updatable.
        flat.parms("WritebackOption", "Disabled");
        assertTrue(flat.def.m_changedRows.isEmpty());
        assertFalse(flat.rows().get(0).isAttributeUpdatable("DataValue"));
    }
}

/*
 * Checks the rows an Essbase data control returns for sample entries. It covers flat rows with one
 * value per row, type-1 rows with one value column per measure, an edit made on the host showing
 * up in type-1 rows, and rows nested by hierarchy. Each test opens a Sample by its entry id and
 * fetches its rows. It then compares chosen columns as text joined by '|', or one column listed
 * across the rows.
 */
package oracle.essbasedcrt.adapter;

import static oracle.essbasedcrt.adapter.Sample.column;
import static oracle.essbasedcrt.adapter.Sample.line;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class RowsTest {
    @Test
    void flatRowsCarryMembersPropertiesAndTheCubesValues() throws Exception {
        List<EssbaseHierarchyStructureMap> rows = new Sample("FlatRows").rows();
        // Each market appears on two consecutive rows, one per measure, so rows 0 and 1 are New
        // York's Sales and COGS.
        assertEquals(List.of("New York", "New York", "Massachusetts", "Massachusetts", "Florida", "Florida"), column(rows, "Market"));
        // A present value leaves the null-cell holder empty, and the ancestor names column lists
        // each ancestor quoted and space-separated, East before Market.
        assertEquals("Sales|5273.0||\"East\" \"Market\" |0|Qtr1|Actual", line(rows.get(0), "Measures", "DataValue",
                "DataValue_NullCellHolder", "Market_ANCESTOR_NAMES", "Market_LEVEL_NUMBER", "Year", "Scenario"));
        assertEquals("COGS|2373.0", line(rows.get(1), "Measures", "DataValue"));
    }

    @Test
    void aMissingCellShowsTheMissingValueText() throws Exception {
        // Row 2 is a cell with no data: DataValue reads 0.0 and the holder carries #Missing
        // instead.
        assertEquals("Massachusetts|0.0|#Missing",
                line(new Sample("FlatRows").rows().get(2), "Market", "DataValue", "DataValue_NullCellHolder"));
    }

    @Test
    void type1RowsHaveOneValueColumnPerMeasureUnderTheStructuresNames() throws Exception {
        // Type-1 rows are read straight from the host rather than through adapter_execute as
        // Sample.rows does.
        List<EssbaseHierarchyStructureMap> rows = (List<EssbaseHierarchyStructureMap>) new Sample("Type1Rows").host.rows();
        assertEquals(List.of("Jan", "Feb", "Mar"), column(rows, "Year"));
        // Margin 940.0 is 1709.0 minus 769.0 in the data, and its holder is empty because the
        // value exists.
        assertEquals("1709.0|769.0|940.0||189.0", line(rows.get(0), "Sales", "COGS", "Margin", "Margin_NullCellHolder", "Total_Expenses"));
    }

    @Test
    void aPendingEditShowsOnType1RowsWhoseType1DimensionIsLastInTheOrder() throws Exception {
        Sample type1 = new Sample("Type1Rows");
        type1.invoke("SetEssbaseQuery", "UserQuery", "SELECT {[Sales], [COGS]} ON COLUMNS, {[Jan], [Feb]} ON ROWS"
                + " FROM Sample.Basic WHERE ([New York], [Actual], [100-10])");
        type1.parms("Type1Dim", "Year");
        // Sets row 0's Jan cell to 700 on the host; the rows fetched next show 700.0 there while
        // Feb keeps 396.0.
        type1.host.setRow(0, "Jan", "700");
        assertEquals("Sales|700.0|396.0", line(type1.rows().get(0), "Measures", "Jan", "Feb"));
    }

    @Test
    void hierarchicalRowsHoldTheirChildren() throws Exception {
        List<EssbaseHierarchyStructureMap> rows = new Sample("MarketTree").rows();
        assertEquals("Market|10138.0", line(rows.get(0), "Market", "DataValue"));
        // Children hang off each row map, so the tree is walked with getChildren one level at a
        // time.
        List<EssbaseHierarchyStructureMap> regions = rows.get(0).getChildren();
        assertEquals(List.of("East", "West", "South", "Central"), column(regions, "Market"));
        assertEquals("East|5273.0", line(regions.get(0), "Market", "DataValue"));
        assertEquals(List.of("New York", "Massachusetts", "Florida"), column(regions.get(0).getChildren(), "Market"));
    }
}

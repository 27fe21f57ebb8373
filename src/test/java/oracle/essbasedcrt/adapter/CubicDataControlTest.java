/*
 * Tests the cubic data control against the in-process Sample.Basic cube, opening each sample entry
 * through the example host as a page would. Grid reads go through grid(), which looks the edges up
 * in the data provider on every call, so a read after execute sees the new structure. Drills,
 * pivots and transforms change the edges only once execute or a new UserQuery runs, so tests call
 * one of those before reading again. Writeback reaches the single shared cube, so restoreCell puts
 * the written cell back after every test.
 */
package oracle.essbasedcrt.adapter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.essbase.api.stub.Cube;
import com.essbase.api.stub.Server;

import oracle.adf.model.adapter.AdapterException;
import oracle.adf.model.adapter.dataformat.AccessorDef;
import oracle.adf.model.cube.CubicDataAbstractImpl.ExecutionResult.Code;
import oracle.adf.model.cube.CubicDataAbstractImpl.PivotType;
import oracle.adf.model.cube.EdgeCollection;
import oracle.adf.model.cube.QueryId;
import oracle.dss.util.DataAccess;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The cubic grid, drill, pivot, transform and writeback, driven as the example host drives them. */
class CubicDataControlTest {
    /**
     * One leaf cell, Jan by New York with Sales, 100-10 and Actual in the slicer; it is the cell
     * restoreCell resets to 631 and the flat-rows and auto-commit tests write to.
     */
    private static final String WRITABLE = "SELECT {[Jan]} ON COLUMNS, {[New York]} ON ROWS FROM Sample.Basic"
            + " WHERE ([Sales], [100-10], [Actual])";
    private Sample sample;
    private EssbaseDataControl dc;

    /** Writeback changes the one in-process cube: the cell the tests write gets its sample value back. */
    @AfterEach
    void restoreCell() throws Exception {
        // The load line lists the cell's members, Jan, Sales, 100-10, New York and Actual, then
        // its value 631: the same cell stored() reads and WRITABLE selects.
        Server.get().cube("Sample", "Basic").load("Jan Sales 100-10 \"New York\" Actual 631");
    }

    /** The value the cube holds for that cell. */
    private static Double stored() {
        Cube cube = Server.get().cube("Sample", "Basic");
        // Read from the cube itself rather than through the data control, so a test sees what was
        // committed and not a pending edit.
        return cube.value(cube.member("Jan"), cube.member("Sales"), cube.member("100-10"), cube.member("New York"),
                cube.member("Actual"));
    }

    private void open(String id) throws Exception {
        sample = new Sample(id);
        // The host hands out the service wrapper; the EssbaseDataControl inside it is what the
        // tests drill, pivot and write through.
        dc = ((EssbaseDCService) sample.host.getDataControl()).getDataControl();
    }

    /** As the host binds a pivot table: the structure's Query accessor, then that entry of the data provider. */
    private DataAccess grid() {
        // The cubic structure's first accessor is the Query accessor, and its name keys the
        // EdgeCollection in the data provider's map.
        AccessorDef query = (AccessorDef) sample.def.getStructure().getAccessorDefinitions().get(0);
        // Not cached in a field, so edges rebuilt by execute or by a new query are seen on the
        // next call.
        return ((EdgeCollection) ((Map<?, ?>) sample.host.getDataControl().getDataProvider()).get(query.getName())).getDataAccess();
    }

    /** The slice labels of an edge, layers joined by "/". */
    private List<String> slices(int edge) throws Exception {
        DataAccess da = grid();
        List<String> slices = new ArrayList<>();
        // Each slice is one position along the edge, and every layer adds its member's label, so
        // slice 0 of edge 1 reads East/Sales.
        for (int s = 0; s < da.getEdgeExtent(edge); s++) {
            List<String> label = new ArrayList<>();
            for (int l = 0; l < da.getLayerCount(edge); l++) {
                label.add((String) da.getMemberMetadata(edge, l, s, "label"));
            }
            slices.add(String.join("/", label));
        }
        return slices;
    }

    /** The cell text (value or missing text) at a row and column. */
    private Object cell(int row, int col) throws Exception {
        DataAccess da = grid();
        // Requests the whole grid from origin {0, 0} with extents taken from edge 0 (columns) and
        // edge 1 (rows); the result is indexed column first, hence [col][row].
        Map<?, ?> cell = dc.getValues(new QueryId(), new long[2], null,
                new long[] { da.getEdgeExtent(0), da.getEdgeExtent(1) })[col][row];
        // An empty NullCellHolder means the cell has a value, so dataValue is returned; otherwise
        // the holder's text, such as #Missing, stands for the cell.
        return "".equals(cell.get("NullCellHolder")) ? cell.get("dataValue") : cell.get("NullCellHolder");
    }

    /** Drill and execute, then the cells the page reads again. */
    private boolean drill(int edge, int layer, int slice) throws Exception {
        // True only when the host accepts the drill and the execute that follows reports a changed
        // structure; && skips execute when the drill is refused.
        boolean drilled = sample.host.drill(edge, layer, slice) && dc.execute(new QueryId()).getCode() == Code.STRUCTURE_CHANGED;
        cell(0, 0);
        return drilled;
    }

    @Test
    void gridShowsTheQuerysMembersAndCells() throws Exception {
        open("CubicGrid");
        DataAccess da = grid();
        // Edge 1 has two layers, Market outside Measures, so every row label pairs a region with a
        // measure.
        assertEquals(List.of("Market", "Measures"), List.of(da.getLayerMetadata(1, 0, "layerName"), da.getLayerMetadata(1, 1, "layerName")));
        assertEquals(List.of("Jan", "Feb", "Mar"), slices(0));
        assertEquals(List.of("East/Sales", "East/COGS", "West/Sales", "West/COGS"), slices(1));
        // East is at indent 2 and spans extent 2 slices (East/Sales, East/COGS); its full name is
        // qualified by the Market dimension.
        assertEquals(List.of(2, 2, "[Market].[East]"), List.of(da.getMemberMetadata(1, 0, 0, "indent"),
                da.getMemberMetadata(1, 0, 1, "extent"), da.getMemberMetadata(1, 0, 1, "fullEssbaseName")));
        // cell(3, 2) is row West/COGS in column Mar.
        assertEquals(List.of(631.0, 175.0), List.of(cell(0, 0), cell(3, 2)));
    }

    @Test
    void drillInPlaceInsertsTheChildrenAfterTheMember() throws Exception {
        open("CubicGrid");
        // Drilling East in place (edge 1, layer 0, slice 0) keeps East and inserts its three
        // children after it, each crossed with both measures.
        assertTrue(drill(1, 0, 0));
        assertEquals(List.of("East/Sales", "East/COGS", "New York/Sales", "New York/COGS", "Massachusetts/Sales",
                "Massachusetts/COGS", "Florida/Sales", "Florida/COGS", "West/Sales", "West/COGS"), slices(1));
        // Row 2 is New York/Sales in the Jan column, the 631 restoreCell stores; row 4,
        // Massachusetts/Sales, has no value and gives the missing text.
        assertEquals(List.of(631.0, "#Missing"), List.of(cell(2, 0), cell(4, 0)));
    }

    @Test
    void drillReplaceShowsOnlyTheChildren() throws Exception {
        open("CubicGrid");
        // The drill behaviour is set through the entry's SetDrillBehavior operation before the
        // drill.
        sample.invoke("SetDrillBehavior", "DrillBehavior", "DRILL_REPLACE");
        // Slice 2 of edge 1 is West/Sales; with replace, West's children take the place of the
        // whole edge and East drops out.
        assertTrue(drill(1, 0, 2));
        assertEquals(List.of("California/Sales", "California/COGS", "Oregon/Sales", "Oregon/COGS", "Nevada/Sales",
                "Nevada/COGS"), slices(1));
    }

    @Test
    void pivotSwapsTheLayersOfTwoEdges() throws Exception {
        open("CubicGrid");
        cell(0, 0);
        // pivot only records the swap and returns whether it was accepted; the edges change on the
        // following execute, which reports STRUCTURE_CHANGED.
        assertTrue(dc.pivot(new QueryId(), "Market", 0, "Year", PivotType.PIVOT_SWAP));
        assertEquals(Code.STRUCTURE_CHANGED, dc.execute(new QueryId()).getCode());
        assertEquals(List.of("East", "West"), slices(0));
        assertEquals(List.of("Jan/Sales", "Jan/COGS", "Feb/Sales", "Feb/COGS", "Mar/Sales", "Mar/COGS"), slices(1));
        // After the swap the columns are East and West and the rows Year by measure, so cell(2, 1)
        // is Feb/Sales for West.
        assertEquals(674.0, cell(2, 1));
    }

    @Test
    void aPivotThatCannotBeWrittenFailsTheExecute() throws Exception {
        open("CubicGrid");
        cell(0, 0);
        // Scenario is in the slicer, on no edge of the grid
        assertTrue(dc.pivot(new QueryId(), "Scenario", 0, "Year", PivotType.PIVOT_SWAP));
        // The pivot is accepted, but the query cannot be rewritten with Scenario moved, so the
        // failure shows only at execute.
        assertThrows(AdapterException.class, () -> dc.execute(new QueryId()));
    }

    @Test
    void transformedQueryMovesALayerToTheSlicer() throws Exception {
        open("CubicGrid");
        cell(0, 0);
        // transformQuery returns rewritten MDX without running it, so the test checks that the
        // Measures layer now sits at Sales in the WHERE clause.
        String query = dc.transformQuery(1, 1, 1, "Measures", "Sales", null, null, null);
        assertTrue(query.contains("WHERE ([100-10],[Actual],[Sales])"), query);
        // The rewritten query runs only once it is passed back as UserQuery; the rows are then
        // just the two regions.
        sample.parms("UserQuery", query);
        assertEquals(List.of("East", "West"), slices(1));
        // Row 1 is West and column 0 Jan, now read for Sales alone.
        assertEquals(454.0, cell(1, 0));
    }

    @Test
    void cubicWritebackStoresTheCellAndItsParentsShowIt() throws Exception {
        open("CubicGrid");
        // Drilling East first brings New York onto the rows, so row 2 is the leaf cell New
        // York/Sales.
        drill(1, 0, 0);
        // {0, 2} is column 0, row 2 (Jan, New York/Sales); setValue only queues the change.
        assertTrue(dc.setValue(new QueryId(), new long[] { 0, 2 }, null, "999", null));
        // The commit runs as the host's cubicCommit action; the requery then shows 999 on the leaf
        // row 2 and on its parent East at row 0.
        sample.host.invoke("cubicCommit", new HashMap<>());
        assertEquals(List.of(999.0, 999.0), List.of(cell(0, 0), cell(2, 0)));
    }

    @Test
    void aCommitTheServerRefusesFailsAndKeepsTheEdit() throws Exception {
        open("CubicGrid");
        // A pending change for a Qtr1 cell, put straight into the definition's changed rows under
        // its quoted member names; the server refuses this write.
        sample.def.m_changedRows.put("\"Qtr1\" \"Sales\" \"100-10\" \"New York\" \"Actual\" ", 5.0);
        assertThrows(AdapterException.class, dc::cubicCommit);
        // The failed commit leaves the entry in m_changedRows, so the edit is not lost.
        assertEquals(1, sample.def.m_changedRows.size());
    }

    /** The flat rows entry over one leaf cell. */
    private void openWritableRows() throws Exception {
        open("FlatRows");
        // Switching the flat entry to WRITABLE makes its first row that one leaf cell.
        sample.invoke("SetEssbaseQuery", "UserQuery", WRITABLE);
    }

    /** DataValue of the first row, after the host's Commit. */
    private Object committedFirstValue() {
        // commitTransaction is the host's Commit; the rows are read after it, so the value is the
        // one the cube now holds.
        dc.commitTransaction();
        return sample.rows().get(0).get("DataValue");
    }

    @Test
    void rowsetWritebackStoresTheEditedAttribute() throws Exception {
        openWritableRows();
        // setRow returns the attributes it changed: the value together with its null-cell holder.
        assertEquals(List.of("DataValue", "DataValue_NullCellHolder"), sample.host.setRow(0, "DataValue", "700"));
        assertEquals(700.0, committedFirstValue());
    }

    @Test
    void drillStateOfLeavesParentsAndDrilledMembersAndCollapse() throws Exception {
        open("CubicGrid");
        DataAccess da = grid();
        // drillState 1 marks a member that can be drilled (East), 0 a leaf (Sales).
        assertEquals(List.of(1, 0), List.of(da.getMemberMetadata(1, 0, 0, "drillState"), da.getMemberMetadata(1, 1, 0, "drillState")));
        drill(1, 0, 2);
        // After drilling West at slice 2 its state is 2.
        assertEquals(2, grid().getMemberMetadata(1, 0, 2, "drillState"));
        // Drilling the drilled West again collapses it, back to the first four rows and state 1.
        assertTrue(drill(1, 0, 2));
        assertEquals(List.of("East/Sales", "East/COGS", "West/Sales", "West/COGS"), slices(1));
        assertEquals(1, grid().getMemberMetadata(1, 0, 2, "drillState"));
        // In a fresh query Margin, a parent among the measures, also reads 1.
        sample.parms("UserQuery", "SELECT {[Jan]} ON COLUMNS, {[Margin], [Marketing]} ON ROWS FROM Sample.Basic");
        assertEquals(1, grid().getMemberMetadata(1, 0, 0, "drillState"));
    }

    @Test
    void pivotMovesOnlyALayerThatIsNotAloneOnItsEdge() throws Exception {
        open("CubicGrid");
        // Year is alone on edge 0, so it may only swap with the layers of edge 1.
        assertEquals(List.of("Market", "Measures"), List.of(dc.getValidPivotTargets(new QueryId(), "Year", PivotType.PIVOT_SWAP)));
        // Moving Year before Market would leave edge 0 empty, so the pivot is refused and execute
        // sees no change.
        assertFalse(dc.pivot(new QueryId(), "Year", 1, "Market", PivotType.PIVOT_MOVE_BEFORE));
        assertEquals(Code.STRUCTURE_NOT_CHANGED, dc.execute(new QueryId()).getCode());
        // Measures, one of two layers on edge 1, can move after Year, leaving Market alone on the
        // rows.
        assertTrue(dc.pivot(new QueryId(), "Measures", 0, "Year", PivotType.PIVOT_MOVE_AFTER));
        dc.execute(new QueryId());
        assertEquals(List.of("Jan/Sales", "Jan/COGS", "Feb/Sales", "Feb/COGS", "Mar/Sales", "Mar/COGS"), slices(0));
        assertEquals(List.of("East", "West"), slices(1));
    }

    @Test
    void writebackIsRefusedWhenDisabledOrForAConsolidatedCell() throws Exception {
        open("CubicGrid");
        drill(1, 0, 0);
        // {0, 0} is East/Sales, a consolidated cell, so setValue refuses it even with writeback
        // enabled.
        assertFalse(dc.setValue(new QueryId(), new long[] { 0, 0 }, null, "5", null));
        // With writeback disabled the {0, 2} cell is refused as well.
        sample.parms("WritebackOption", "Disabled");
        drill(1, 0, 0);
        assertFalse(dc.setValue(new QueryId(), new long[] { 0, 2 }, null, "5", null));
        openWritableRows();
        sample.parms("WritebackOption", "Disabled");
        // With writeback disabled setRow changes no attribute, and the commit leaves the stored
        // 631.
        assertEquals(List.of(), sample.host.setRow(0, "DataValue", "5"));
        assertEquals(631.0, committedFirstValue());
    }

    @Test
    void autoCommitCommitsPendingCellsWhenTheQueryChanges() throws Exception {
        open("CubicGrid");
        // In AutoCommit the queued cell is written when the query is replaced, with no commit
        // call; stored() reads the cube itself to show it.
        sample.parms("WritebackOption", "AutoCommit");
        drill(1, 0, 0);
        dc.setValue(new QueryId(), new long[] { 0, 2 }, null, "777", null);
        sample.parms("UserQuery", WRITABLE);
        assertEquals(777.0, stored());
    }
}

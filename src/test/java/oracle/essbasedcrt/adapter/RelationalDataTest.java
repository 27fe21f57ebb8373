/*
 * Tests the merge of host iterator rows into the query's rows: dimension decorations add host
 * columns to the member rows at every level, a bind variable follows the rows of an iterator, and
 * a cube join appends host rows after the cube's rows. The host's BindingContext comes from the
 * session scope under "data", so tests replace or remove that entry to change what the rows see.
 * The last two tests build their own definition in a temporary directory to pin down the merge
 * rules and the iterator held by a decoration.
 */
package oracle.essbasedcrt.adapter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.adf.model.BindingContext;
import oracle.adf.model.adapter.AdapterException;
import oracle.adf.model.binding.RegisteredRowSet;
import oracle.adf.share.ADFContext;
import oracle.essbasedcrt.example.EssbaseExample;
import oracle.jbo.RowSetIterator;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Element;

/** Rows of the host's iterators merged into the query's rows: the sample entries, then the rules. */
class RelationalDataTest {

    private static Sample sample(String id) throws Exception {
        // The example host rows are registered before each Sample, so every test starts from the
        // rows in Rows.txt.
        EssbaseExample.registerRows(Path.of("example/Rows.txt"));
        return new Sample(id);
    }

    /** The rows' columns (Sample.line), children after their parent. */
    private static List<String> lines(List<? extends Map> rows, String... columns) {
        List<String> lines = new ArrayList<>();
        for (Map row : rows) {
            // Depth-first: a row's line, then its children's, so nested levels read in tree order;
            // every row must hold a children list, even an empty one.
            lines.add(Sample.line(row, columns));
            lines.addAll(lines((List<Map>) row.get("children"), columns));
        }
        return lines;
    }

    private static int elements(Sample sample, String name) {
        // Counts the elements with that tag in the definition's written metadata.
        return ((Element) sample.def.getMetadata()).getElementsByTagName(name).getLength();
    }

    @Test
    void decoratesTheRowsOfEveryLevel() throws Exception {
        Sample sample = sample("ProductSuppliers");
        // The decorated structure is built before the rows are read.
        sample.def.getStructure();
        // Each product row and each of its children gets the supplier and launch year of its own
        // host row, so 100-20 differs from its parent 100.
        assertEquals(List.of("100|Fizz Bottling|1989", "100-10|Fizz Bottling|1989", "100-20|Fizz Bottling|1992",
                             "100-30|Clear Springs|1995", "200|Old Mill Brewers|1990", "200-10|Old Mill Brewers|1990",
                             "200-20|Old Mill Brewers|1997"),
                     lines(sample.rows(), "Product", "Product_Supplier", "Product_Launched"));
        assertEquals(1, elements(sample, "DimensionDecoration"));
    }

    @Test
    void rowsFollowTheIteratorThroughTheBindVariable() throws Exception {
        Sample sample = sample("SelectedProducts");
        // The host's Selected rows feed the bind variable: only those products are queried, each
        // with its Reason joined on.
        assertEquals(List.of("100-20|2344.0|best seller", "200-10|1564.0|in promotion"),
                     lines(sample.rows(), "Product", "DataValue", "Product_Reason"));
        BindingContext host = (BindingContext) ADFContext.getCurrent().getSessionScope().get("data");
        // Replacing the Selected rows changes the next rows() read, without another SetQueryParms.
        host.getRowSet("ProductsDC", "Selected").setRows(new String[] {"Sku", "Reason"}, List.<Object[]>of(new Object[] {"100-10", "new"}));
        assertEquals(List.of("100-10|1365.0|new"), lines(sample.rows(), "Product", "DataValue", "Product_Reason"));
    }

    @Test
    void cubeJoinAppendsTheIteratorsRows() throws Exception {
        Sample sample = sample("ColasAndForecast");
        sample.def.getStructure();
        // The three cube rows under Actual come first, then the two host rows under Forecast,
        // whose DataValue keeps its plain form (350, 180).
        assertEquals(List.of("100-10|Actual|1365.0", "100-20|Actual|2344.0", "100-30|Actual|0.0", "100-40|Forecast|350",
                             "200-30|Forecast|180"),
                     lines(sample.rows(), "Product", "Scenario", "DataValue"));
        assertEquals(1, elements(sample, "CubeJoin"));
    }

    @Test
    void cubeJoinClosesTheIteratorItReads() throws Exception {
        Sample sample = sample("ColasAndForecast");
        // iterators over the host's rows that were read and not closed (the binding's own is never read)
        int[] readAndOpen = {0};
        // Each iterator created is wrapped in a proxy that counts it once on its first next and
        // takes it off on close, so only iterators that were read move the count.
        RegisteredRowSet newProducts = new RegisteredRowSet() {
            @Override
            public RowSetIterator createRowSetIterator(String name) {
                RowSetIterator iterator = super.createRowSetIterator(name);
                boolean[] read = {false};
                return (RowSetIterator) Proxy.newProxyInstance(RowSetIterator.class.getClassLoader(), new Class<?>[] {RowSetIterator.class},
                        (proxy, method, args) -> {
                            if (method.getName().equals("next") && !read[0]) {
                                read[0] = true;
                                readAndOpen[0]++;
                            } else if (method.getName().equals("closeRowSetIterator") && read[0]) {
                                readAndOpen[0]--;
                            }
                            // Every call still goes on to the real iterator.
                            return method.invoke(iterator, args);
                        });
            }
        };
        newProducts.setRows(new String[] {"Product"}, List.<Object[]>of(new Object[] {"100-40"}));
        // The session's data entry now hands out this one row set for any data control and
        // collection.
        ADFContext.getCurrent().getSessionScope().put("data", new BindingContext() {
            @Override
            public RegisteredRowSet getRowSet(String dataControl, String collection) {
                return newProducts;
            }
        });
        // The host row 100-40 follows the cube's three rows.
        assertEquals("100-40", sample.rows().get(3).get("Product"));
        // Every iterator the join read has been closed.
        assertEquals(0, readAndOpen[0]);
    }

    @Test
    void rowsAndListsFailWhenTheHostHasNoBindingContext() throws Exception {
        Sample sample = sample("SelectedProducts");
        ADFContext.getCurrent().getSessionScope().remove("data");
        // Without a BindingContext under data, both reading rows and listing a dimension fail with
        // AdapterException.
        assertThrows(AdapterException.class, sample::rows);
        assertThrows(AdapterException.class, () -> sample.invoke("GetDimensionLOV", "DimensionName", "Product"));
    }

    /**
     * The colas decorated from host rows keyed by the text of a member property column, then from
     * host rows keyed by the first decoration's Note column.
     */
    private static EssbaseDCDefinition colas(Path dir) throws Exception {
        Path file = dir.resolve("dc.xml");
        // The first decoration matches the host's Sku to the Product member name and adds Note;
        // the second matches the host's Note to the first decoration's Product_Note column and
        // adds Owner.
        Files.writeString(file, "<DataControls><DataControl id='C' Definition='oracle.essbasedcrt.adapter.EssbaseDCDefinition'><Source>"
                + "<ESSDefinition Name='C' ConnectionName='SampleServer' Application='Sample' Cube='Basic' StructureType='Rowset'"
                + " RootPackage='t' Query='SELECT {[Sales]} ON COLUMNS, {[100].Children} ON ROWS FROM Sample.Basic WHERE ([Jan], [Actual], [New York])'>"
                + "<DimensionDecoration IteratorId='It' IteratorMatchingAttribute='Sku' DimensionName='Product'"
                + " DimensionMatchingAttribute='Product_MEMBER_NAME' AttributeList='Note' DataTypeList='java.lang.String'>"
                + "<pageDefinition><executables><iterator id='It' DataControl='T' Binds='Skus'/></executables></pageDefinition>"
                + "</DimensionDecoration>"
                + "<DimensionDecoration IteratorId='Ot' IteratorMatchingAttribute='Note' DimensionName='Note'"
                + " DimensionMatchingAttribute='Product_Note' AttributeList='Owner' DataTypeList='java.lang.String'>"
                + "<pageDefinition><executables><iterator id='Ot' DataControl='T' Binds='Notes'/></executables></pageDefinition>"
                + "</DimensionDecoration></ESSDefinition></Source></DataControl></DataControls>");
        BindingContext host = new BindingContext();
        // Sku 100-10 appears twice, with Notes first and second; ROWID is a host column that no
        // AttributeList names.
        host.getRowSet("T", "Skus").setRows(new String[] {"Sku", "Note", "ROWID"}, List.of(new Object[] {"100-10", "first", "r1"},
                new Object[] {"100-10", "second", "r2"}, new Object[] {"100-20", "third", "r3"}));
        host.getRowSet("T", "Notes").setRows(new String[] {"Note", "Owner"}, List.of(new Object[] {"first", "Ann"}, new Object[] {"third", "Bob"}));
        ADFContext.getCurrent().getSessionScope().put("data", host);
        // The definition is opened from the written file, with its console output discarded.
        EssbaseDCDefinition def = (EssbaseDCDefinition) EssbaseExample.open(file, "C", new PrintStream(OutputStream.nullOutputStream())).getDefinition();
        def.getStructure();
        return def;
    }

    /**
     * Note_Owner is chained through the Note the first decoration put on the row: first gives Ann,
     * third gives Bob.
     */
    @Test
    void mergeRules(@TempDir Path dir) throws Exception {
        // the first row of a key kept, no relational row for 100-30 (nor for its missing Note), ROWID left out
        assertEquals(List.of("100-10|first|null|Ann", "100-20|third|null|Bob", "100-30|null|null|null"),
                     lines(((EssbaseDataControl) colas(dir).createDataControl()).getRows(), "Product", "Product_Note", "Product_ROWID",
                           "Note_Owner"));
    }

    @Test
    void structureResetReleasesTheIterator(@TempDir Path dir) throws Exception {
        EssbaseDCDefinition def = colas(dir);
        ((EssbaseDataControl) def.createDataControl()).getRows();
        DimensionDecoration decoration = (DimensionDecoration) def.getDimDecorations().get(0);
        // getRowSetIterator(null) gives the decoration's current iterator; after
        // resetStructureDefinition it hands out a different one.
        RowSetIterator iterator = decoration.getRowSetIterator(null);
        def.resetStructureDefinition();
        assertNotSame(iterator, decoration.getRowSetIterator(null));
    }
}

package oracle.essbasedcrt.adapter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;

import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.adf.model.BindingContext;
import oracle.adf.share.ADFContext;
import oracle.essbasedcrt.example.EssbaseExample;
import oracle.jbo.RowSetIterator;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Element;

/** Rows of the host's iterators merged into the query's rows: the sample entries, then the rules. */
class RelationalDataTest {

    private static Sample sample(String id) throws Exception {
        EssbaseExample.registerRows(Path.of("example/Rows.txt"));
        return new Sample(id);
    }

    /** The rows' columns (Sample.line), children after their parent. */
    private static List<String> lines(List<? extends Map> rows, String... columns) {
        List<String> lines = new ArrayList<>();
        for (Map row : rows) {
            lines.add(Sample.line(row, columns));
            lines.addAll(lines((List<Map>) row.get("children"), columns));
        }
        return lines;
    }

    private static int elements(Sample sample, String name) {
        return ((Element) sample.def.getMetadata()).getElementsByTagName(name).getLength();
    }

    @Test
    void decoratesTheRowsOfEveryLevel() throws Exception {
        Sample sample = sample("ProductSuppliers");
        sample.def.getStructure();
        assertEquals(List.of("100|Fizz Bottling|1989", "100-10|Fizz Bottling|1989", "100-20|Fizz Bottling|1992",
                             "100-30|Clear Springs|1995", "200|Old Mill Brewers|1990", "200-10|Old Mill Brewers|1990",
                             "200-20|Old Mill Brewers|1997"),
                     lines(sample.rows(), "Product", "Product_Supplier", "Product_Launched"));
        assertEquals(1, elements(sample, "DimensionDecoration"));
    }

    @Test
    void rowsFollowTheIteratorThroughTheBindVariable() throws Exception {
        Sample sample = sample("SelectedProducts");
        assertEquals(List.of("100-20|2344.0|best seller", "200-10|1564.0|in promotion"),
                     lines(sample.rows(), "Product", "DataValue", "Product_Reason"));
        BindingContext host = (BindingContext) ADFContext.getCurrent().getSessionScope().get("data");
        host.getRowSet("ProductsDC", "Selected").setRows(new String[] {"Sku", "Reason"}, List.<Object[]>of(new Object[] {"100-10", "new"}));
        assertEquals(List.of("100-10|1365.0|new"), lines(sample.rows(), "Product", "DataValue", "Product_Reason"));
    }

    @Test
    void cubeJoinAppendsTheIteratorsRows() throws Exception {
        Sample sample = sample("ColasAndForecast");
        sample.def.getStructure();
        assertEquals(List.of("100-10|Actual|1365.0", "100-20|Actual|2344.0", "100-30|Actual|0.0", "100-40|Forecast|350",
                             "200-30|Forecast|180"),
                     lines(sample.rows(), "Product", "Scenario", "DataValue"));
        assertEquals(1, elements(sample, "CubeJoin"));
    }

    /** The colas decorated from host rows keyed by the text of a member property column. */
    private static EssbaseDCDefinition colas(Path dir) throws Exception {
        Path file = dir.resolve("dc.xml");
        Files.writeString(file, "<DataControls><DataControl id='C' Definition='oracle.essbasedcrt.adapter.EssbaseDCDefinition'><Source>"
                + "<ESSDefinition Name='C' ConnectionName='SampleServer' Application='Sample' Cube='Basic' StructureType='Rowset'"
                + " RootPackage='t' Query='SELECT {[Sales]} ON COLUMNS, {[100].Children} ON ROWS FROM Sample.Basic WHERE ([Jan], [Actual], [New York])'>"
                + "<DimensionDecoration IteratorId='It' IteratorMatchingAttribute='Sku' DimensionName='Product'"
                + " DimensionMatchingAttribute='Product_MEMBER_NAME' AttributeList='Note' DataTypeList='java.lang.String'>"
                + "<pageDefinition><executables><iterator id='It' DataControl='T' Binds='Skus'/></executables></pageDefinition>"
                + "</DimensionDecoration></ESSDefinition></Source></DataControl></DataControls>");
        BindingContext host = new BindingContext();
        host.getRowSet("T", "Skus").setRows(new String[] {"Sku", "Note", "ROWID"}, List.of(new Object[] {"100-10", "first", "r1"},
                new Object[] {"100-10", "second", "r2"}, new Object[] {"100-20", "third", "r3"}));
        ADFContext.getCurrent().getSessionScope().put("data", host);
        EssbaseDCDefinition def = (EssbaseDCDefinition) EssbaseExample.open(file, "C", new PrintStream(OutputStream.nullOutputStream())).getDefinition();
        def.getStructure();
        return def;
    }

    @Test
    void mergeRules(@TempDir Path dir) throws Exception {
        // the first row of a key kept, no relational row for 100-30, ROWID left out
        assertEquals(List.of("100-10|first|null", "100-20|third|null", "100-30|null|null"),
                     lines(((EssbaseDataControl) colas(dir).createDataControl()).getRows(), "Product", "Product_Note", "Product_ROWID"));
    }

    @Test
    void structureResetReleasesTheIterator(@TempDir Path dir) throws Exception {
        EssbaseDCDefinition def = colas(dir);
        ((EssbaseDataControl) def.createDataControl()).getRows();
        DimensionDecoration decoration = (DimensionDecoration) def.getDimDecorations().get(0);
        RowSetIterator iterator = decoration.getRowSetIterator(null);
        def.resetStructureDefinition();
        assertNotSame(iterator, decoration.getRowSetIterator(null));
    }
}

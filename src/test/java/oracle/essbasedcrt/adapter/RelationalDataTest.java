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
import java.util.StringJoiner;

import oracle.adf.model.BindingContext;
import oracle.adf.share.ADFContext;
import oracle.essbasedcrt.example.EssbaseExample;
import oracle.jbo.RowSetIterator;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Element;

/** Rows of the host's iterators merged into the query's rows: the sample entries, then the rules. */
class RelationalDataTest {

    private static EssbaseExample open(Path file, String id) throws Exception {
        return EssbaseExample.open(file, id, new PrintStream(OutputStream.nullOutputStream()));
    }

    private static EssbaseExample sample(String id) throws Exception {
        EssbaseExample.registerRows(Path.of("example/Rows.txt"));
        return open(Path.of("example/DataControls.xml"), id);
    }

    /** The Execute operation's rows as "column=value" lines of the columns given ("-" when absent), children after their parent. */
    private static List<String> rows(EssbaseExample example, String... columns) {
        example.getDefinition().getStructure();
        List<String> lines = new ArrayList<>();
        print((List<?>) example.invoke("adapter_execute", new HashMap<>()), columns, lines);
        return lines;
    }

    private static void print(List<?> rows, String[] columns, List<String> lines) {
        for (Object o : rows) {
            Map<?, ?> row = (Map<?, ?>) o;
            StringJoiner line = new StringJoiner(" ");
            for (String column : columns) {
                line.add(row.containsKey(column) ? column + "=" + row.get(column) : "-");
            }
            lines.add(line.toString());
            print((List<?>) row.get("children"), columns, lines);
        }
    }

    private static int elements(EssbaseExample example, String name) {
        return ((Element) example.getDefinition().getMetadata()).getElementsByTagName(name).getLength();
    }

    @Test
    void decoratesTheRowsOfEveryLevel() throws Exception {
        EssbaseExample example = sample("ProductSuppliers");
        assertEquals(List.of("Product=100 Product_Supplier=Fizz Bottling Product_Launched=1989",
                             "Product=100-10 Product_Supplier=Fizz Bottling Product_Launched=1989",
                             "Product=100-20 Product_Supplier=Fizz Bottling Product_Launched=1992",
                             "Product=100-30 Product_Supplier=Clear Springs Product_Launched=1995",
                             "Product=200 Product_Supplier=Old Mill Brewers Product_Launched=1990",
                             "Product=200-10 Product_Supplier=Old Mill Brewers Product_Launched=1990",
                             "Product=200-20 Product_Supplier=Old Mill Brewers Product_Launched=1997"),
                     rows(example, "Product", "Product_Supplier", "Product_Launched"));
        assertEquals(1, elements(example, "DimensionDecoration"));
    }

    @Test
    void rowsFollowTheIteratorThroughTheBindVariable() throws Exception {
        EssbaseExample example = sample("SelectedProducts");
        assertEquals(List.of("Product=100-20 DataValue=2344.0 Product_Reason=best seller",
                             "Product=200-10 DataValue=1564.0 Product_Reason=in promotion"),
                     rows(example, "Product", "DataValue", "Product_Reason"));
        BindingContext host = (BindingContext) ADFContext.getCurrent().getSessionScope().get("data");
        host.getRowSet("ProductsDC", "Selected").setRows(new String[] {"Sku", "Reason"}, List.<Object[]>of(new Object[] {"100-10", "new"}));
        assertEquals(List.of("Product=100-10 DataValue=1365.0 Product_Reason=new"), rows(example, "Product", "DataValue", "Product_Reason"));
    }

    @Test
    void cubeJoinAppendsTheIteratorsRows() throws Exception {
        EssbaseExample example = sample("ColasAndForecast");
        assertEquals(List.of("Product=100-10 Scenario=Actual DataValue=1365.0", "Product=100-20 Scenario=Actual DataValue=2344.0",
                             "Product=100-30 Scenario=Actual DataValue=0.0", "Product=100-40 Scenario=Forecast DataValue=350",
                             "Product=200-30 Scenario=Forecast DataValue=180"),
                     rows(example, "Product", "Scenario", "DataValue"));
        assertEquals(1, elements(example, "CubeJoin"));
    }

    /** The colas decorated from host rows keyed by the text of a member property column. */
    private static EssbaseExample colas(Path dir) throws Exception {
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
        return open(file, "C");
    }

    @Test
    void mergeRules(@TempDir Path dir) throws Exception {
        // first row of a key kept, no relational row for 100-30, ROWID left out
        assertEquals(List.of("Product=100-10 Product_Note=first -", "Product=100-20 Product_Note=third -", "Product=100-30 - -"),
                     rows(colas(dir), "Product", "Product_Note", "Product_ROWID"));
    }

    @Test
    void structureResetReleasesTheIterator(@TempDir Path dir) throws Exception {
        EssbaseExample example = colas(dir);
        rows(example, "Product");
        DimensionDecoration decoration = (DimensionDecoration) ((EssbaseDCDefinition) example.getDefinition()).getDimDecorations().get(0);
        RowSetIterator iterator = decoration.getRowSetIterator(null);
        Map<String, Object> parms = new HashMap<>();
        parms.put("Parms", new HashMap<>(Map.of("MissingValue", "n/a")));
        example.invoke("SetQueryParms", parms);
        assertNotSame(iterator, decoration.getRowSetIterator(null));
    }
}

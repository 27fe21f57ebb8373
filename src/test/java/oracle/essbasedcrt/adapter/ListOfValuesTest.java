/*
 * Tests the lists of values an entry offers for a dimension: the plain member list from
 * GetDimensionLOV and the model from GetListOfValuesModel, whose items, columns, prefix search,
 * auto-complete, selection and recent items are driven as a search popup drives them. search()
 * writes a prefix into the first criterion of the model's query descriptor, performs the query and
 * then pages through the rows of the table model.
 */
package oracle.essbasedcrt.adapter;

import static oracle.essbasedcrt.adapter.Sample.column;
import static oracle.essbasedcrt.adapter.Sample.line;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import oracle.adf.view.rich.model.AttributeCriterion;
import oracle.adf.view.rich.model.ListOfValuesModel;
import oracle.adf.view.rich.model.QueryDescriptor;

import org.apache.myfaces.trinidad.model.CollectionModel;
import org.junit.jupiter.api.Test;

class ListOfValuesTest {
    private static ListOfValuesModel model(Sample sample, String dimension) {
        return (ListOfValuesModel) sample.invoke("GetListOfValuesModel", "DimensionName", dimension);
    }

    /** The search popup's query for a prefix: the rows its table then shows. */
    private static List<Map> search(ListOfValuesModel model, String prefix) {
        QueryDescriptor query = model.getQueryDescriptor();
        ((List<Object>) ((AttributeCriterion) query.getConjunctionCriterion().getCriterionList().get(0)).getValues()).set(0, prefix);
        model.performQuery(query);
        CollectionModel table = model.getTableModel().getCollectionModel();
        List<Map> rows = new ArrayList<>();
        for (int i = 0; i < table.getRowCount(); i++) {
            // A Trinidad CollectionModel gives the data of its current row index, so the index is
            // set before each read.
            table.setRowIndex(i);
            rows.add((Map) table.getRowData());
        }
        return rows;
    }

    @Test
    void dimensionLOVListsTheMembersOfTheQuery() throws Exception {
        List<Map> members = (List<Map>) new Sample("FlatRows").invoke("GetDimensionLOV", "DimensionName", "Market");
        // GetDimensionLOV lists the members the entry's query returns, not the whole dimension,
        // each with its member properties.
        assertEquals(List.of("New York", "Massachusetts", "Florida"), column(members, "Market"));
        assertEquals("\"East\" \"Market\" |3", line(members.get(0), "Market_ANCESTOR_NAMES", "Market_GEN_NUMBER"));
    }

    @Test
    void modelItemsColumnsAndPrefixSearch() throws Exception {
        ListOfValuesModel model = model(new Sample("MarketTree"), "Market");
        assertEquals(16, model.getItems().size());
        // The model's table has the one column EssbaseAttributeDescriptor builds for the
        // dimension.
        assertEquals("Market|MARKET", model.getTableModel().getColumnDescriptors().get(0).getName() + "|"
                + model.getTableModel().getColumnDescriptors().get(0).getLabel());
        // Prefix C matches California, Central and Colorado, in that order.
        assertEquals(List.of("California", "Central", "Colorado"), column(search(model, "C"), "Market"));
    }

    @Test
    void autoCompleteGivesASingleMatchOrLeavesSeveralToTheSearch() throws Exception {
        ListOfValuesModel model = model(new Sample("MarketTree"), "Market");
        // Te matches only Texas, so auto-complete returns it; Ne matches more than one, and null
        // leaves the choice to the search.
        assertEquals(List.of("Texas"), column((List<Map>) model.autoCompleteValue("Te"), "Market"));
        assertNull(model.autoCompleteValue("Ne"));
        // The search that follows with an empty prefix lists the Ne matches, New York and Nevada.
        assertEquals(List.of("New York", "Nevada"), column(search(model, ""), "Market"));
    }

    @Test
    void selectionGivesTheDisplayValueAndTheRecentItems() throws Exception {
        Sample tree = new Sample("MarketTree");
        ListOfValuesModel model = model(tree, "Market");
        for (String prefix : List.of("Oh", "Te", "Ne", "Fl")) {
            // The first row of each search is selected in turn: Ohio, Texas, New York, then
            // Florida.
            model.valueSelected(search(model, prefix).subList(0, 1));
        }
        // The display value is the last selection.
        assertEquals("Florida", tree.invoke("GetLOVDisplayValue", "DimensionName", "Market"));
        // Recent items run newest first; Ohio, the first selection, is not listed, and the fourth
        // entry has no Market value.
        assertEquals(List.of("Florida", "New York", "Texas", "null"), column((List<Map>) model.getRecentItems(), "Market"));
    }

    @Test
    void rowsKeepTheirValuesWhenAListOfValuesModelIsMade() throws Exception {
        Sample flat = new Sample("FlatRows");
        flat.parms("Region", "West");
        model(flat, "Market");
        // Making a model leaves the entry's rows as the West bind value gave them.
        assertEquals("California|4865.0", line(flat.rows().get(0), "Market", "DataValue"));
    }
}

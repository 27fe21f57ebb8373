/*
 * Tests the design-time side of an Essbase data control. It builds a definition from an
 * EssbaseDCModel with design-time mode on, generates column metadata from the query, and reloads
 * the saved metadata into a fresh definition. Further tests pin down how a bind-variable string
 * becomes definitions. They also check that a data control name already registered with
 * DataControlManager is refused.
 */
package oracle.essbasedcrt.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.beans.Beans;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import oracle.adf.model.adapter.dataformat.AttributeDef;
import oracle.adf.share.ADFContext;
import oracle.adfdt.model.DataControlManager;
import oracle.adfdt.model.objects.DataControl;
import oracle.essbaseconnectionrt.EssbaseProvider;
import oracle.essbasedcrt.adapter.BindVariableDef;
import oracle.essbasedcrt.adapter.EssbaseDCDefinition;
import oracle.essbasedcrt.adapter.EssbaseQueryExecutor;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;

class DesignTimeTest {

    /**
     * Lists the attribute names of the definition's rows structure in order, so two definitions
     * can be compared.
     */
    private static List<String> attributeNames(EssbaseDCDefinition definition) {
        List<String> names = new ArrayList<>();
        for (Object o : definition.getStructure("rows").getAttributeDefinitions()) {
            names.add(((AttributeDef) o).getName());
        }
        return names;
    }

    @Test
    void theDesignTimeHostBuildsADefinitionWhoseMetadataTheRuntimeLoads() throws Exception {
        // Registers an Essbase connection under the same id the model later names with
        // setConnectionId.
        ADFContext.getCurrent().getConnectionsContext().bind("DesignConn",
                new EssbaseProvider("DesignConn", "localhost", "1423", "admin", "password"));
        // Segments split on ';' and fields on '::', each field being key:value; here one Member
        // variable Region defaults to West.
        String bindVars = "Name:Region::Type:Member::DefaultValue:West";
        EssbaseDCModel model = new EssbaseDCModel();
        model.setHost("localhost");
        model.setUserId("admin");
        model.setPassword("password");
        model.setConnectionId("DesignConn");
        model.setDataControlId("DesignDC");
        model.setApplication("Sample");
        model.setCubeName("Basic");
        model.setRootPackageName("design.");
        model.setQuery("SELECT {[Sales]} ON COLUMNS, {%Region%.Children} ON ROWS FROM Sample.Basic WHERE ([Qtr1], [Actual])");
        model.setBindVarMap(EssbaseDCModel.converBindVarStringToMap(bindVars));
        // Design-time mode is global to java.beans, so the finally block switches it off even if
        // metadata generation throws, leaving later tests in runtime mode.
        Beans.setDesignTime(true);
        EssbaseDCDefinition definition = new EssbaseDCDefinition(model);
        definition.setBindVarValue(bindVars);
        ArrayList<String> columns = new ArrayList<>();
        List<String> attributes;
        try {
            // Fills columns with the generated column names; the second list is not inspected
            // here.
            new EssbaseQueryExecutor(model).generateQueryMetadata(columns, new ArrayList<String>());
            attributes = attributeNames(definition);
        } finally {
            Beans.setDesignTime(false);
        }
        // Axis dimensions come first, Measures from columns and Market from rows, then the slicer
        // dimensions Year and Scenario, then the value column and its null-cell holder.
        assertEquals(List.of("Measures", "Market", "Year", "Scenario", "DataValue", "DataValue_NullCellHolder"), columns);
        assertTrue(attributes.containsAll(columns) && attributes.contains("Market_ANCESTOR_NAMES"));
        // The metadata is wrapped in a Source element and loaded into a new definition with an
        // empty parameter map.
        Element metadata = (Element) definition.getMetadata();
        Element source = metadata.getOwnerDocument().createElement("Source");
        source.appendChild(metadata);
        EssbaseDCDefinition loaded = new EssbaseDCDefinition();
        loaded.loadFromMetadata(source, new HashMap<>());
        assertEquals("DesignDC", loaded.getName());
        // Name, bind-variable string and attribute list all survive the save and reload.
        assertEquals(bindVars, loaded.getBindVarValue());
        assertEquals(attributes, attributeNames(loaded));
    }

    @Test
    void bindVariableStringRules() {
        // a segment without a type is dropped; empty segments are skipped
        HashMap<String, BindVariableDef> vars = EssbaseDCModel.converBindVarStringToMap(
                ";Name:noType::DefaultValue:x;;Name:m::Type:Member;");
        // Only m remains: the first segment has no Type and the empty segments add nothing.
        assertEquals(1, vars.size());
        assertEquals("Member", vars.get("m").getType());
        // a repeated name: the later segment wins
        vars = EssbaseDCModel.converBindVarStringToMap("Name:m::Type:Member::DefaultValue:[East];Name:m::Type:Set::DefaultValue:{[West]}");
        // Map keys are bare names, so the second m replaces the first, with its own type and
        // default.
        assertEquals("Set", vars.get("m").getType());
        assertEquals("{[West]}", vars.get("m").getDefaultValue());
    }

    @Test
    void aTakenDataControlNameIsRefused() {
        // DataControlManager is shared through getInstance, so the name stays taken for any later
        // test in the same run.
        DataControlManager.getInstance().addDataControl(new DataControl("TakenDC"));
        EssbaseDCModel model = new EssbaseDCModel();
        assertFalse(model.validateDataControlName("TakenDC"));
        assertTrue(model.validateDataControlName("FreeDC"));
    }
}

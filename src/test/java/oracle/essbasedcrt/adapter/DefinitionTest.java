/*
 * Tests the definition metadata of the sample entries: the operations and row columns an entry
 * publishes, writing it to XML and loading it back, when the structure resets, and the shapes of
 * type-1, hierarchical and cubic structures. Each test builds a Sample for one entry id and
 * inspects the StructureDef tree the definition gives the host.
 */
package oracle.essbasedcrt.adapter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import oracle.adf.model.adapter.dataformat.AccessorDef;
import oracle.adf.model.adapter.dataformat.AttributeDef;
import oracle.adf.model.adapter.dataformat.MethodDef;
import oracle.adf.model.adapter.dataformat.StructureDef;
import oracle.adf.model.cube.EdgeCollection;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;

class DefinitionTest {
    /**
     * Name and Java type joined by a colon in declaration order, so a single list compares both
     * the columns and their types.
     */
    private static List<String> attributes(StructureDef structure) {
        List<String> names = new ArrayList<>();
        for (AttributeDef attribute : structure.getAttributeDefinitions()) {
            names.add(attribute.getName() + ":" + attribute.getJavaTypeName());
        }
        return names;
    }

    /**
     * The tag followed by each attribute as name="value"; child elements are not included, so only
     * the element's own attributes are compared.
     */
    private static String text(Element element) {
        StringBuilder text = new StringBuilder(element.getTagName());
        NamedNodeMap attributes = element.getAttributes();
        for (int i = 0; i < attributes.getLength(); i++) {
            text.append(' ').append(attributes.item(i));
        }
        return text.toString();
    }

    @Test
    void loadsAnEntryGivesItsStructuresAndWritesItBack() throws Exception {
        Sample flat = new Sample("FlatRows");
        StructureDef root = (StructureDef) flat.def.getStructure();
        assertEquals("sample.FlatRows", root.getFullName());
        List<String> methods = new ArrayList<>();
        for (MethodDef method : root.getOperationDefinitions()) {
            // Operation name followed by its parameter names, such as SetEssbaseQuery[UserQuery];
            // an operation without parameters gives [].
            methods.add(method.getName() + method.getParameters().keySet());
        }
        assertEquals(List.of("SetEssbaseQuery[UserQuery]", "SetQueryParms[Parms]", "GetDimensionLOV[DimensionName]",
                "GetLOVDisplayValue[]", "GetListOfValuesModel[DimensionName]", "SetDrillBehavior[DrillBehavior]"), methods);
        List<String> columns = attributes(flat.rowStructure());
        // Only the first two and the last four columns are checked: the Measures member and its
        // name first, then the slicer dimensions, the value and its null holder.
        assertEquals(List.of("Measures:java.lang.String", "Measures_MEMBER_NAME:java.lang.String"), columns.subList(0, 2));
        assertEquals(List.of("Year:java.lang.String", "Scenario:java.lang.String", "DataValue:java.lang.Double",
                "DataValue_NullCellHolder:java.lang.String"), columns.subList(columns.size() - 4, columns.size()));
        // The rows structure is registered under its full name, so the lookup by sample.rows
        // returns the very same object.
        assertSame(flat.rowStructure(), flat.def.getStructure("sample.rows"));

        // getMetadata writes the definition as an element, and loadFromMetadata reads it from
        // inside a Source element, so the written element is wrapped in one first.
        Element written = (Element) flat.def.getMetadata();
        Element source = written.getOwnerDocument().createElement("Source");
        source.appendChild(written);
        EssbaseDCDefinition copy = new EssbaseDCDefinition();
        copy.loadFromMetadata(source, null);
        assertEquals(text(written), text((Element) copy.getMetadata()));
        // A bind variable default is written as one attribute holding its Name, Type and
        // DefaultValue fields separated by double colons.
        assertTrue(text(written).contains("DefaultBindVariableValue=\"Name:Region::Type:Member::DefaultValue:East\""));
    }

    @Test
    void theStructureResetsBeforeTheFirstQueryAndAfterANewQuery() throws Exception {
        Sample flat = new Sample("FlatRows");
        // Resetting before any query and again after SetEssbaseQuery must still leave rows built
        // from the new query: Jan, 1709.
        flat.def.resetStructureDefinition();
        flat.invoke("SetEssbaseQuery", "UserQuery", "SELECT {[Sales]} ON COLUMNS, {[Jan]} ON ROWS FROM Sample.Basic WHERE ([New York], [Actual])");
        flat.def.resetStructureDefinition();
        assertEquals("Jan|1709.0", Sample.line(flat.rows().get(0), "Year", "DataValue"));
    }

    @Test
    void type1RowsHaveAValueColumnPerMemberOfTheType1Dimension() throws Exception {
        // Type1Rows gives each Measures member its own Double column with a null holder, in that
        // order, before the row dimensions, and drops the single DataValue column.
        List<String> columns = attributes(new Sample("Type1Rows").rowStructure());
        assertEquals(List.of("Sales:java.lang.Double", "Sales_NullCellHolder:java.lang.String", "COGS:java.lang.Double",
                "COGS_NullCellHolder:java.lang.String", "Margin:java.lang.Double", "Margin_NullCellHolder:java.lang.String",
                "Total_Expenses:java.lang.Double", "Total_Expenses_NullCellHolder:java.lang.String",
                "Year:java.lang.String"), columns.subList(0, 9));
        assertFalse(columns.contains("DataValue:java.lang.Double"));
    }

    @Test
    void hierarchicalRowsHoldRowsOfTheirOwnKind() throws Exception {
        Sample tree = new Sample("MarketTree");
        // Both levels are named children and share one StructureDef, so the tree recurses to any
        // depth; the nested accessor is a collection of child rows.
        AccessorDef top = (AccessorDef) tree.def.getStructure().getAccessorDefinitions().get(0);
        AccessorDef children = (AccessorDef) top.getStructure().getAccessorDefinitions().get(0);
        assertEquals("children", top.getName());
        assertEquals("children", children.getName());
        assertSame(top.getStructure(), children.getStructure());
        assertTrue(children.isCollection());
    }

    @Test
    void cubicWrapsTheCubeStructureInAQueryAccessor() throws Exception {
        Sample cubic = new Sample("CubicGrid");
        StructureDef root = (StructureDef) cubic.def.getStructure();
        AccessorDef query = (AccessorDef) root.getAccessorDefinitions().get(0);
        // The root is named after the entry id with QueryDef added.
        assertEquals("CubicGridQueryDef", root.getName());
        // the accessor is the cube query: the data control serves the cube's edges under its name
        assertTrue(((Map<?, ?>) cubic.host.getDataControl().getDataProvider()).get(query.getName()) instanceof EdgeCollection);
        // The query accessor is a single object, not a collection, and holds one accessor per
        // edge.
        assertFalse(query.isCollection());
        List<String> edges = new ArrayList<>();
        for (AccessorDef edge : query.getStructure().getAccessorDefinitions()) {
            edges.add(edge.getName());
        }
        assertEquals(List.of("Edge0", "Edge1"), edges);
    }
}

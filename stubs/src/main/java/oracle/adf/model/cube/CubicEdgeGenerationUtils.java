// Stand-in for the ADF host's cube (pivot-table) API: only the members this project calls.
package oracle.adf.model.cube;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import oracle.adf.model.adapter.dataformat.AccessorDef;
import oracle.adf.model.adapter.dataformat.AttributeDef;
import oracle.adf.model.adapter.dataformat.StructureDef;

/** Builds the metadata a cube offers per edge and layer, and the cube structure of a layout. */
public final class CubicEdgeGenerationUtils {
    public static final String ATTRIBUTE_USAGE_EDGE_NUMBER = "edgeNumber";
    public static final String ATTRIBUTE_USAGE_EDGETYPE = "edgeType";
    public static final String ATTRIBUTE_USAGE_EXTENT = "edgeExtent";
    public static final String ATTRIBUTE_USAGE_SYMMETRIC = "edgeSymmetric";

    private static final String[] EDGE_ATTRIBUTES = { ATTRIBUTE_USAGE_EDGE_NUMBER, ATTRIBUTE_USAGE_EDGETYPE,
                                                      ATTRIBUTE_USAGE_EXTENT, ATTRIBUTE_USAGE_SYMMETRIC };
    private static final String[] MEMBER_METADATA = { "value", "label", "extent", "startSlice", "indent",
                                                      "drillState", "isTotal" };
    private static final String[] LAYER_METADATA = { "layerName", "layerLabel", "dimCanPivot", "dimIsMeasure" };

    private CubicEdgeGenerationUtils() {
    }

    /**
     * Fills edgeAttrs[edge] (each usage named by itself) and supportedLayerMetadata[edge][layer], and
     * returns one mutable map of member metadata names per layer of the layout, [edge][layer]. The
     * names are the keys; memberMetadata null means the default names.
     */
    public static Map<String, String>[][] getDefaultMetadata(String[][] layout, String[] memberMetadata,
                                                            Map<String, String>[] edgeAttrs,
                                                            Map<String, String>[][] supportedLayerMetadata) {
        String[] memberNames = memberMetadata == null ? MEMBER_METADATA : memberMetadata;
        Map<String, String>[][] metadata = new Map[layout.length][];
        for (int e = 0; e < layout.length; e++) {
            edgeAttrs[e] = new LinkedHashMap<>();
            for (String usage : EDGE_ATTRIBUTES) {
                edgeAttrs[e].put(usage, usage);
            }
            metadata[e] = new Map[layout[e].length];
            supportedLayerMetadata[e] = new Map[layout[e].length];
            for (int l = 0; l < layout[e].length; l++) {
                metadata[e][l] = names(memberNames);
                supportedLayerMetadata[e][l] = names(LAYER_METADATA);
            }
        }
        return metadata;
    }

    /**
     * The structure "dcName.accessorName" has one accessor "Edge<e>" per edge, whose structure holds
     * the edge attributes and one collection accessor per layer (named as in the layout) to a
     * structure of that layer's member and layer metadata. Nested structures are keyed by full name.
     */
    public static StrDefAttrMap createStructureDefinition(String dcName, String accessorName, String[][] layout,
                                                          Map<String, String>[][] supportedMetadata,
                                                          Map<String, String>[][] supportedLayerMetadata,
                                                          Map<String, String>[] edgeAttrs) {
        String rootName = dcName + "." + accessorName;
        StructureDef root = new StructureDef(rootName);
        Map<String, StructureDef> nested = new HashMap<>();
        AttributeMap positions = new AttributeMap();
        for (int e = 0; e < layout.length; e++) {
            StructureDef edge = new StructureDef(rootName + ".Edge" + e, root);
            addAttributes(edge, edgeAttrs[e].values());
            root.addAccessor(new AccessorDef("Edge" + e, root, edge, false));
            nested.put(edge.getFullName(), edge);
            for (int l = 0; l < layout[e].length; l++) {
                StructureDef layer = new StructureDef(rootName + "." + layout[e][l], edge);
                addAttributes(layer, supportedMetadata[e][l].keySet());
                addAttributes(layer, supportedLayerMetadata[e][l].keySet());
                edge.addAccessor(new AccessorDef(layout[e][l], edge, layer, true));
                nested.put(layer.getFullName(), layer);
                positions.put(layout[e][l], new int[] { e, l });
            }
        }
        return new StrDefAttrMap(root, nested, positions, edgeAttrs);
    }

    private static Map<String, String> names(String[] names) {
        Map<String, String> map = new LinkedHashMap<>();
        for (String name : names) {
            map.put(name, null);
        }
        return map;
    }

    private static void addAttributes(StructureDef structure, Collection<String> names) {
        for (String name : names) {
            structure.addAttribute(new AttributeDef(name, structure, "java.lang.Object", true, false));
        }
    }
}

// Stand-in for the ADF host's cube (pivot-table) API: only the members this project calls.
package oracle.adf.model.cube;

import java.util.Map;

import oracle.adf.model.adapter.dataformat.StructureDef;
import oracle.binding.meta.StructureDefinition;

/** A cube's structure, its nested structures by full name, its layer positions and edge attributes. */
public class StrDefAttrMap {
    private final StructureDef m_structure;
    private final Map<String, StructureDef> m_outputStructures;
    private final AttributeMap m_attributeMap;
    private final Map<String, String>[] m_edgeAttrs;

    public StrDefAttrMap(StructureDef structure, Map<String, StructureDef> outputStructures,
                         AttributeMap attributeMap, Map<String, String>[] edgeAttrs) {
        m_structure = structure;
        m_outputStructures = outputStructures;
        m_attributeMap = attributeMap;
        m_edgeAttrs = edgeAttrs;
    }

    public StructureDefinition getStructureDefinition() {
        return m_structure;
    }

    public Map<String, StructureDef> getOutputStructureDefMap() {
        return m_outputStructures;
    }

    public AttributeMap getAttributeMap() {
        return m_attributeMap;
    }

    public Map<String, String>[] getEdgeAttrMap() {
        return m_edgeAttrs;
    }
}

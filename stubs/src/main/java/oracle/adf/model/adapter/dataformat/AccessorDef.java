// Stand-in for the ADF host's data-format definitions: only the members this project calls.
package oracle.adf.model.adapter.dataformat;

import oracle.binding.meta.AccessorDefinition;

/** A named link from a parent structure to a target structure, single or a collection. */
public class AccessorDef implements AccessorDefinition {
    private final String m_name;
    private final StructureDef m_target;
    private final boolean m_collection;

    public AccessorDef(String name, StructureDef parent, StructureDef target, boolean isCollection) {
        m_name = name;
        m_target = target;
        m_collection = isCollection;
    }

    public String getName() {
        return m_name;
    }

    public StructureDef getStructure() {
        return m_target;
    }

    public boolean isCollection() {
        return m_collection;
    }

    /** Nothing here reads the properties back. */
    public void addProperty(String name, Object value) {
    }
}

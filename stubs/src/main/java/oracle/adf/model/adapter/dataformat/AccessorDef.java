// Stand-in for the ADF host's data-format definitions: only the members this project calls.
package oracle.adf.model.adapter.dataformat;

import java.util.HashMap;
import java.util.Map;

import oracle.binding.meta.AccessorDefinition;

/** A named link from a parent structure to a target structure, single or a collection. */
public class AccessorDef implements AccessorDefinition {
    private final String m_name;
    private final StructureDef m_parent;
    private final StructureDef m_target;
    private final boolean m_collection;
    private final Map<String, Object> m_properties = new HashMap<>();

    public AccessorDef(String name, StructureDef parent, StructureDef target, boolean isCollection) {
        m_name = name;
        m_parent = parent;
        m_target = target;
        m_collection = isCollection;
    }

    public String getName() {
        return m_name;
    }

    public StructureDef getParent() {
        return m_parent;
    }

    public StructureDef getStructure() {
        return m_target;
    }

    public boolean isCollection() {
        return m_collection;
    }

    public void addProperty(String name, Object value) {
        m_properties.put(name, value);
    }

    public Object getProperty(String name) {
        return m_properties.get(name);
    }
}

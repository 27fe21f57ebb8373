// Stand-in for the ADF host's data-format definitions: only the members this project calls.
package oracle.adf.model.adapter.dataformat;

import java.util.ArrayList;
import java.util.List;

import oracle.binding.meta.StructureDefinition;

/** A structure: its attributes, accessors and methods, in the order they were added. */
public class StructureDef implements StructureDefinition {
    private final String m_fullName;
    private final List<AttributeDef> m_attributes = new ArrayList<>();
    private final List<AccessorDef> m_accessors = new ArrayList<>();
    private final List<MethodDef> m_methods = new ArrayList<>();

    public StructureDef(String name) {
        this(name, null);
    }

    public StructureDef(String name, StructureDef parent) {
        m_fullName = name;
    }

    /** The dotted name as constructed, e.g. "pkg.EssDC1". */
    public String getFullName() {
        return m_fullName;
    }

    /** The last segment of the full name, e.g. "EssDC1". */
    public String getName() {
        return m_fullName.substring(m_fullName.lastIndexOf('.') + 1);
    }

    public void addAttribute(AttributeDef attribute) {
        m_attributes.add(attribute);
    }

    public void addAccessor(AccessorDef accessor) {
        m_accessors.add(accessor);
    }

    public void addMethod(MethodDef method) {
        m_methods.add(method);
    }

    public List<AttributeDef> getAttributeDefinitions() {
        return m_attributes;
    }

    public List<AccessorDef> getAccessorDefinitions() {
        return m_accessors;
    }

    public List<MethodDef> getOperationDefinitions() {
        return m_methods;
    }
}

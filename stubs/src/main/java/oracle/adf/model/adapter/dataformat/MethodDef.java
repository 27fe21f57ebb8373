// Stand-in for the ADF host's data-format definitions: only the members this project calls.
package oracle.adf.model.adapter.dataformat;

import java.util.LinkedHashMap;
import java.util.Map;

/** A method of a structure: its parameters (name to type name, in order) and what it returns. */
public class MethodDef {
    private final String m_name;
    private StructureDef m_parent;
    private final String m_returnType;
    private String m_returnName;
    private StructureDef m_returnStructure;
    private boolean m_returnsCollection;
    private final Map<String, String> m_parameters = new LinkedHashMap<>();

    public MethodDef(String name, StructureDef parent) {
        this(name, parent, null);
    }

    public MethodDef(String name, StructureDef parent, String returnType) {
        m_name = name;
        m_parent = parent;
        m_returnType = returnType;
    }

    public String getName() {
        return m_name;
    }

    public StructureDef getParent() {
        return m_parent;
    }

    public void setParent(StructureDef parent) {
        m_parent = parent;
    }

    public String getReturnType() {
        return m_returnType;
    }

    public void setReturnName(String returnName) {
        m_returnName = returnName;
    }

    public String getReturnName() {
        return m_returnName;
    }

    public void setReturnType(StructureDef structure, boolean isCollection) {
        m_returnStructure = structure;
        m_returnsCollection = isCollection;
    }

    public StructureDef getReturnStructure() {
        return m_returnStructure;
    }

    public boolean isReturnCollection() {
        return m_returnsCollection;
    }

    public void addParameter(String name, String javaTypeName) {
        m_parameters.put(name, javaTypeName);
    }

    public Map<String, String> getParameters() {
        return m_parameters;
    }
}

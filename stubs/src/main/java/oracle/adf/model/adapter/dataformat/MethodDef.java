// Stand-in for the ADF host's data-format definitions: only the members this project calls.
package oracle.adf.model.adapter.dataformat;

import java.util.LinkedHashMap;
import java.util.Map;

/** A method of a structure: its parameters (name to type name, in order) and its return type name. */
public class MethodDef {
    private final String m_name;
    private final String m_returnType;
    private final Map<String, String> m_parameters = new LinkedHashMap<>();

    public MethodDef(String name, StructureDef parent) {
        this(name, parent, null);
    }

    public MethodDef(String name, StructureDef parent, String returnType) {
        m_name = name;
        m_returnType = returnType;
    }

    public String getName() {
        return m_name;
    }

    /** Nothing here reads the parent back. */
    public void setParent(StructureDef parent) {
    }

    public String getReturnType() {
        return m_returnType;
    }

    /** Nothing here reads the return name back. */
    public void setReturnName(String returnName) {
    }

    /** Nothing here reads the returned structure back. */
    public void setReturnType(StructureDef structure, boolean isCollection) {
    }

    public void addParameter(String name, String javaTypeName) {
        m_parameters.put(name, javaTypeName);
    }

    public Map<String, String> getParameters() {
        return m_parameters;
    }
}

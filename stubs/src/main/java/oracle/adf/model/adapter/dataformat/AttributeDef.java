// Stand-in for the ADF host's data-format definitions: only the members this project calls.
package oracle.adf.model.adapter.dataformat;

/** An attribute of a structure: its name and Java type name. */
public class AttributeDef {
    private final String m_name;
    private final String m_javaTypeName;

    public AttributeDef(String name, StructureDef parent, String javaTypeName, boolean readOnly, boolean key) {
        m_name = name;
        m_javaTypeName = javaTypeName;
    }

    public String getName() {
        return m_name;
    }

    public String getJavaTypeName() {
        return m_javaTypeName;
    }
}

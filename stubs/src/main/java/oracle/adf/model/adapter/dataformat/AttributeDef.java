// Stand-in for the ADF host's data-format definitions: only the members this project calls.
package oracle.adf.model.adapter.dataformat;

/** An attribute of a structure: its name, Java type name and read-only and key flags. */
public class AttributeDef {
    private final String m_name;
    private final StructureDef m_parent;
    private final String m_javaTypeName;
    private final boolean m_readOnly;
    private final boolean m_key;

    public AttributeDef(String name, StructureDef parent, String javaTypeName, boolean readOnly, boolean key) {
        m_name = name;
        m_parent = parent;
        m_javaTypeName = javaTypeName;
        m_readOnly = readOnly;
        m_key = key;
    }

    public String getName() {
        return m_name;
    }

    public StructureDef getParent() {
        return m_parent;
    }

    public String getJavaTypeName() {
        return m_javaTypeName;
    }

    public boolean isReadOnly() {
        return m_readOnly;
    }

    public boolean isKey() {
        return m_key;
    }
}

// Stand-in for the ADF host's adapter API: only the members this project calls.
package oracle.adf.model.adapter;

import java.util.Map;

import oracle.binding.DataControl;
import oracle.binding.meta.StructureDefinition;

import org.w3c.dom.Node;

/** A data-control definition as the host drives it: load, save, structures, runtime control. */
public abstract class AbstractDefinition {
    private String m_name;

    public String getName() {
        return m_name;
    }

    public void setName(String name) {
        m_name = name;
    }

    /** No optional host feature is supported unless a subclass says so. */
    public boolean isSupported(String flag) {
        return false;
    }

    public abstract void loadFromMetadata(Node node, Map params);

    public abstract Node getMetadata();

    public abstract StructureDefinition getStructure();

    public abstract StructureDefinition getStructure(String structureName);

    public abstract boolean isStructureDirty(boolean refresh);

    public abstract DataControl createDataControl();

    public abstract String getFactoryClassName();
}

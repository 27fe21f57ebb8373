// Stand-in for the ADF host's binding layer: only the members this project calls.
package oracle.adf.model.binding;

/** The definition of a method action: its instance name, "<dataControl>.<iterator>.<method>". */
public class DCInvokeMethodDef {
    private final String m_instanceName;

    public DCInvokeMethodDef(String instanceName) {
        m_instanceName = instanceName;
    }

    public String getInstanceName() {
        return m_instanceName;
    }
}

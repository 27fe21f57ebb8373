// Stand-in for the ADF host's binding layer: only the members this project calls.
package oracle.adf.model.binding;

import oracle.binding.OperationInfo;

/** A method action of a page definition. */
public class DCInvokeMethod implements OperationInfo {
    private final String m_operationName;
    private final DCInvokeMethodDef m_def;

    public DCInvokeMethod(String operationName, DCInvokeMethodDef def) {
        m_operationName = operationName;
        m_def = def;
    }

    public String getOperationName() {
        return m_operationName;
    }

    public DCInvokeMethodDef getDef() {
        return m_def;
    }
}

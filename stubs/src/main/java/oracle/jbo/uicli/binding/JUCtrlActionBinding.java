// Stand-in for the ADF host's business-components API: only the members this project calls.
package oracle.jbo.uicli.binding;

import java.util.Map;

import oracle.adf.model.binding.DCBindingContainer;
import oracle.binding.OperationBinding;
import oracle.binding.OperationInfo;

/** An action binding of a page: its operation, its parameters and the container it sits in. */
public class JUCtrlActionBinding implements OperationBinding {
    private final DCBindingContainer m_container;
    private final OperationInfo m_operation;
    private final Map m_params;

    public JUCtrlActionBinding(DCBindingContainer container, OperationInfo operation, Map params) {
        m_container = container;
        m_operation = operation;
        m_params = params;
    }

    public DCBindingContainer getBindingContainer() {
        return m_container;
    }

    public OperationInfo getOperationInfo() {
        return m_operation;
    }

    public Map getParamsMap() {
        return m_params;
    }
}

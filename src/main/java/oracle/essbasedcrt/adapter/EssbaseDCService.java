package oracle.essbasedcrt.adapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import oracle.adf.model.DataControl;
import oracle.adf.model.adapter.AbstractDefinition;
import oracle.binding.OperationBinding;

/**
 * The data control the host keeps, over the EssbaseDataControl its definition made. Operations go
 * to that control first; the methods the definition declares but the control does not dispatch
 * (SetEssbaseQuery, GetLOVDisplayValue, GetListOfValuesModel) are served here, and their result is
 * published like the control's own.
 */
public class EssbaseDCService implements DataControl {
    private String m_name;
    private EssbaseDataControl m_dataControl;

    public EssbaseDCService(String name, String def, Object dcInstance, AbstractDefinition dcDef) {
        m_name = name;
        // dcInstance must be an EssbaseDataControl; any other object fails this cast.
        m_dataControl = (EssbaseDataControl)dcInstance;
    }

    public boolean invokeOperation(Map map, OperationBinding action) {
        // The wrapped control always gets the operation first; the three operations below are
        // tried only when it declines.
        if (m_dataControl.invokeOperation(map, action)) {
            return true;
        }
        // Without an action or its operation info there is no name to dispatch on, so the
        // operation is reported as not handled.
        if (action == null || action.getOperationInfo() == null) {
            return false;
        }
        Map params = action.getParamsMap();
        Object result;
        switch (action.getOperationInfo().getOperationName()) {
            case "SetEssbaseQuery":
                result = m_dataControl.setQuery((String)params.get("UserQuery"));
                break;
            // The definition declares no parameter for GetLOVDisplayValue; the dimension is read
            // under the same name as for GetListOfValuesModel.
            case "GetLOVDisplayValue":
                result = m_dataControl.getLOVDisplayValue((String)params.get("DimensionName"));
                break;
            case "GetListOfValuesModel":
                result = m_dataControl.getListOfValuesModel((String)params.get("DimensionName"),
                                                            (ArrayList<String>)null, null);
                break;
            default:
                // Any other name is not handled, so the caller can report it.
                return false;
        }
        // Results go through the control's processResult, so they are published the same way as
        // the control's own.
        m_dataControl.processResult(result, map, action);
        return true;
    }

    public void beginRequest(HashMap requestCtx) {
        m_dataControl.beginRequest(requestCtx);
    }

    public void endRequest(HashMap requestCtx) {
        m_dataControl.endRequest(requestCtx);
    }

    public boolean resetState() {
        return m_dataControl.resetState();
    }

    public String getName() {
        return m_name;
    }

    public void release() {
        m_dataControl.release();
    }

    public Object getDataProvider() {
        return m_dataControl.getDataProvider();
    }

    /** The wrapped control: the host's cube view, row edits and commits talk to it directly. */
    public EssbaseDataControl getDataControl() {
        return m_dataControl;
    }
}

// Stand-in for the ADF host's binding API: only the members this project calls.
package oracle.binding;

import java.util.HashMap;
import java.util.Map;

public interface DataControl {
    boolean invokeOperation(Map map, OperationBinding action);

    void beginRequest(HashMap requestCtx);

    void endRequest(HashMap requestCtx);

    boolean resetState();

    void release();

    Object getDataProvider();
}

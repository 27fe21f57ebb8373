// Stand-in for the ADF host's binding API: only the members this project calls.
package oracle.binding;

import java.util.Map;

public interface OperationBinding {
    OperationInfo getOperationInfo();

    Map getParamsMap();
}

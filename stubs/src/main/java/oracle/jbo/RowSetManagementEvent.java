// Stand-in for the ADF host's business-components API: only the members this project calls.
package oracle.jbo;

import java.util.EventObject;

public class RowSetManagementEvent extends EventObject {
    public RowSetManagementEvent(Object source) {
        super(source);
    }
}

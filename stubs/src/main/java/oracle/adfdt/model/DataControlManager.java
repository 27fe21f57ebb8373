// Stand-in for the design-time data-control registry of the ADF host: only the members this project calls.
package oracle.adfdt.model;

import java.util.HashMap;
import java.util.Map;

import oracle.adfdt.model.objects.DataControl;

/** The design-time data controls of the open project, by id. */
public class DataControlManager {
    private static final DataControlManager INSTANCE = new DataControlManager();

    private final Map<String, DataControl> m_dataControls = new HashMap<>();

    public static DataControlManager getInstance() {
        return INSTANCE;
    }

    public void addDataControl(DataControl dataControl) {
        m_dataControls.put(dataControl.getId(), dataControl);
    }

    /** null when no data control has this id. */
    public DataControl findDataControl(String id) {
        return m_dataControls.get(id);
    }
}

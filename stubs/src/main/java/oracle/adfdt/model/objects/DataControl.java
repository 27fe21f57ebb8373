// Stand-in for the design-time data-control registry of the ADF host: only the members this project calls.
package oracle.adfdt.model.objects;

/** A data control known at design time, by its id. */
public class DataControl {
    private final String m_id;

    public DataControl(String id) {
        m_id = id;
    }

    public String getId() {
        return m_id;
    }
}

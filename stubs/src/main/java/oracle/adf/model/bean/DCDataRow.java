// Stand-in for the ADF host's bean rows: only the members this project calls.
package oracle.adf.model.bean;

/** A host row over a data provider with named attributes. */
public class DCDataRow {
    private Object m_dataProvider;
    private String[] m_attributeNames;

    public void setDataProvider(Object dataProvider, String[] attributeNames) {
        m_dataProvider = dataProvider;
        m_attributeNames = attributeNames;
    }

    public Object getDataProvider() {
        return m_dataProvider;
    }

    public String[] getAttributeNames() {
        return m_attributeNames;
    }

    public boolean isAttributeUpdateable(int index) {
        return true;
    }
}

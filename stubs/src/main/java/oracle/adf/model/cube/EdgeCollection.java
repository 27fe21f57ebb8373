// Stand-in for the ADF host's cube (pivot-table) API: only the members this project calls.
package oracle.adf.model.cube;

import oracle.dss.util.DataAccess;

/** What a cube binding reads: the edges and cells of a DataAccess, shaped by a cube structure. */
public class EdgeCollection {
    private final DataAccess m_dataAccess;
    private final StrDefAttrMap m_strDefAttrMap;

    public EdgeCollection(DataAccess dataAccess, StrDefAttrMap strDefAttrMap) {
        m_dataAccess = dataAccess;
        m_strDefAttrMap = strDefAttrMap;
    }

    public DataAccess getDataAccess() {
        return m_dataAccess;
    }

    public StrDefAttrMap getStrDefAttrMap() {
        return m_strDefAttrMap;
    }
}

// Stand-in for the ADF host's cube (pivot-table) API: only the members this project calls.
package oracle.adf.model.cube;

import java.util.Map;

import oracle.binding.OperationBinding;

/** Base of a data control that serves a cube: the host calls the cube protocol below. */
public abstract class CubicDataAbstractImpl {
    protected String mName;

    public enum PivotType { PIVOT_SWAP, PIVOT_MOVE_BEFORE, PIVOT_MOVE_AFTER }

    public enum DrillType { DRILL_EXPAND, DRILL_COLLAPSE }

    public static class State {
    }

    public static class ExecutionResult {
        public enum Code { STRUCTURE_CHANGED, STRUCTURE_NOT_CHANGED }

        private final Code m_code;

        public ExecutionResult(Code code) {
            m_code = code;
        }

        public Code getCode() {
            return m_code;
        }
    }

    public void setName(String name) {
        mName = name;
    }

    /** Publishes an operation's result: the request map gets it under the operation's name. */
    public Object processResult(Object result, Map map, OperationBinding action) {
        map.put(action.getOperationInfo().getOperationName(), result);
        return result;
    }

    public abstract ExecutionResult execute(QueryId id);

    public abstract boolean pivot(QueryId id, String sourceLayerName, int targetEdge, String targetLayerName,
                                  PivotType flags);

    public abstract boolean drill(QueryId id, String[] layerNames, String[] members, Object[] memberMetadata,
                                  DrillType flags, int edge, int layer, long offset, int drillState);

    public abstract String[] getValidPivotTargets(QueryId id, String sourceLayerName, PivotType flags);

    public abstract Map[][] getValues(QueryId id, long[] locations, Map<String, Object>[] keyPath, long[] count);

    public abstract boolean setValue(QueryId id, long[] position, Map<String, Object> keyPath, Object value,
                                     Object type);
}

// Stand-in for the ADF host's cube (pivot-table) API: only the members this project calls.
package oracle.adf.model.cube;

/** Names one query of a cube data control. */
public class QueryId {
}

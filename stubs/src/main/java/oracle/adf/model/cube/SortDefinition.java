// Stand-in for the ADF host's cube (pivot-table) API: only the members this project calls.
package oracle.adf.model.cube;

/** A sort request on a cube. */
public class SortDefinition {
}

// Stand-in for the ADF host's cube (pivot-table) API: only the members this project calls.
package oracle.adf.model.cube;

import java.util.HashMap;

/** Where each layer of a cube structure sits: layer name to {edge, layer}. */
public class AttributeMap extends HashMap<String, int[]> {
}

// Stand-in for the ADF host's binding layer: only the members this project calls.
package oracle.adf.model.binding;

import java.util.HashMap;

/** The bindings of one page, by name. */
public class DCBindingContainer extends HashMap<String, Object> {
    public DCIteratorBinding findIteratorBinding(String iteratorId) {
        return (DCIteratorBinding) get(iteratorId);
    }
}

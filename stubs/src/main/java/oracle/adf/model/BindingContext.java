// Stand-in for the ADF host's model API: only the members this project calls.
package oracle.adf.model;

import java.util.HashMap;
import java.util.Map;

import oracle.adf.model.binding.RegisteredRowSet;

/** The host's binding context, kept in the session scope under "data": the row set of each data control's collection. */
public class BindingContext {
    private final Map<String, RegisteredRowSet> m_rowSets = new HashMap<>();

    /** The row set whose rows the host registers (setRows) and the iterators binding the collection serve. */
    public RegisteredRowSet getRowSet(String dataControl, String collection) {
        return m_rowSets.computeIfAbsent(dataControl + "." + collection, k -> new RegisteredRowSet());
    }
}

// Stand-in for the ADF host's row sets behind iterator bindings: the rows the host registered for a collection.
package oracle.adf.model.binding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import oracle.jbo.AttributeDef;
import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.RowSetIterator;
import oracle.jbo.RowSetManagementEvent;
import oracle.jbo.RowSetManagementListener;
import oracle.jbo.Variable;
import oracle.jbo.VariableValueManager;

/** Rows of named attributes; a new query (or new rows) resets the open iterators. */
public class RegisteredRowSet implements RowSet {
    private AttributeDef[] m_attributeDefs = new AttributeDef[0];
    private List<Row> m_rows = new ArrayList<>();
    private final List<Iterator> m_iterators = new ArrayList<>();
    private final Variables m_variables = new Variables();

    /** Replaces the rows: each holds the values of the attributes in the order of the names. */
    public void setRows(String[] attributeNames, List<Object[]> rows) {
        List<String> names = Arrays.asList(attributeNames);
        m_attributeDefs = names.stream().map(name -> (AttributeDef) () -> name).toArray(AttributeDef[]::new);
        m_rows = new ArrayList<>();
        for (Object[] values : rows) {
            m_rows.add(name -> names.contains(name) ? values[names.indexOf(name)] : null);
        }
        executeQuery();
    }

    public AttributeDef[] getAttributeDefs() {
        return m_attributeDefs;
    }

    public VariableValueManager ensureVariableManager() {
        return m_variables;
    }

    public void executeQuery() {
        for (Iterator iterator : new ArrayList<>(m_iterators)) {
            iterator.m_next = 0;
            iterator.m_listeners.forEach(l -> l.iteratorReset(new RowSetManagementEvent(iterator)));
        }
    }

    public RowSetIterator createRowSetIterator(String name) {
        Iterator iterator = new Iterator();
        m_iterators.add(iterator);
        return iterator;
    }

    private class Iterator implements RowSetIterator {
        private int m_next;
        private final List<RowSetManagementListener> m_listeners = new ArrayList<>();

        public RowSet getRowSet() {
            return RegisteredRowSet.this;
        }

        /**
         * Row validation is ignored in this stub: the flag is neither stored nor used, unlike ADF,
         * where the iterator's setRowValidation turns row validation on or off when the current
         * row changes.
         */
        public void setRowValidation(boolean validate) {
        }

        public void addManagementListener(RowSetManagementListener listener) {
            m_listeners.add(listener);
        }

        public void removeManagementListener(RowSetManagementListener listener) {
            m_listeners.remove(listener);
        }

        public void closeRowSetIterator() {
            m_iterators.remove(this);
            m_listeners.forEach(l -> l.iteratorClosed(new RowSetManagementEvent(this)));
        }

        public boolean hasNext() {
            return m_next < m_rows.size();
        }

        public Row next() {
            return m_rows.get(m_next++);
        }

        public Row[] getFilteredRows(String attrName, Object value) {
            return m_rows.stream().filter(row -> Objects.equals(row.getAttribute(attrName), value)).toArray(Row[]::new);
        }
    }

    /** The query's variables by name, all updateable. */
    private static class Variables extends HashMap<String, Object> implements VariableValueManager {
        private record Named(String name) implements Variable {
            public int getUpdateableFlag() {
                return 1;
            }
        }

        public Variable[] getVariablesOfKind(String kind) {
            return keySet().stream().map(Named::new).toArray(Variable[]::new);
        }

        public Variable lookupVariable(String name) {
            return containsKey(name) ? new Named(name) : null;
        }

        public Variable addVariable(String name) {
            put(name, null);
            return new Named(name);
        }

        public Object getVariableValue(Variable variable) {
            return get(((Named) variable).name());
        }

        public void setVariableValue(String name, Object value) {
            put(name, value);
        }
    }
}

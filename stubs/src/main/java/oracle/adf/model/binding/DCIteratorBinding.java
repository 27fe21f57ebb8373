// Stand-in for the ADF host's binding layer: only the members this project calls.
package oracle.adf.model.binding;

import oracle.jbo.AttributeDef;
import oracle.jbo.RowSetIterator;

/** An iterator binding over a row-set iterator and the attributes of its rows. */
public class DCIteratorBinding {
    private final RowSetIterator m_rowSetIterator;
    private final AttributeDef[] m_attributeDefs;

    public DCIteratorBinding(RowSetIterator rowSetIterator, AttributeDef[] attributeDefs) {
        m_rowSetIterator = rowSetIterator;
        m_attributeDefs = attributeDefs;
    }

    public RowSetIterator getRowSetIterator() {
        return m_rowSetIterator;
    }

    public AttributeDef[] getAttributeDefs() {
        return m_attributeDefs;
    }

    /** Nothing is cached here: executeQuery reads the rows anew. */
    public void clearForRecreate() {
    }

    public void executeQuery() {
        m_rowSetIterator.getRowSet().executeQuery();
    }
}

// Stand-in for the ADF host's business-components API: only the members this project calls.
package oracle.jbo;

public interface RowSetIterator {
    RowSet getRowSet();

    void setRowValidation(boolean validate);

    void addManagementListener(RowSetManagementListener listener);

    void removeManagementListener(RowSetManagementListener listener);

    void closeRowSetIterator();

    boolean hasNext();

    Row next();

    /** The rows whose attribute equals the value. */
    Row[] getFilteredRows(String attrName, Object value);
}

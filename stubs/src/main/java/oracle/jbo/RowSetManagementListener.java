// Stand-in for the ADF host's business-components API: only the members this project calls.
package oracle.jbo;

public interface RowSetManagementListener {
    void iteratorReset(RowSetManagementEvent event);

    void iteratorClosed(RowSetManagementEvent event);
}

// Stand-in for the ADF host's business-components API: only the members this project calls.
package oracle.jbo;

public interface ViewCriteria {
    int CRITERIA_MODE_QUERY = 1;

    void criteriaChanged();
}

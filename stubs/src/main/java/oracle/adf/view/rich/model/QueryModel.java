// Stand-in for the ADF Faces rich-client model: only the members this project calls.
package oracle.adf.view.rich.model;

import java.util.List;

/** The searches a search component offers. */
public abstract class QueryModel {
    public abstract List<QueryDescriptor> getQueries();
}

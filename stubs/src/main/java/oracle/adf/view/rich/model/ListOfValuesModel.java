// Stand-in for the ADF Faces rich-client model: only the members this project calls.
package oracle.adf.view.rich.model;

import java.util.List;

/** What a list-of-values field asks of its model. */
public abstract class ListOfValuesModel {
    public abstract List<? extends Object> autoCompleteValue(Object userValue);

    public abstract List<? extends Object> getItems();

    public abstract List<? extends Object> getRecentItems();

    public abstract QueryDescriptor getQueryDescriptor();

    public abstract TableModel getTableModel();

    public abstract void performQuery(QueryDescriptor descriptor);

    public abstract void valueSelected(Object selection);

    /** The user left the search without choosing; nothing to undo here. */
    public void searchCancelled() {
    }
}

// Stand-in for the ADF Faces rich-client model: only the members this project calls.
package oracle.adf.view.rich.model;

import java.util.List;

import org.apache.myfaces.trinidad.model.CollectionModel;

/** The rows and columns of a list-of-values table. */
public abstract class TableModel {
    public abstract CollectionModel getCollectionModel();

    public abstract List<ColumnDescriptor> getColumnDescriptors();
}

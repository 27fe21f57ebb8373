// Stand-in for the ADF Faces rich-client model: only the members this project calls.
package oracle.adf.view.rich.model;

/** Describes a table column. */
public abstract class ColumnDescriptor extends AttributeDescriptor {
}

// Stand-in for the ADF Faces rich-client model: only the members this project calls.
package oracle.adf.view.rich.model;

/** The searches a search component offers. */
public abstract class QueryModel {
}

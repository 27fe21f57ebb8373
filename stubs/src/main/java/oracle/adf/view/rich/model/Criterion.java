// Stand-in for the ADF Faces rich-client model: only the members this project calls.
package oracle.adf.view.rich.model;

/** One part of a search. */
public abstract class Criterion {
}

// Stand-in for the ADF Faces rich-client model: only the members this project calls.
package oracle.adf.view.rich.model;

/** One search: its criteria and display hints. */
public abstract class QueryDescriptor {
    public enum QueryMode { BASIC, ADVANCED }

    public abstract ConjunctionCriterion getConjunctionCriterion();
}

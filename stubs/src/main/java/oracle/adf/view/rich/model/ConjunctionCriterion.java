// Stand-in for the ADF Faces rich-client model: only the members this project calls.
package oracle.adf.view.rich.model;

import java.util.List;

/** Criteria joined by a conjunction. */
public abstract class ConjunctionCriterion extends Criterion {
    public enum Conjunction { AND, OR, NONE }

    public abstract List<Criterion> getCriterionList();
}

// Stand-in for the ADF Faces rich-client model: only the members this project calls.
package oracle.adf.view.rich.model;

import java.util.List;

/** Criteria joined by a conjunction. */
public abstract class ConjunctionCriterion extends Criterion {
    public enum Conjunction { AND, OR, NONE }

    public abstract Conjunction getConjunction();

    public abstract void setConjunction(Conjunction conjunction);

    public abstract Criterion getCriterion(Object key);

    public abstract List<Criterion> getCriterionList();

    public abstract Object getKey(Criterion criterion);
}

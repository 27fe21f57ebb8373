// Stand-in for the ADF Faces rich-client model: only the members this project calls.
package oracle.adf.view.rich.model;

import java.util.Map;

/** One search: its criteria and display hints. */
public abstract class QueryDescriptor {
    public enum QueryMode { BASIC, ADVANCED }

    public abstract void addCriterion(String name);

    public abstract void changeMode(QueryMode mode);

    public abstract AttributeCriterion getCurrentCriterion();

    public abstract void setCurrentCriterion(AttributeCriterion criterion);

    public abstract ConjunctionCriterion getConjunctionCriterion();

    public abstract String getName();

    public abstract void removeCriterion(Criterion criterion);

    public abstract Map<String, Object> getUIHints();
}

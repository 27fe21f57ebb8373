// Stand-in for the ADF Faces rich-client model: only the members this project calls.
package oracle.adf.view.rich.model;

import java.util.List;

/** A search condition on one attribute: an operator and its values. */
public abstract class AttributeCriterion extends Criterion {
    public abstract List<? extends Object> getValues();
}

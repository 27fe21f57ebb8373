// Stand-in for the ADF Faces rich-client model: only the members this project calls.
package oracle.adf.view.rich.model;

import java.util.List;
import java.util.Map;

/** A search condition on one attribute: an operator and its values. */
public abstract class AttributeCriterion extends Criterion {
    public abstract AttributeDescriptor getAttribute();

    public abstract AttributeDescriptor.Operator getOperator();

    public abstract void setOperator(AttributeDescriptor.Operator operator);

    public abstract List<? extends Object> getValues();

    public abstract Map<String, AttributeDescriptor.Operator> getOperators();

    public abstract boolean isRemovable();
}

// Stand-in for the ADF Faces rich-client model: only the members this project calls.
package oracle.adf.view.rich.model;

import java.util.Set;

/** Describes an attribute a search or table shows. */
public abstract class AttributeDescriptor {
    /** A comparison a criterion can use. */
    public abstract static class Operator {
    }

    public enum ComponentType { inputText }

    public abstract boolean isRequired();

    public abstract boolean isReadOnly();

    public abstract Class getType();

    public abstract Set<Operator> getSupportedOperators();

    public abstract String getName();

    public abstract Object getModel();

    public abstract int getMaximumLength();

    public abstract int getLength();

    public abstract String getLabel();

    public abstract String getFormat();

    public abstract String getDescription();

    public abstract ComponentType getComponentType();
}

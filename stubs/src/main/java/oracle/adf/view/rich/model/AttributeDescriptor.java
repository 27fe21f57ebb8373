// Stand-in for the ADF Faces rich-client model: only the members this project calls.
package oracle.adf.view.rich.model;

/** Describes an attribute a search or table shows. */
public abstract class AttributeDescriptor {
    /** A comparison a criterion can use. */
    public abstract static class Operator {
    }

    public enum ComponentType { inputText }

    public abstract String getName();

    public abstract String getLabel();
}

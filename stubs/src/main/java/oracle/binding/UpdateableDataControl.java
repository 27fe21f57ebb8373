// Stand-in for the ADF host's binding API: only the members this project calls.
package oracle.binding;

public interface UpdateableDataControl {
    boolean setAttributeValue(AttributeContext ctx, Object value);

    Object createRowData(RowContext ctx);

    Object registerDataProvider(RowContext ctx);

    boolean removeRowData(RowContext ctx);

    void validate();
}

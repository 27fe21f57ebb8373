// Stand-in for the ADF host's standard operations: only the members this project calls.
package oracle.adf.model.utils;

import oracle.adf.model.adapter.dataformat.MethodDef;

/** A built-in operation; its name is the operation name the data control receives. */
public class StandardOperationDef extends MethodDef {
    public StandardOperationDef(String name) {
        super(name, null);
    }
}

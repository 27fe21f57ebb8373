// Stand-in for the ADF host's standard operations: only the members this project calls.
package oracle.adf.model.utils;

public final class JSR227Util {
    private JSR227Util() {
    }

    public static StandardOperationDef createExecuteAction() {
        return new StandardOperationDef("adapter_execute");
    }

    public static StandardOperationDef createFirstAction() {
        return new StandardOperationDef("First");
    }

    public static StandardOperationDef createPreviousAction() {
        return new StandardOperationDef("Previous");
    }

    public static StandardOperationDef createNextAction() {
        return new StandardOperationDef("Next");
    }

    public static StandardOperationDef createLastAction() {
        return new StandardOperationDef("Last");
    }

    public static StandardOperationDef createCommitAction() {
        return new StandardOperationDef("Commit");
    }
}

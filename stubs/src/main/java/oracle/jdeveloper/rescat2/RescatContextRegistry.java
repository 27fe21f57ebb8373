// Stand-in for the design-time resource catalogue of the IDE: only the members this project calls.
package oracle.jdeveloper.rescat2;

import javax.naming.Context;

import oracle.adf.share.ADFContext;

/** The open workspace's resources; its connections are the ones the host registered. */
public class RescatContextRegistry {
    private static final RescatContextRegistry INSTANCE = new RescatContextRegistry();

    public static RescatContextRegistry getInstance() {
        return INSTANCE;
    }

    public WorkspaceContext getActiveWorkspaceContext() {
        return new WorkspaceContext();
    }

    public static class WorkspaceContext {
        public Context getConnectionContext() {
            return ADFContext.getCurrent().getConnectionsContext();
        }
    }
}

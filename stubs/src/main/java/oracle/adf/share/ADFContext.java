// Stand-in for the ADF host's context: only the members this project calls.
package oracle.adf.share;

import java.util.HashMap;
import java.util.Map;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;

/** The host's context: a session scope and the named connections, registered by the host. */
public class ADFContext {
    private static final ADFContext CURRENT = new ADFContext();

    private final Map<String, Object> m_sessionScope = new HashMap<>();
    private final Context m_connections;

    private ADFContext() {
        try {
            m_connections = new Connections();
        } catch (NamingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static ADFContext getCurrent() {
        // One context, and so one session scope, serves every thread here; the host's ADFContext
        // follows the current request.
        return CURRENT;
    }

    public Map<String, Object> getSessionScope() {
        return m_sessionScope;
    }

    public Context getConnectionsContext() {
        return m_connections;
    }

    /** Connections by name, in memory: lookup and bind work by name, nothing else is served. */
    private static final class Connections extends InitialContext {
        private final Map<String, Object> m_bindings = new HashMap<>();

        Connections() throws NamingException {
            super(true);
        }

        @Override
        public Object lookup(String name) throws NamingException {
            if (!m_bindings.containsKey(name)) {
                throw new NameNotFoundException(name);
            }
            return m_bindings.get(name);
        }

        @Override
        public void bind(String name, Object obj) throws NamingException {
            if (m_bindings.putIfAbsent(name, obj) != null) {
                throw new NameAlreadyBoundException(name);
            }
        }
    }
}

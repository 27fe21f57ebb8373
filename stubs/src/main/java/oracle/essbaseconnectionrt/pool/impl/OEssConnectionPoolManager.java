// Stand-in for the Essbase connection runtime: hands out connections for the application and cube named in the properties.
package oracle.essbaseconnectionrt.pool.impl;

import java.util.Properties;

import oracle.essbaseconnectionrt.pool.IOEssConnection;

public class OEssConnectionPoolManager {
	private static final OEssConnectionPoolManager INSTANCE = new OEssConnectionPoolManager();

	public static OEssConnectionPoolManager getInstance() {
		return INSTANCE;
	}

	public IOEssConnection getConnection(Properties props) throws Exception {
		throw new Exception("no server yet");
	}

	public void releaseConnection(IOEssConnection conn) {
	}

	/** The stand-in server never moves, so false. */
	public boolean isServerChanged(IOEssConnection conn) {
		return false;
	}
}

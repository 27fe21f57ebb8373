// Stand-in for the Essbase connection runtime: hands out connections for the application and cube named in the properties.
// A STANDARD sign-on (or one with no authenticationmode) is checked against the server's users; SSO and TOKEN
// sign-ons are vouched for by the sign-in service, which is not rebuilt here, so this stand-in lets them through.
package oracle.essbaseconnectionrt.pool.impl;

import java.util.Properties;

import com.essbase.api.stub.Server;

import oracle.essbaseconnectionrt.pool.IOEssConnection;

public class OEssConnectionPoolManager {
	private static final OEssConnectionPoolManager INSTANCE = new OEssConnectionPoolManager();

	public static OEssConnectionPoolManager getInstance() {
		return INSTANCE;
	}

	/**
	 * A connection to the in-process server's cube named by applicationname and cubename, if given,
	 * for the user and password the server knows; SSO and TOKEN sign-ons are accepted.
	 */
	public IOEssConnection getConnection(Properties props) throws Exception {
		String mode = props.getProperty("authenticationmode", "STANDARD");
		if (mode.equals("STANDARD")) {
			Server.get().signOn(props.getProperty("user"), props.getProperty("password"));
		}
		String app = props.getProperty("applicationname");
		String cube = props.getProperty("cubename");
		OEssConnection conn = new OEssConnection(Server.get().application(app), Server.get().cube(app, cube));
		if (app != null && conn.getEssCube() == null) {
			throw new Exception("Unknown cube " + app + "." + cube);
		}
		return conn;
	}

	/** A connection holds nothing to give back. */
	public void releaseConnection(IOEssConnection conn) {
	}

	/** The stand-in server never moves, so false. */
	public boolean isServerChanged(IOEssConnection conn) {
		return false;
	}
}

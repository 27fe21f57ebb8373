// Stand-in for the Essbase connection runtime: the connection object a host registers under a connection name.
package oracle.essbaseconnectionrt;

public class EssbaseProvider {
	private final String m_name;
	private final String m_olapSvr;
	private final String m_portno;
	private final String m_userName;
	private final String m_password;

	public EssbaseProvider(String name, String olapSvr, String portno, String userName, String password) {
		m_name = name;
		m_olapSvr = olapSvr;
		m_portno = portno;
		m_userName = userName;
		m_password = password;
	}

	public String getName() {
		return m_name;
	}

	public String getOlapSvr() {
		return m_olapSvr;
	}

	public String getPortno() {
		return m_portno;
	}

	public String getUserName() {
		return m_userName;
	}

	public String getPassword() {
		return m_password;
	}

	/**
	 * Fixed here, where the runtime's provider carries configured values.
	 */
	public String getPoolSize() {
		return "1";
	}

	public String getMaxIdleTime() {
		return "3600";
	}

	public String getRetryTime() {
		return "10";
	}

	/** No cluster: the server is reached by host and port. */
	public String getCluster() {
		return null;
	}
}

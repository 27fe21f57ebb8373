// Stand-in for the Essbase connection runtime: a connection to the in-process server.
package oracle.essbaseconnectionrt.pool.impl;

import com.essbase.api.dataquery.IEssCubeView;
import com.essbase.api.datasource.IEssOlapServer;
import com.essbase.api.stub.Application;
import com.essbase.api.stub.Cube;
import com.essbase.api.stub.CubeView;
import com.essbase.api.stub.Server;

import oracle.essbaseconnectionrt.pool.IOEssConnection;

class OEssConnection implements IOEssConnection {
	private final Application m_application;
	private final Cube m_cube;
	private final CubeView m_view;

	OEssConnection(Application application, Cube cube) {
		m_application = application;
		m_cube = cube;
		m_view = new CubeView(cube);
	}

	public IEssCubeView getCubeView() {
		return m_view;
	}

	public IEssOlapServer getServer() {
		return Server.get();
	}

	public boolean isBSO() {
		return m_cube == null || m_cube.isBso();
	}

	public boolean isAllowNonUnique() {
		return m_cube != null && m_cube.isAllowNonUnique();
	}

	/**
	 * This stub always reports 11.1.2 for any server, while a real connection reports the version
	 * of the server it is connected to.
	 */
	public String getEssVersion() {
		return "11.1.2";
	}

	public Application getEssApplication() {
		return m_application;
	}

	public Cube getEssCube() {
		return m_cube;
	}
}

// Stand-in for the Essbase connection runtime: a pooled connection to one application and cube.
package oracle.essbaseconnectionrt.pool;

import com.essbase.api.dataquery.IEssCubeView;
import com.essbase.api.datasource.IEssCube;
import com.essbase.api.datasource.IEssOlapApplication;
import com.essbase.api.datasource.IEssOlapServer;

public interface IOEssConnection {
	IEssCubeView getCubeView() throws Exception;

	IEssOlapServer getServer() throws Exception;

	boolean isBSO() throws Exception;

	boolean isAllowNonUnique() throws Exception;

	/** Three dot-separated numbers, e.g. 11.1.2. */
	String getEssVersion() throws Exception;

	IEssOlapApplication getEssApplication() throws Exception;

	IEssCube getEssCube() throws Exception;
}

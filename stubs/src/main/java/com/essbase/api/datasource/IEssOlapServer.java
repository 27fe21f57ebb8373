// Stand-in for the Essbase Java API: a server.
package com.essbase.api.datasource;

import com.essbase.api.base.EssException;
import com.essbase.api.base.IEssIterator;

public interface IEssOlapServer {
	void connect() throws EssException;

	/** The server's applications (IEssOlapApplication). */
	IEssIterator getApplications() throws EssException;

	IEssOlapApplication getApplication(String appName) throws EssException;
}

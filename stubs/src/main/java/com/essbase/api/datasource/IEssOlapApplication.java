// Stand-in for the Essbase Java API: an application on a server.
package com.essbase.api.datasource;

import com.essbase.api.base.EssException;
import com.essbase.api.base.IEssBaseObject;
import com.essbase.api.base.IEssIterator;

public interface IEssOlapApplication extends IEssBaseObject {
	String getName() throws EssException;

	/** The application's cubes (IEssCube). */
	IEssIterator getCubes() throws EssException;
}

// Stand-in for the Essbase Java API: a view on one cube that runs MDX queries.
package com.essbase.api.dataquery;

import com.essbase.api.base.EssException;

public interface IEssCubeView {
	IEssOpMdxQuery createIEssOpMdxQuery() throws EssException;

	void performOperation(IEssOpMdxQuery op) throws EssException;

	/** The result of the last performOperation. */
	IEssMdDataSet getMdDataSet() throws EssException;

	void close() throws EssException;
}

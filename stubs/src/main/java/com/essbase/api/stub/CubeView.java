// Stand-in for the Essbase server: a cube view of the in-process server, which runs MDX.
package com.essbase.api.stub;

import com.essbase.api.base.EssException;
import com.essbase.api.dataquery.IEssCubeView;
import com.essbase.api.dataquery.IEssMdDataSet;
import com.essbase.api.dataquery.IEssOpMdxQuery;

public class CubeView implements IEssCubeView {
	/** The cube a query without FROM runs on; null when the view has none. */
	final Cube m_cube;
	private IEssMdDataSet m_result;

	public CubeView(Cube cube) {
		m_cube = cube;
	}

	public IEssOpMdxQuery createIEssOpMdxQuery() {
		return new MdxQueryOp();
	}

	public void performOperation(IEssOpMdxQuery op) throws EssException {
		MdxQueryOp query = (MdxQueryOp) op;
		m_result = MdxRunner.run(m_cube, query.m_mdx, query.m_dataLess);
	}

	public IEssMdDataSet getMdDataSet() {
		return m_result;
	}

	/**
	 * Empty here; the real API closes the view.
	 */
	public void close() {
	}
}

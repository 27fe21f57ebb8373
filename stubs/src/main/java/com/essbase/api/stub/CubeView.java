// Stand-in for the Essbase server: a cube view of the in-process server, which runs MDX.
package com.essbase.api.stub;

import com.essbase.api.dataquery.IEssCubeView;
import com.essbase.api.dataquery.IEssMdDataSet;
import com.essbase.api.dataquery.IEssOpMdxQuery;

public class CubeView implements IEssCubeView {
	/** The cube a query without FROM runs on; null when the view has none. */
	final Cube m_cube;

	public CubeView(Cube cube) {
		m_cube = cube;
	}

	public IEssOpMdxQuery createIEssOpMdxQuery() {
		return new MdxQueryOp();
	}

	public void performOperation(IEssOpMdxQuery op) {
		// TODO MDX runner
		throw new UnsupportedOperationException("MDX is not run yet");
	}

	public IEssMdDataSet getMdDataSet() {
		// TODO MDX runner
		throw new UnsupportedOperationException("MDX is not run yet");
	}

	public void close() {
	}
}

// Stand-in for the Essbase Java API: one axis of an MDX result.
package com.essbase.api.dataquery;

import com.essbase.api.base.EssException;

public interface IEssMdAxis {
	boolean isSlicerAxis() throws EssException;

	/** One entry per layer of the axis, named after its dimension. */
	IEssMdMember[] getAllDimensions() throws EssException;

	int getDimensionCount() throws EssException;

	int getTupleCount() throws EssException;

	IEssMdMember[] getAllTupleMembers(int tupleIndex) throws EssException;

	IEssMdCluster[] getAllClusters() throws EssException;
}

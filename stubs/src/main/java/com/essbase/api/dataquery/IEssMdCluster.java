// Stand-in for the Essbase Java API: a block of an axis's tuples that is the cross product of its per-dimension member lists.
package com.essbase.api.dataquery;

import com.essbase.api.base.EssException;

public interface IEssMdCluster {
	int getDimensionCount() throws EssException;

	IEssMdMember[] getAllDimensionMembers(int dimIndex) throws EssException;
}

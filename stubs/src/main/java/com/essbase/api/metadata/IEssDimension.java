// Stand-in for the Essbase Java API: an outline dimension.
package com.essbase.api.metadata;

import com.essbase.api.base.EssException;
import com.essbase.api.base.IEssBaseObject;

public interface IEssDimension extends IEssBaseObject {
	String getName() throws EssException;

	/** 6 = attribute dimension, 7 = attribute calculations, others regular. */
	Integer getTag() throws EssException;
}

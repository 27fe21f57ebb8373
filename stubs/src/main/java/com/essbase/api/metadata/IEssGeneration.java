// Stand-in for the Essbase Java API: a named generation of a dimension.
package com.essbase.api.metadata;

import com.essbase.api.base.EssException;
import com.essbase.api.base.IEssBaseObject;

public interface IEssGeneration extends IEssBaseObject {
	String getName() throws EssException;
}

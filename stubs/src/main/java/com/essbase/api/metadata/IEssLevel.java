// Stand-in for the Essbase Java API: a named level of a dimension.
package com.essbase.api.metadata;

import com.essbase.api.base.EssException;
import com.essbase.api.base.IEssBaseObject;

public interface IEssLevel extends IEssBaseObject {
	String getName() throws EssException;
}

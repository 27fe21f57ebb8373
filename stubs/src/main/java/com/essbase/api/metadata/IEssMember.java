// Stand-in for the Essbase Java API: an outline member.
package com.essbase.api.metadata;

import com.essbase.api.base.EssException;
import com.essbase.api.base.IEssBaseObject;

public interface IEssMember extends IEssBaseObject {
	String getName() throws EssException;

	String getDimensionName() throws EssException;

	int getLevelNumber() throws EssException;

	/** null when the member has no formula. */
	String getFormula() throws EssException;
}

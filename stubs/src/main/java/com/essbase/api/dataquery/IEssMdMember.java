// Stand-in for the Essbase Java API: a member of an MDX result (a tuple member, or an axis's dimension entry).
package com.essbase.api.dataquery;

import com.essbase.api.base.EssException;
import com.essbase.api.base.IEssValueAny;

public interface IEssMdMember {
	String getName() throws EssException;

	int getCountProperties() throws EssException;

	String getPropertyName(int index) throws EssException;

	String[] getPropertyNames() throws EssException;

	IEssValueAny getPropertyValueAny(String propName) throws EssException;

	IEssValueAny getPropertyValueAny(int index) throws EssException;

	IEssValueAny.EEssDataType getPropertyDataType(String propName) throws EssException;

	/** True for a calculated (WITH MEMBER) member. */
	boolean isCalced() throws EssException;

	/** The dimension entry of the member's dimension. */
	IEssMdMember getDimension() throws EssException;
}

// Stand-in for the Essbase Java API: member selection on a cube's outline.
package com.essbase.api.metadata;

import com.essbase.api.base.EssException;
import com.essbase.api.base.IEssIterator;

public interface IEssMemberSelection {
	/** Selects the members named in memberSelection ({@code "a", "b"}); getMembers() returns them. */
	void executeQuery(String fieldSelection, String memberSelection) throws EssException;

	IEssIterator getMembers() throws EssException;

	String[] getDimensionUDAs(String dimName) throws EssException;

	/** The dimension's named generations (IEssGeneration). */
	IEssIterator getDimensionGenerations(String dimName) throws EssException;

	/** The dimension's named levels (IEssLevel). */
	IEssIterator getDimensionLevels(String dimName) throws EssException;

	void close() throws EssException;
}

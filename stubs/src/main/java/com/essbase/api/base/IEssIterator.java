// Stand-in for the Essbase Java API: an indexed list of API objects (0 .. getCount()-1).
package com.essbase.api.base;

public interface IEssIterator {
	int getCount() throws EssException;

	IEssBaseObject getAt(int index) throws EssException;
}

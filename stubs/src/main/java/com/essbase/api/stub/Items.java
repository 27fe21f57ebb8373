// Stand-in for the Essbase server: the IEssIterator the in-process server returns.
package com.essbase.api.stub;

import java.util.List;

import com.essbase.api.base.IEssBaseObject;
import com.essbase.api.base.IEssIterator;

class Items implements IEssIterator {
	private final List<? extends IEssBaseObject> m_items;

	Items(List<? extends IEssBaseObject> items) {
		m_items = items;
	}

	public int getCount() {
		return m_items.size();
	}

	public IEssBaseObject getAt(int index) {
		return m_items.get(index);
	}
}

// Stand-in for the Essbase server: an outline dimension of the in-process server's cubes.
package com.essbase.api.stub;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import com.essbase.api.metadata.IEssDimension;

public class Dimension implements IEssDimension {
	public static final int ATTRIBUTE = 6;
	public static final int ATTRIBUTE_CALCULATIONS = 7;

	final Member m_root;
	final int m_tag;
	final TreeMap<Integer, String> m_generationNames = new TreeMap<>();
	final TreeMap<Integer, String> m_levelNames = new TreeMap<>();
	/** The position among the cube's cell dimensions; -1 for tags 6 and 7. */
	int m_cellIndex = -1;

	Dimension(String name, int tag) {
		m_root = new Member(name, this, null);
		m_tag = tag;
	}

	public String getName() {
		return m_root.getName();
	}

	/** 6 = attribute dimension, 7 = attribute calculations, others regular. */
	public Integer getTag() {
		return m_tag;
	}

	/** True for the dimensions that address cells (tags other than 6 and 7). */
	public boolean isRegular() {
		return m_cellIndex >= 0;
	}

	/** The dimension's top member, named like the dimension. */
	public Member root() {
		return m_root;
	}

	/** Every member, the top member first, each parent before its children. */
	public List<Member> members() {
		List<Member> list = new ArrayList<>();
		list.add(m_root);
		list.addAll(m_root.descendants());
		return list;
	}

	/** Generation names by generation number (1 = top). */
	public TreeMap<Integer, String> generationNames() {
		return m_generationNames;
	}

	/** Level names by level number (0 = leaves). */
	public TreeMap<Integer, String> levelNames() {
		return m_levelNames;
	}
}

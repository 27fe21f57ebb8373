// Stand-in for the Essbase server: an outline member of the in-process server's cubes.
package com.essbase.api.stub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.essbase.api.metadata.IEssMember;

public class Member implements IEssMember {
	final String m_name;
	final Dimension m_dimension;
	final Member m_parent;
	final List<Member> m_children = new ArrayList<>();
	char m_operator = '+';
	final Map<String, String> m_aliases = new LinkedHashMap<>();
	final List<String> m_udas = new ArrayList<>();
	String m_formula;
	boolean m_shared;
	Member m_prototype = this;
	final List<Member> m_attributes = new ArrayList<>();
	int m_level;

	Member(String name, Dimension dimension, Member parent) {
		m_name = name;
		m_dimension = dimension;
		m_parent = parent;
		if (parent != null) {
			parent.m_children.add(this);
		}
	}

	public String getName() {
		return m_name;
	}

	public Dimension dimension() {
		return m_dimension;
	}

	public String getDimensionName() {
		return m_dimension.getName();
	}

	/** null for the dimension's top member. */
	public Member parent() {
		return m_parent;
	}

	public List<Member> children() {
		return m_children;
	}

	/** The nearest ancestor first, the dimension's top member last. */
	public List<Member> ancestors() {
		List<Member> list = new ArrayList<>();
		for (Member p = parent(); p != null; p = p.parent()) {
			list.add(p);
		}
		return list;
	}

	/** Every descendant, each parent before its children, in outline order. */
	public List<Member> descendants() {
		List<Member> list = new ArrayList<>();
		for (Member c : m_children) {
			list.add(c);
			list.addAll(c.descendants());
		}
		return list;
	}

	/** The consolidation operator into the parent: + - * / or ~ (ignored). */
	public char operator() {
		return m_operator;
	}

	/** The alias in the named alias table (case-insensitive), or null. */
	public String alias(String table) {
		for (Map.Entry<String, String> e : m_aliases.entrySet()) {
			if (e.getKey().equalsIgnoreCase(table)) {
				return e.getValue();
			}
		}
		return null;
	}

	public List<String> udas() {
		return m_udas;
	}

	/** null when the member has no formula. */
	public String getFormula() {
		return m_formula;
	}

	public boolean isShared() {
		return m_shared;
	}

	/** The stored member a shared member stands for; the member itself otherwise. */
	public Member prototype() {
		return m_prototype;
	}

	/** The attribute members associated with this member. */
	public List<Member> attributes() {
		return m_attributes;
	}

	/** 1 for the dimension's top member, 2 for its children, and so on. */
	public int generation() {
		return parent() == null ? 1 : parent().generation() + 1;
	}

	/** 0 for a member without children, otherwise one more than its highest child. */
	public int getLevelNumber() {
		return m_level;
	}

	boolean matches(String text) {
		return m_name.equalsIgnoreCase(text) || m_aliases.values().stream().anyMatch(text::equalsIgnoreCase);
	}

	int computeLevels() {
		m_level = 0;
		for (Member c : m_children) {
			m_level = Math.max(m_level, c.computeLevels() + 1);
		}
		return m_level;
	}
}

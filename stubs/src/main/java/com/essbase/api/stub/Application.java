// Stand-in for the Essbase server: an application of the in-process server.
package com.essbase.api.stub;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import com.essbase.api.base.IEssIterator;
import com.essbase.api.datasource.IEssOlapApplication;

public class Application implements IEssOlapApplication {
	final String m_name;
	final Map<String, Cube> m_cubes = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

	Application(String name) {
		m_name = name;
	}

	public String getName() {
		return m_name;
	}

	public IEssIterator getCubes() {
		return new Items(cubes());
	}

	public List<Cube> cubes() {
		return new ArrayList<>(m_cubes.values());
	}

	/** The cube of that name (case-insensitive), or null. */
	public Cube cube(String name) {
		return name == null ? null : m_cubes.get(name);
	}
}

// Stand-in for the Essbase server: member selection on a cube of the in-process server.
package com.essbase.api.stub;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.essbase.api.base.EssException;
import com.essbase.api.base.IEssBaseObject;
import com.essbase.api.base.IEssIterator;
import com.essbase.api.metadata.IEssGeneration;
import com.essbase.api.metadata.IEssLevel;
import com.essbase.api.metadata.IEssMemberSelection;

class MemberSelection implements IEssMemberSelection {
	private static final Pattern QUOTED = Pattern.compile("\"([^\"]*)\"");
	private final Cube m_cube;
	private final List<Member> m_members = new ArrayList<>();

	MemberSelection(Cube cube) {
		m_cube = cube;
	}

	/** Selects the members the quoted names in memberSelection name; every field is given. */
	public void executeQuery(String fieldSelection, String memberSelection) throws EssException {
		m_members.clear();
		Matcher m = QUOTED.matcher(memberSelection);
		// Only the quoted names are looked up, so functions wrapped around them, such as
		// @CHILDREN, select just the named member; the Essbase server instead evaluates the whole
		// selection expression.
		while (m.find()) {
			Member member = m_cube.member(m.group(1));
			if (member == null) {
				throw new EssException("Unknown member " + m.group(1));
			}
			m_members.add(member);
		}
	}

	public IEssIterator getMembers() {
		return new Items(m_members);
	}

	public String[] getDimensionUDAs(String dimName) throws EssException {
		return dimension(dimName).members().stream().flatMap(m -> m.udas().stream()).distinct().toArray(String[]::new);
	}

	public IEssIterator getDimensionGenerations(String dimName) throws EssException {
		return named(dimension(dimName).generationNames(), true);
	}

	public IEssIterator getDimensionLevels(String dimName) throws EssException {
		return named(dimension(dimName).levelNames(), false);
	}

	private static IEssIterator named(Map<Integer, String> names, boolean generations) {
		List<IEssBaseObject> list = new ArrayList<>();
		for (String name : names.values()) {
			list.add(generations ? (IEssGeneration) () -> name : (IEssLevel) () -> name);
		}
		return new Items(list);
	}

	private Dimension dimension(String name) throws EssException {
		Dimension d = m_cube.getDimension(name);
		if (d == null) {
			throw new EssException("Unknown dimension " + name);
		}
		return d;
	}

	public void close() {
	}
}

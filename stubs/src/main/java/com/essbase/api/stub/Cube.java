// Stand-in for the Essbase server: a cube of the in-process server (outline and leaf data).
package com.essbase.api.stub;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.essbase.api.base.EssException;
import com.essbase.api.base.IEssIterator;
import com.essbase.api.dataquery.IEssCubeView;
import com.essbase.api.datasource.IEssCube;
import com.essbase.api.metadata.IEssMember;
import com.essbase.api.metadata.IEssMemberSelection;

public class Cube implements IEssCube {
	final Application m_application;
	final String m_name;
	boolean m_bso = true;
	boolean m_allowNonUnique;
	final List<String> m_aliasTables = new ArrayList<>();
	final List<Dimension> m_dimensions = new ArrayList<>();
	final List<Dimension> m_cellDimensions = new ArrayList<>();
	/** Members by lower-case name and alias. */
	private final Map<String, List<Member>> m_index = new HashMap<>();
	/** Leaf cells: one level-0 stored member per cell dimension, in cell-dimension order. */
	private final Map<List<Member>, Double> m_cells = new HashMap<>();
	/** The data lines sent since beginUpdate. */
	private final StringBuilder m_update = new StringBuilder();

	Cube(Application application, String name) {
		m_application = application;
		m_name = name;
	}

	public String getName() {
		return m_name;
	}

	public Application application() {
		return m_application;
	}

	/** Block storage (else aggregate storage). */
	public boolean isBso() {
		return m_bso;
	}

	public boolean isAllowNonUnique() {
		return m_allowNonUnique;
	}

	public List<String> aliasTableNames() {
		return m_aliasTables;
	}

	/** Every dimension in outline order, attribute dimensions included. */
	public List<Dimension> dimensions() {
		return m_dimensions;
	}

	public IEssIterator getDimensions() {
		return new Items(m_dimensions);
	}

	public String[] getAliasTableNames() {
		return m_aliasTables.toArray(new String[0]);
	}

	public IEssCubeView openCubeView(String name) {
		return new CubeView(this);
	}

	public IEssMemberSelection openMemberSelection(String name) {
		return new MemberSelection(this);
	}

	public boolean isValidMember(String memberName) {
		return member(memberName) != null;
	}

	public IEssMember getMember(String memberName) throws EssException {
		Member m = member(memberName);
		if (m == null) {
			throw new EssException("Unknown member " + memberName);
		}
		return m;
	}

	/**
	 * store and unlock are ignored here; in the real API they choose whether the update stores
	 * data and unlocks blocks.
	 */
	public void beginUpdate(boolean store, boolean unlock) {
		m_update.setLength(0);
	}

	public void sendString(String data) {
		m_update.append(data);
	}

	/** Stores the lines sent since beginUpdate, as load does. */
	public void endUpdate() throws EssException {
		String lines = m_update.toString();
		m_update.setLength(0);
		load(lines);
	}

	/** The dimension of that name (case-insensitive), or null. */
	public Dimension getDimension(String name) {
		for (Dimension d : m_dimensions) {
			if (d.getName().equalsIgnoreCase(name)) {
				return d;
			}
		}
		return null;
	}

	/**
	 * The member a text names, or null: a name or alias (case-insensitive), or a qualified name
	 * whose parts are ancestors from the outside in, [bracketed] ("]]" for "]") or plain, joined by
	 * dots: [Year].[Qtr1], [East].[New York], Market.East.Texas, [Diet].[100-20]. A stored member
	 * wins over a shared member of the same name.
	 */
	public Member member(String text) {
		if (text == null) {
			return null;
		}
		Member m = find(List.of(text.trim()));
		return m != null ? m : find(qualifiedParts(text));
	}

	/** The member named by its qualified name's parts (ancestors from the outside in, then the name), or null. */
	Member find(List<String> parts) {
		Member shared = null;
		for (Member m : m_index.getOrDefault(parts.get(parts.size() - 1).toLowerCase(), List.of())) {
			if (hasAncestors(m, parts)) {
				if (!m.isShared()) {
					return m;
				}
				if (shared == null) {
					shared = m;
				}
			}
		}
		return shared;
	}

	private static boolean hasAncestors(Member m, List<String> parts) {
		Member p = m.parent();
		for (int i = parts.size() - 2; i >= 0; i--) {
			while (p != null && !p.matches(parts.get(i))) {
				p = p.parent();
			}
			if (p == null) {
				return false;
			}
			p = p.parent();
		}
		return true;
	}

	private static List<String> qualifiedParts(String text) {
		List<String> parts = new ArrayList<>();
		StringBuilder part = new StringBuilder();
		boolean bracket = false;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (bracket && c == ']' && text.startsWith("]]", i)) {
				part.append(']');
				i++;
			} else if (bracket) {
				bracket = c != ']';
				if (bracket) {
					part.append(c);
				}
			} else if (c == '[') {
				bracket = true;
			} else if (c == '.') {
				parts.add(part.toString().trim());
				part.setLength(0);
			} else {
				part.append(c);
			}
		}
		parts.add(part.toString().trim());
		return parts;
	}

	/**
	 * The value of a cell, or null for #Missing. Takes at most one member per cell dimension, in
	 * any order; a dimension left out counts as its top member. Attribute members (tag 6) limit
	 * the cell to the leaves associated with them or their descendants; tag 7 members are ignored.
	 * Parents are consolidated from their children with the children's operators; a shared member
	 * reads its stored member.
	 */
	public Double value(Member... coords) {
		Member[] at = new Member[m_cellDimensions.size()];
		List<Member> filters = new ArrayList<>();
		for (Member m : coords) {
			Dimension d = m.dimension();
			if (d.isRegular()) {
				at[d.m_cellIndex] = m.prototype();
			} else if (d.m_tag == Dimension.ATTRIBUTE) {
				filters.add(m);
			}
		}
		for (int i = 0; i < at.length; i++) {
			if (at[i] == null) {
				at[i] = m_cellDimensions.get(i).root();
			}
		}
		return consolidate(at, filters);
	}

	private Double consolidate(Member[] at, List<Member> filters) {
		for (int i = 0; i < at.length; i++) {
			if (!at[i].children().isEmpty()) {
				Member[] sub = at.clone();
				Double total = null;
				for (Member c : at[i].children()) {
					sub[i] = c.prototype();
					Double v = c.operator() == '~' ? null : consolidate(sub, filters);
					if (v != null) {
						total = apply(total, c.operator(), v);
					}
				}
				return total;
			}
		}
		for (Member f : filters) {
			if (!hasAttribute(at, f)) {
				return null;
			}
		}
		return m_cells.get(Arrays.asList(at));
	}

	private static Double apply(Double total, char op, double v) {
		switch (op) {
		case '-':
			return (total == null ? 0 : total) - v;
		case '*':
			return total == null ? null : total * v;
		case '/':
			return total == null ? null : total / v;
		// Any other operator, % or ^ included, adds here, unlike Essbase, where % divides and
		// multiplies by 100 and ^ never consolidates.
		default:
			return (total == null ? 0 : total) + v;
		}
	}

	private static boolean hasAttribute(Member[] at, Member filter) {
		for (Member m : at) {
			for (Member a : m.attributes()) {
				if (a == filter || a.ancestors().contains(filter)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * True when the members name one member of every cell dimension, each a leaf (a shared
	 * member counts as its stored member) without formula.
	 */
	public boolean isWritable(Member... coords) {
		Set<Dimension> seen = new HashSet<>();
		for (Member m : coords) {
			Member p = m.prototype();
			if (!m.dimension().isRegular() || !seen.add(m.dimension()) || p.getLevelNumber() != 0
					|| p.getFormula() != null) {
				return false;
			}
		}
		return seen.size() == m_cellDimensions.size();
	}

	/** Stores a leaf cell (null clears it); the cell must be writable. */
	public void store(Double value, Member... coords) throws EssException {
		if (!isWritable(coords)) {
			throw new EssException("Not a writable cell: " + Arrays.asList(coords).stream().map(Member::getName).toList());
		}
		Member[] at = new Member[m_cellDimensions.size()];
		for (Member m : coords) {
			at[m.dimension().m_cellIndex] = m.prototype();
		}
		if (value == null) {
			m_cells.remove(Arrays.asList(at));
		} else {
			m_cells.put(Arrays.asList(at), value);
		}
	}

	/**
	 * Stores free-form data lines: on each line one member of every cell dimension (name, alias or
	 * qualified name, quoted when it has spaces; any order), then the value, a number or #Missing.
	 * Lines starting with # are skipped. Nothing is stored when a line is in error.
	 */
	public void load(String lines) throws EssException {
		List<Member[]> cells = new ArrayList<>();
		List<Double> values = new ArrayList<>();
		for (String line : lines.split("\\R")) {
			List<String> words = OutlineReader.words(line);
			if (words.isEmpty() || line.strip().startsWith("#")) {
				continue;
			}
			String value = words.remove(words.size() - 1);
			Member[] coords = new Member[words.size()];
			for (int i = 0; i < coords.length; i++) {
				coords[i] = member(words.get(i));
				if (coords[i] == null) {
					throw new EssException("Unknown member " + words.get(i) + " in: " + line);
				}
			}
			if (!isWritable(coords)) {
				throw new EssException("Not one leaf member of each dimension in: " + line);
			}
			try {
				values.add(value.equalsIgnoreCase("#Missing") ? null : Double.valueOf(value));
			} catch (NumberFormatException e) {
				throw new EssException("Not a number: " + value + " in: " + line);
			}
			cells.add(coords);
		}
		for (int i = 0; i < cells.size(); i++) {
			store(values.get(i), cells.get(i));
		}
	}

	/** Called once the outline is read: levels, cell dimensions and the name index. */
	void index() {
		for (Dimension d : m_dimensions) {
			d.m_root.computeLevels();
			if (d.m_tag != Dimension.ATTRIBUTE && d.m_tag != Dimension.ATTRIBUTE_CALCULATIONS) {
				d.m_cellIndex = m_cellDimensions.size();
				m_cellDimensions.add(d);
			}
			for (Member m : d.members()) {
				m_index.computeIfAbsent(m.getName().toLowerCase(), k -> new ArrayList<>()).add(m);
				for (String alias : m.m_aliases.values()) {
					m_index.computeIfAbsent(alias.toLowerCase(), k -> new ArrayList<>()).add(m);
				}
			}
		}
	}
}

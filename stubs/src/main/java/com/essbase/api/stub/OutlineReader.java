// Stand-in for the Essbase server: reads a cube of the in-process server from plain text.
//
// A cube is read from the classpath directories: essbase/<App>/<Cube>.otl holds the outline and
// essbase/<App>/<Cube>.dat, if there, the leaf data. Blank lines and lines starting with # are
// skipped. Words are separated by spaces; a word with spaces is quoted: "Total Expenses",
// alias.Default="Diet Cola".
//
// <Cube>.otl, one item per line:
//   cube [aso] [nonunique]       aggregate storage (default block storage); duplicate member
//                                names allowed
//   aliastables <T> ...          the alias table names (default: Default)
//   <Dim> [tag=<n>] [gen<g>=<name>]... [lev<l>=<name>]...
//                                a dimension, not indented: tag 6 = attribute dimension,
//                                7 = attribute calculations, others (default 0) regular; names of
//                                generations (1 = the dimension) and levels (0 = leaves)
//   <indent><Member> [+|-|*|/|~] [alias.<T>=<alias>]... [uda=<uda>]... [formula=<text>] [shared]
//                    [attr=<attribute member>]...
//                                a member, indented deeper than its parent (the nearest line above
//                                with less indent; tabs or spaces, used alike); the operator that
//                                consolidates it into its parent (default +, ~ = ignored); shared:
//                                a shared member of the stored member of that name in the dimension
//
// <Cube>.dat: free-form data lines as IEssCube.sendString takes them (see Cube.load): one leaf
// member of every regular dimension, in any order, then the value: "Jan" Sales Actual 100-10 "New York" 678
package com.essbase.api.stub;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class OutlineReader {
	private static final Pattern WORD = Pattern.compile("(?:\"[^\"]*\"|[^\\s\"])+");

	private OutlineReader() {
	}

	/** The words of a line, quotes removed. */
	static List<String> words(String line) {
		List<String> words = new ArrayList<>();
		Matcher m = WORD.matcher(line);
		while (m.find()) {
			words.add(m.group().replace("\"", ""));
		}
		return words;
	}

	static Cube read(Application application, String name, List<String> lines) {
		Cube cube = new Cube(application, name);
		Deque<Member> parents = new ArrayDeque<>();
		Deque<Integer> indents = new ArrayDeque<>();
		Map<Member, List<String>> attributes = new LinkedHashMap<>();
		for (int n = 0; n < lines.size(); n++) {
			String line = lines.get(n);
			List<String> words = words(line);
			int indent = line.length() - line.stripLeading().length();
			try {
				if (words.isEmpty() || line.strip().startsWith("#")) {
					continue;
				} else if (indent == 0 && words.get(0).equals("cube")) {
					cube.m_bso = !words.contains("aso");
					cube.m_allowNonUnique = words.contains("nonunique");
				} else if (indent == 0 && words.get(0).equals("aliastables")) {
					cube.m_aliasTables.addAll(words.subList(1, words.size()));
				} else if (indent == 0) {
					Dimension d = readDimension(words);
					cube.m_dimensions.add(d);
					parents.clear();
					indents.clear();
					parents.push(d.root());
					indents.push(0);
				} else {
					while (!indents.isEmpty() && indents.peek() >= indent) {
						parents.pop();
						indents.pop();
					}
					Member m = new Member(words.get(0), parents.element().dimension(), parents.element());
					attributes.put(m, readMember(m, words.subList(1, words.size())));
					parents.push(m);
					indents.push(indent);
				}
			} catch (RuntimeException e) {
				throw new IllegalArgumentException(name + ".otl line " + (n + 1) + ": " + e, e);
			}
		}
		if (cube.m_aliasTables.isEmpty()) {
			cube.m_aliasTables.add("Default");
		}
		cube.index();
		for (Map.Entry<Member, List<String>> e : attributes.entrySet()) {
			Member m = e.getKey();
			if (m.m_shared) {
				m.m_prototype = m.dimension().members().stream()
						.filter(p -> !p.m_shared && p.getName().equalsIgnoreCase(m.getName())).findFirst()
						.orElseThrow(() -> new IllegalArgumentException(name + ".otl: no stored member for shared " + m.getName()));
			}
			for (String a : e.getValue()) {
				Member attr = cube.member(a);
				if (attr == null || attr.dimension().m_tag != Dimension.ATTRIBUTE) {
					throw new IllegalArgumentException(name + ".otl: not an attribute member: " + a);
				}
				m.m_attributes.add(attr);
			}
		}
		return cube;
	}

	private static Dimension readDimension(List<String> words) {
		int tag = 0;
		Map<String, String> names = new LinkedHashMap<>();
		for (String w : words.subList(1, words.size())) {
			String[] kv = w.split("=", 2);
			if (kv[0].equals("tag")) {
				tag = Integer.parseInt(kv[1]);
			} else {
				names.put(kv[0], kv[1]);
			}
		}
		Dimension d = new Dimension(words.get(0), tag);
		for (Map.Entry<String, String> e : names.entrySet()) {
			int number = Integer.parseInt(e.getKey().substring(3));
			if (e.getKey().startsWith("gen")) {
				d.m_generationNames.put(number, e.getValue());
			} else if (e.getKey().startsWith("lev")) {
				d.m_levelNames.put(number, e.getValue());
			} else {
				throw new IllegalArgumentException("unknown word " + e.getKey());
			}
		}
		return d;
	}

	/** Reads a member's words; returns its attribute member names. */
	private static List<String> readMember(Member m, List<String> words) {
		List<String> attributes = new ArrayList<>();
		for (String w : words) {
			String[] kv = w.split("=", 2);
			if (w.length() == 1 && "+-*/~".contains(w)) {
				m.m_operator = w.charAt(0);
			} else if (w.equals("shared")) {
				m.m_shared = true;
			} else if (kv[0].startsWith("alias.")) {
				m.m_aliases.put(kv[0].substring(6), kv[1]);
			} else if (kv[0].equals("uda")) {
				m.m_udas.add(kv[1]);
			} else if (kv[0].equals("formula")) {
				m.m_formula = kv[1];
			} else if (kv[0].equals("attr")) {
				attributes.add(kv[1]);
			} else {
				throw new IllegalArgumentException("unknown word " + w);
			}
		}
		return attributes;
	}
}

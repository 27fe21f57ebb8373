// Stand-in for the Essbase server: runs an MDX query (read by MdxReader) against a cube of the
// in-process server and returns the detached result (MdxResult).
//
// Values: a member, a tuple (Member[]), a set (List<Member[]>), a layer, a number (Double; null is
// #Missing or an empty member), a string or a boolean. A member or tuple used as a number is the
// cell at the current context with its members put in. WITH MEMBER members are computed at each
// cell, the highest SOLVE_ORDER first. Functions that default to the time dimension take the
// outline's first dimension.
package com.essbase.api.stub;

import static com.essbase.api.stub.MdxReader.EVAL;
import static com.essbase.api.stub.MdxReader.NAME;
import static com.essbase.api.stub.MdxReader.SYNTAX;
import static com.essbase.api.stub.MdxReader.fail;
import static com.essbase.api.stub.MdxReader.unbracket;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.time.temporal.IsoFields;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import com.essbase.api.base.EssException;
import com.essbase.api.dataquery.IEssMdAxis;
import com.essbase.api.dataquery.IEssMdDataSet;
import com.essbase.api.stub.MdxReader.Expr;

final class MdxRunner {
	static final List<String> PROPERTIES = List.of("MEMBER_NAME", "MEMBER_UNIQUE_NAME", "ANCESTOR_NAMES", "GEN_NUMBER",
			"LEVEL_NUMBER", "SHARED_FLAG", "MEMBER_ALIAS");
	private static final List<String> XTD = List.of("HTD History", "YTD Year", "STD Season", "PTD Period", "QTD Quarter",
			"MTD Month", "WTD Week", "DTD Day");
	/** What call() gives for a name that is no function. */
	private static final Object NONE = new Object();

	/** A generation (level false) or level of a dimension. */
	record Layer(Dimension dim, boolean level, int number) {
		/** Negative above the layer (nearer the top), 0 at it, positive below it. */
		int compare(Member m) {
			return level ? Integer.compare(number, m.getLevelNumber()) : Integer.compare(m.generation(), number);
		}
	}

	/** A WITH MEMBER member: outside the outline, a child of the member its qualified name gives. */
	static final class CalcMember extends Member {
		final Member m_under;
		final Expr m_expr;
		final int m_solveOrder;

		CalcMember(String name, Member under, Expr expr, int solveOrder) {
			super(name, under.dimension(), null);
			m_under = under;
			m_expr = expr;
			m_solveOrder = solveOrder;
			m_formula = "";
		}

		/** Ancestors and generation follow from this parent. */
		@Override
		public Member parent() {
			return m_under;
		}
	}

	private final Cube m_cube;
	private final List<Dimension> m_dims;
	private final MdxReader m_query;
	private final Map<String, List<Member[]>> m_sets = new HashMap<>();
	private final List<CalcMember> m_calcs = new ArrayList<>();
	private final Map<Dimension, Map<Member, Integer>> m_order = new HashMap<>();

	private MdxRunner(Cube cube, MdxReader query) {
		m_cube = cube;
		m_dims = cube.dimensions();
		m_query = query;
	}

	/** Runs the query on the cube its FROM names, else on the given cube; bDataLess leaves every cell missing. */
	static IEssMdDataSet run(Cube cube, String mdx, boolean dataLess) throws EssException {
		MdxReader query = MdxReader.query(mdx);
		List<String> from = query.m_from;
		if (from != null) {
			String name = unbracket(from.get(from.size() - 1));
			cube = from.size() == 2 ? Server.get().cube(unbracket(from.get(0)), name) : cube == null ? null : cube.application().cube(name);
		}
		if (cube == null) {
			throw fail(NAME, from == null ? "The query names no cube" : "Unknown cube " + String.join(".", from));
		}
		try {
			return new MdxRunner(cube, query).result(dataLess);
		} catch (RuntimeException e) {
			throw fail(EVAL, "Cannot evaluate the query: " + e);
		}
	}

	private IEssMdDataSet result(boolean dataLess) throws EssException {
		Member[] none = new Member[m_dims.size()];
		for (MdxReader.CalcDef d : m_query.m_members) {
			List<String> p = d.parts();
			if (p.size() < 2) {
				throw fail(NAME, "A calculated member needs its dimension: " + p.get(0));
			}
			Member under = toMember(resolve(p.subList(0, p.size() - 1), none));
			m_calcs.add(new CalcMember(unbracket(p.get(p.size() - 1)), under, d.expr(), d.solveOrder()));
		}
		List<MdxReader.Axis> axes = new ArrayList<>(m_query.m_axes);
		axes.sort(Comparator.comparingInt(MdxReader.Axis::number));
		List<List<Member[]>> grid = new ArrayList<>();
		for (MdxReader.Axis a : axes) {
			if (a.number() != grid.size()) {
				throw fail(SYNTAX, "Axis " + grid.size() + " is missing");
			}
			grid.add(set(a.set(), none));
		}
		boolean where = m_query.m_where != null;
		List<Member[]> slicer = where ? set(m_query.m_where, none) : List.<Member[]>of(new Member[0]);
		List<List<Dimension>> dims = new ArrayList<>();
		List<Dimension> slicerDims = dimensions(slicer);
		List<Dimension> used = new ArrayList<>(slicerDims);
		for (List<Member[]> tuples : grid) {
			dims.add(dimensions(tuples));
			used.addAll(dims.get(dims.size() - 1));
		}
		if (new HashSet<>(used).size() < used.size()) {
			throw fail(EVAL, "A dimension is on more than one axis");
		}
		if (axes.stream().anyMatch(MdxReader.Axis::nonEmpty)) {
			Double[] all = new Double[size(grid)];
			cells(grid, slicer, all, new boolean[all.length]);
			List<List<Member[]>> kept = new ArrayList<>();
			for (int a = 0, stride = 1; a < grid.size(); stride *= grid.get(a++).size()) {
				List<Member[]> tuples = grid.get(a);
				if (!axes.get(a).nonEmpty()) {
					kept.add(tuples);
					continue;
				}
				boolean[] full = new boolean[tuples.size()];
				for (int o = 0; o < all.length; o++) {
					full[o / stride % tuples.size()] |= all[o] != null;
				}
				List<Member[]> k = new ArrayList<>();
				for (int t = 0; t < full.length; t++) {
					if (full[t]) {
						k.add(tuples.get(t));
					}
				}
				kept.add(k);
			}
			grid = kept;
		}
		Double[] values = new Double[size(grid)];
		boolean[] readOnly = new boolean[values.length];
		cells(grid, slicer, dataLess ? null : values, readOnly);
		List<IEssMdAxis> result = new ArrayList<>();
		if (where) {
			result.add(new MdxResult.Axis(m_cube, true, slicerDims, properties(m_query.m_whereProperties, slicerDims), slicer));
		}
		for (int a = 0; a < grid.size(); a++) {
			result.add(new MdxResult.Axis(m_cube, false, dims.get(a), properties(axes.get(a).properties(), dims.get(a)), grid.get(a)));
		}
		return new MdxResult(result.toArray(new IEssMdAxis[0]), values, readOnly);
	}

	/** The dimensions of the tuples, which must be alike. */
	private static List<Dimension> dimensions(List<Member[]> tuples) throws EssException {
		List<Dimension> dims = tuples.isEmpty() ? List.of() : Arrays.stream(tuples.get(0)).map(Member::dimension).toList();
		for (Member[] t : tuples) {
			if (!Arrays.stream(t).map(Member::dimension).toList().equals(dims)) {
				throw fail(EVAL, "A set mixes tuples of different dimensions: " + Arrays.stream(t).map(Member::getName).toList());
			}
		}
		return dims;
	}

	private static int size(List<List<Member[]>> grid) {
		return grid.stream().mapToInt(List::size).reduce(1, (a, b) -> a * b);
	}

	/** Fills the cells (ordinal: the first axis fastest) with the slicer tuples' total; values null: read-only flags only. */
	private void cells(List<List<Member[]>> grid, List<Member[]> slicer, Double[] values, boolean[] readOnly) throws EssException {
		for (int o = 0; o < readOnly.length; o++) {
			Member[] ctx = new Member[m_dims.size()];
			for (int a = 0, rest = o; a < grid.size(); rest /= grid.get(a++).size()) {
				ctx = with(ctx, grid.get(a).get(rest % grid.get(a).size()));
			}
			for (Member[] s : slicer) {
				Double v = values == null ? null : value(with(ctx, s));
				if (v != null) {
					values[o] = values[o] == null ? v : values[o] + v;
				}
			}
			readOnly[o] = slicer.size() != 1 || !m_cube.isWritable(present(with(ctx, slicer.get(0))));
		}
	}

	/** Per dimension, the canonical names of the properties asked for it (an unqualified one is asked for every dimension). */
	private List<List<String>> properties(List<List<String>> asked, List<Dimension> dims) throws EssException {
		List<List<String>> lists = new ArrayList<>();
		for (Dimension d : dims) {
			List<String> list = new ArrayList<>();
			for (List<String> p : asked) {
				String name = canonical(unbracket(p.get(p.size() - 1)));
				if (name == null || p.size() > 1 && m_cube.getDimension(unbracket(p.get(0))) == null) {
					throw fail(NAME, "Unknown property " + String.join(".", p));
				}
				if ((p.size() == 1 || d.getName().equalsIgnoreCase(unbracket(p.get(0)))) && !list.contains(name)) {
					list.add(name);
				}
			}
			lists.add(list);
		}
		return lists;
	}

	/** The property's own spelling, or null for no property. */
	private String canonical(String name) {
		for (String p : PROPERTIES) {
			if (p.equalsIgnoreCase(name)) {
				return p;
			}
		}
		Dimension d = m_cube.getDimension(name);
		if (d != null && d.m_tag == Dimension.ATTRIBUTE) {
			return d.getName();
		}
		for (String t : m_cube.aliasTableNames()) {
			if (t.equalsIgnoreCase(name)) {
				return t;
			}
		}
		return null;
	}

	/** A property of a member by canonical name: the six of the executor, MEMBER_ALIAS, an attribute dimension, an alias table. */
	static Object property(Cube cube, Member m, String name) {
		switch (name) {
		case "MEMBER_NAME":
			return m.getName();
		case "MEMBER_UNIQUE_NAME":
			if (cube.member(m.getName()) == m) {
				return m.getName();
			}
			StringBuilder path = new StringBuilder();
			for (Member a : m.ancestors()) {
				path.insert(0, "[" + a.getName().replace("]", "]]") + "].");
			}
			return path + "[" + m.getName().replace("]", "]]") + "]";
		case "ANCESTOR_NAMES":
			StringBuilder names = new StringBuilder();
			for (Member a : m.ancestors()) {
				names.append('"').append(a.getName()).append("\" ");
			}
			return names.toString();
		case "GEN_NUMBER":
			return m.generation();
		case "LEVEL_NUMBER":
			return m.getLevelNumber();
		case "SHARED_FLAG":
			return m.isShared();
		case "MEMBER_ALIAS":
			return m.alias(cube.aliasTableNames().get(0));
		default:
			for (Member a : m.prototype().attributes()) {
				if (a.dimension().getName().equals(name)) {
					return a.getName();
				}
			}
			return m.alias(name);
		}
	}

	/** The cell at ctx: a calculated member computed (highest solve order first), else the cube's value. */
	private Double value(Member[] ctx) throws EssException {
		int at = -1;
		for (int i = 0; i < ctx.length; i++) {
			if (ctx[i] instanceof CalcMember c && (at < 0 || c.m_solveOrder > ((CalcMember) ctx[at]).m_solveOrder)) {
				at = i;
			}
		}
		if (at < 0) {
			return m_cube.value(present(ctx));
		}
		Member[] sub = ctx.clone();
		sub[at] = null;
		return num(((CalcMember) ctx[at]).m_expr, sub);
	}

	private static Member[] present(Member[] ctx) {
		return Arrays.stream(ctx).filter(Objects::nonNull).toArray(Member[]::new);
	}

	private Member[] with(Member[] ctx, Member[] tuple) {
		Member[] c = ctx.clone();
		for (Member m : tuple) {
			c[m_dims.indexOf(m.dimension())] = m;
		}
		return c;
	}

	private Member current(Dimension d, Member[] ctx) {
		Member m = ctx[m_dims.indexOf(d)];
		return m != null ? m : d.root();
	}

	// ---- evaluation

	private Object eval(Expr e, Member[] ctx) throws EssException {
		if (e == null) {
			throw fail(SYNTAX, "An argument is missing");
		}
		switch (e.op) {
		case "num":
			return Double.valueOf(e.text);
		case "str":
			return e.text;
		case "name":
			return resolve(e.parts, ctx);
		case "{":
			List<Member[]> set = new ArrayList<>();
			for (Expr a : e.args) {
				set.addAll(set(a, ctx));
			}
			return set;
		case "(":
			if (e.args.size() == 1) {
				return eval(e.args.get(0), ctx);
			}
			List<Member> tuple = new ArrayList<>();
			for (Expr a : e.args) {
				tuple.addAll(Arrays.asList(toTuple(eval(a, ctx))));
			}
			return tuple.toArray(new Member[0]);
		case ".":
			return suffix(eval(e.args.get(0), ctx), e.text, ctx);
		case "call":
			Object v = call(e.text, e.args, ctx);
			if (v == NONE) {
				throw fail(NAME, "Unknown function " + e.text);
			}
			return v;
		case "case":
			int n = e.args.size();
			Object operand = e.arg(0) == null ? null : scalar(e.arg(0), ctx);
			for (int i = 1; i + 1 < n; i += 2) {
				if (e.arg(0) == null ? bool(e.arg(i), ctx) : test("=", operand, scalar(e.arg(i), ctx))) {
					return eval(e.arg(i + 1), ctx);
				}
			}
			return e.arg(n - 1) == null ? null : eval(e.arg(n - 1), ctx);
		case "neg":
			Double d = num(e.arg(0), ctx);
			return d == null ? null : -d;
		case "+", "-", "*", "/":
			return arithmetic(e.op, num(e.arg(0), ctx), num(e.arg(1), ctx));
		case "AND":
			return bool(e.arg(0), ctx) && bool(e.arg(1), ctx);
		case "OR":
			return bool(e.arg(0), ctx) || bool(e.arg(1), ctx);
		case "NOT":
			return !bool(e.arg(0), ctx);
		case "IN":
			return test("IN", eval(e.arg(0), ctx), eval(e.arg(1), ctx));
		default:
			return test(e.op, scalar(e.arg(0), ctx), scalar(e.arg(1), ctx));
		}
	}

	/** #Missing counts as 0 in a sum or difference of which one side is there; otherwise the result is missing. */
	private static Double arithmetic(String op, Double a, Double b) {
		if (op.equals("+") || op.equals("-")) {
			return a == null && b == null ? null : (a == null ? 0 : a) + (op.equals("+") ? 1 : -1) * (b == null ? 0 : b);
		}
		return a == null || b == null || op.equals("/") && b == 0 ? null : op.equals("*") ? a * b : a / b;
	}

	/** A comparison (missing is only equal to missing), or IN: a member or name in a set, member or name. */
	private static boolean test(String op, Object a, Object b) throws EssException {
		if (op.equals("IN")) {
			for (Member[] t : b instanceof String ? List.<Member[]>of() : toSet(b)) {
				if (t[0] == a || a != null && t[0].getName().equalsIgnoreCase(a.toString())) {
					return true;
				}
			}
			return b instanceof String && b.equals(a);
		}
		if (a == null || b == null) {
			return op.equals("=") ? a == b : op.equals("<>") && a != b;
		}
		int c = a instanceof Number x && b instanceof Number y ? Double.compare(x.doubleValue(), y.doubleValue())
				: a.toString().compareToIgnoreCase(b.toString());
		switch (op) {
		case "=", "==":
			return c == 0;
		case "<>":
			return c != 0;
		case "<":
			return c < 0;
		case ">":
			return c > 0;
		case "<=":
			return c <= 0;
		default:
			return c >= 0;
		}
	}

	/** A value to compare: a member or tuple gives its cell. */
	private Object scalar(Expr e, Member[] ctx) throws EssException {
		Object v = eval(e, ctx);
		return v instanceof Member || v instanceof Member[] ? number(v, ctx) : v;
	}

	private List<Member[]> set(Expr e, Member[] ctx) throws EssException {
		return toSet(eval(e, ctx));
	}

	@SuppressWarnings("unchecked")
	private static List<Member[]> toSet(Object v) throws EssException {
		if (v == null) {
			return List.of();
		} else if (v instanceof List) {
			return (List<Member[]>) v;
		}
		return List.<Member[]>of(toTuple(v));
	}

	private static Member[] toTuple(Object v) throws EssException {
		if (v instanceof Member m) {
			return new Member[] { m };
		} else if (v instanceof Member[] t) {
			return t;
		} else if (v instanceof List<?> l && l.size() == 1) {
			return (Member[]) l.get(0);
		}
		throw fail(EVAL, "A member or tuple was expected");
	}

	private Member member(Expr e, Member[] ctx) throws EssException {
		return toMember(eval(e, ctx));
	}

	private static Member toMember(Object v) throws EssException {
		Member[] t = toTuple(v);
		if (t.length != 1) {
			throw fail(EVAL, "A member was expected");
		}
		return t[0];
	}

	private Double num(Expr e, Member[] ctx) throws EssException {
		return number(eval(e, ctx), ctx);
	}

	private Double number(Object v, Member[] ctx) throws EssException {
		if (v == null || v instanceof Double) {
			return (Double) v;
		} else if (v instanceof Number n) {
			return n.doubleValue();
		} else if (v instanceof Boolean b) {
			return b ? 1.0 : 0.0;
		} else if (v instanceof String s) {
			try {
				return Double.valueOf(s.trim());
			} catch (NumberFormatException x) {
				throw fail(EVAL, "Not a number: " + s);
			}
		}
		return value(with(ctx, toTuple(v)));
	}

	private int integer(Expr e, Member[] ctx) throws EssException {
		Double d = num(e, ctx);
		if (d == null) {
			throw fail(EVAL, "A number was expected");
		}
		return d.intValue();
	}

	private String str(Expr e, Member[] ctx) throws EssException {
		Object v = eval(e, ctx);
		if (v instanceof Double d) {
			return d == Math.rint(d) ? Long.toString(d.longValue()) : d.toString();
		}
		return v instanceof Member m ? m.getName() : String.valueOf(v);
	}

	private boolean bool(Expr e, Member[] ctx) throws EssException {
		Object v = eval(e, ctx);
		Double d = v instanceof Boolean b ? (Double) (b ? 1.0 : 0.0) : number(v, ctx);
		return d != null && d != 0;
	}

	private Dimension dim(Expr e, Member[] ctx) throws EssException {
		Object v = eval(e, ctx);
		return v instanceof Layer l ? l.dim() : toMember(v).dimension();
	}

	private Layer layer(Object v, Member m) throws EssException {
		if (v instanceof Layer l) {
			return l;
		} else if (v instanceof Double d) {
			return new Layer(m.dimension(), false, m.generation() + d.intValue());
		}
		throw fail(EVAL, "A generation or level was expected");
	}

	// ---- names

	/** The longest leading parts that name something (a set, a calculated member, a member, a layer); the rest are suffixes. */
	private Object resolve(List<String> parts, Member[] ctx) throws EssException {
		if (parts.size() == 1 && parts.get(0).matches("(?i)#?MISSING")) {
			return null;
		}
		for (int k = parts.size(); k > 0; k--) {
			Object v = lookup(parts.subList(0, k));
			if (v != null) {
				for (String s : parts.subList(k, parts.size())) {
					v = suffix(v, s, ctx);
				}
				return v;
			}
		}
		throw fail(NAME, "Unknown member or name " + String.join(".", parts));
	}

	private Object lookup(List<String> parts) throws EssException {
		String last = unbracket(parts.get(parts.size() - 1));
		String first = unbracket(parts.get(0));
		Expr set = m_query.m_sets.get(last.toLowerCase());
		if (parts.size() == 1 && set != null) {
			if (!m_sets.containsKey(last.toLowerCase())) {
				m_sets.put(last.toLowerCase(), set(set, new Member[m_dims.size()]));
			}
			return m_sets.get(last.toLowerCase());
		}
		for (CalcMember c : m_calcs) {
			if (c.getName().equalsIgnoreCase(last) && (parts.size() == 1 || c.ancestors().stream().anyMatch(a -> a.matches(first)))) {
				return c;
			}
		}
		Member m = parts.size() == 1 ? m_cube.member(last) : m_cube.find(parts.stream().map(p -> unbracket(p).trim()).toList());
		if (m != null || parts.size() > 2) {
			return m;
		}
		Member top = parts.size() == 2 ? m_cube.member(first) : null;
		for (Dimension d : m_dims) {
			if (parts.size() == 1 || d.root() == top) {
				for (int level = 0; level < 2; level++) {
					for (Map.Entry<Integer, String> n : (level == 0 ? d.generationNames() : d.levelNames()).entrySet()) {
						if (n.getValue().equalsIgnoreCase(last)) {
							return new Layer(d, level == 1, n.getKey());
						}
					}
				}
			}
		}
		return null;
	}

	/** x.CHILDREN, x.Members, x.CurrentMember, ...: the one-argument function; otherwise a property (of the current member for a dimension). */
	private Object suffix(Object v, String part, Member[] ctx) throws EssException {
		String name = unbracket(part);
		Object r = v == null ? null : call(name.toUpperCase(), List.of(new Expr("(", null, List.of())), ctx, v);
		if (r != NONE) {
			return r;
		}
		String p = canonical(name);
		if (p == null) {
			throw fail(NAME, "Unknown member or name " + name);
		}
		Member m = toMember(v);
		return property(m_cube, m.parent() == null ? current(m.dimension(), ctx) : m, p);
	}

	// ---- functions

	private Object call(String f, List<Expr> x, Member[] ctx) throws EssException {
		return call(f, x, ctx, null);
	}

	/** Runs function f on the arguments x; first, when not null, is the value of the first argument (a suffix's subject). */
	private Object call(String f, List<Expr> x, Member[] ctx, Object first) throws EssException {
		Expr a1 = x.size() > 1 ? x.get(1) : null, a2 = x.size() > 2 ? x.get(2) : null;
		Object v0 = first != null ? first : x.isEmpty() || !needsFirst(f) ? null : eval(x.get(0), ctx);
		switch (f) {
		case "MEMBERS", "ALLMEMBERS": {
			Layer l = v0 instanceof Layer y ? y : null;
			Dimension d = l != null ? l.dim() : toMember(v0).dimension();
			List<Member> list = l != null ? layerMembers(l) : d.members();
			for (CalcMember c : f.equals("ALLMEMBERS") ? m_calcs : List.<CalcMember>of()) {
				if (c.dimension() == d && (l == null || l.compare(c) == 0)) {
					list.add(c);
				}
			}
			return tuples(list);
		}
		case "CHILDREN":
			return tuples(toMember(v0).children());
		case "SIBLINGS": {
			Member m = toMember(v0);
			List<Member> sib = m.parent() == null ? List.of(m) : m.parent().children();
			List<Member> out = new ArrayList<>();
			for (int j = 0, i = sib.indexOf(m); j < sib.size(); j++) {
				if ((j <= i || !has(x, 1, "LEFT")) && (j >= i || !has(x, 1, "RIGHT")) && (j != i || !has(x, 1, "EXCLUDE"))) {
					out.add(sib.get(j));
				}
			}
			return tuples(out);
		}
		case "DESCENDANTS": {
			Member m = toMember(v0);
			List<Member> all = new ArrayList<>(List.of(m));
			all.addAll(m.descendants());
			if (a1 == null) {
				return tuples(all);
			}
			Layer l = layer(eval(a1, ctx), m);
			String flag = a2 == null ? "SELF" : a2.flag();
			all.removeIf(d -> {
				int c = l.compare(d);
				return flag.equals("LEAVES") ? c > 0 || !d.children().isEmpty() : !flag.contains(c < 0 ? "BEFORE" : c == 0 ? "SELF" : "AFTER");
			});
			return tuples(all);
		}
		case "LEAVES": {
			Member m = toMember(v0);
			List<Member> all = new ArrayList<>(List.of(m));
			all.addAll(m.descendants());
			all.removeIf(d -> !d.children().isEmpty());
			return tuples(all);
		}
		case "ANCESTORS": {
			Member m = toMember(v0);
			Object l = eval(a1, ctx);
			List<Member> out = new ArrayList<>();
			for (Member p : m.ancestors()) {
				if (l instanceof Layer y ? out.isEmpty() || y.compare(out.get(out.size() - 1)) > 0 : out.size() < number(l, ctx)) {
					out.add(p);
				}
			}
			return tuples(out);
		}
		case "ATTRIBUTE", "WITHATTR": {
			Member a = toMember(v0);
			String op = a1 == null ? null : str(a1, ctx);
			Object value = a2 == null ? null : eval(a2, ctx);
			List<Member> out = new ArrayList<>();
			for (Dimension d : m_dims) {
				for (Member b : d.members()) {
					if (b.attributes().stream().anyMatch(t -> op == null ? t == a || t.ancestors().contains(a)
							: t.dimension() == a.dimension() && attributeTest(op, t, value))) {
						out.add(b);
					}
				}
			}
			return tuples(out);
		}
		case "UDA": {
			Member m = toMember(v0);
			String uda = str(a1, ctx);
			List<Member> all = new ArrayList<>(List.of(m));
			all.addAll(m.descendants());
			all.removeIf(d -> d.udas().stream().noneMatch(uda::equalsIgnoreCase));
			return tuples(all);
		}
		case "CROSSJOIN": {
			List<Member[]> out = toSet(v0);
			for (Expr s : x.subList(1, x.size())) {
				List<Member[]> next = new ArrayList<>();
				for (Member[] t : out) {
					for (Member[] u : set(s, ctx)) {
						Member[] both = Arrays.copyOf(t, t.length + u.length);
						System.arraycopy(u, 0, both, t.length, u.length);
						next.add(both);
					}
				}
				out = next;
			}
			return out;
		}
		case "UNION", "INTERSECT", "EXCEPT": {
			List<Member[]> s2 = set(a1, ctx);
			List<Member[]> out = new ArrayList<>(toSet(v0));
			if (f.equals("UNION")) {
				out.addAll(s2);
			} else {
				Set<List<Member>> keys = new HashSet<>(s2.stream().map(Arrays::asList).toList());
				out.removeIf(t -> keys.contains(Arrays.asList(t)) != f.equals("INTERSECT"));
			}
			return has(x, 2, "ALL") ? out : distinct(out);
		}
		case "DISTINCT":
			return distinct(toSet(v0));
		case "EXTRACT": {
			List<Member[]> out = new ArrayList<>();
			for (Member[] t : toSet(v0)) {
				List<Member> u = new ArrayList<>();
				for (Expr d : x.subList(1, x.size())) {
					Dimension dim = dim(d, ctx);
					Arrays.stream(t).filter(m -> m.dimension() == dim).forEach(u::add);
				}
				out.add(u.toArray(new Member[0]));
			}
			return distinct(out);
		}
		case "GENERATE": {
			List<Member[]> out = new ArrayList<>();
			for (Member[] t : toSet(v0)) {
				out.addAll(set(a1, with(ctx, t)));
			}
			return has(x, 2, "ALL") ? out : distinct(out);
		}
		case "FILTER", "NONEMPTYSUBSET": {
			List<Member[]> out = new ArrayList<>();
			for (Member[] t : toSet(v0)) {
				Member[] c = with(ctx, t);
				if (f.equals("FILTER") ? bool(a1, c) : (a1 == null ? value(c) : num(a1, c)) != null) {
					out.add(t);
				}
			}
			return out;
		}
		case "HIERARCHIZE": {
			List<Member[]> out = new ArrayList<>(toSet(v0));
			boolean post = has(x, 1, "POST");
			out.sort((p, q) -> {
				for (int i = 0; i < Math.min(p.length, q.length); i++) {
					int c = Integer.compare(position(p[i]), position(q[i]));
					if (c != 0) {
						return post && (p[i].ancestors().contains(q[i]) || q[i].ancestors().contains(p[i])) ? -c : c;
					}
				}
				return 0;
			});
			return out;
		}
		case "ORDER":
			return tuplesOf(ranked(toSet(v0), a1, ctx, a2 != null && a2.flag().endsWith("DESC"), false));
		case "HEAD", "TAIL", "SUBSET": {
			List<Member[]> s = toSet(v0);
			int n = s.size();
			int from = f.equals("SUBSET") ? integer(a1, ctx) : 0;
			int count = f.equals("SUBSET") ? a2 == null ? n : integer(a2, ctx) : a1 == null ? 1 : integer(a1, ctx);
			from = Math.max(0, Math.min(n, f.equals("TAIL") ? n - count : from));
			return new ArrayList<>(s.subList(from, Math.max(from, Math.min(n, from + count))));
		}
		case "TOPCOUNT", "BOTTOMCOUNT", "TOPPERCENT", "BOTTOMPERCENT", "TOPSUM", "BOTTOMSUM": {
			List<Map.Entry<Member[], Double>> r = ranked(toSet(v0), a2, ctx, f.startsWith("TOP"), true);
			if (f.endsWith("COUNT")) {
				return tuplesOf(r.subList(0, Math.max(0, Math.min(r.size(), integer(a1, ctx)))));
			}
			double limit = num(a1, ctx) * (f.endsWith("PERCENT") ? r.stream().mapToDouble(Map.Entry::getValue).sum() / 100 : 1);
			List<Map.Entry<Member[], Double>> out = new ArrayList<>();
			double total = 0;
			for (Map.Entry<Member[], Double> t : r) {
				if (total >= limit) {
					break;
				}
				out.add(t);
				total += t.getValue();
			}
			return tuplesOf(out);
		}
		case "DRILLDOWNMEMBER": {
			List<Member> targets = firstMembers(set(a1, ctx));
			List<Member[]> out = new ArrayList<>();
			for (Member[] t : toSet(v0)) {
				drill(t, targets, has(x, 2, "RECURSIVE"), out);
			}
			return out;
		}
		case "DRILLUPMEMBER": {
			List<Member[]> s = toSet(v0);
			List<Member> in = firstMembers(s);
			List<Member> targets = firstMembers(set(a1, ctx));
			targets.retainAll(in);
			return new ArrayList<>(s.stream().filter(t -> t[0].ancestors().stream().noneMatch(targets::contains)).toList());
		}
		case "DRILLDOWNBYLAYER", "DRILLUPBYLAYER": {
			List<Member[]> s = toSet(v0);
			if (s.isEmpty()) {
				return s;
			}
			int deepest = s.stream().mapToInt(t -> t[0].generation()).max().getAsInt();
			Layer l = a1 != null ? layer(eval(a1, ctx), s.get(0)[0])
					: new Layer(s.get(0)[0].dimension(), false, f.startsWith("DRILLDOWN") ? deepest : deepest - 1);
			List<Member[]> out = new ArrayList<>();
			for (Member[] t : s) {
				int i = Math.max(0, Arrays.stream(t).map(Member::dimension).toList().indexOf(l.dim()));
				if (f.startsWith("DRILLDOWN") || l.compare(t[i]) <= 0) {
					out.add(t);
				}
				if (f.startsWith("DRILLDOWN") && l.compare(t[i]) == 0) {
					for (Member c : t[i].children()) {
						Member[] u = t.clone();
						u[i] = c;
						out.add(u);
					}
				}
			}
			return out;
		}
		case "MEMBERRANGE", "RELMEMBERRANGE", "LASTPERIODS", "TUPLERANGE": {
			if (f.equals("TUPLERANGE")) {
				return tupleRange(toTuple(v0), toTuple(eval(a1, ctx)));
			}
			boolean last = f.equals("LASTPERIODS");
			Member m = last ? a1 == null ? current(time(), ctx) : member(a1, ctx) : toMember(v0);
			List<Member> peers = peers(m, !last && byLevel(x, f.equals("MEMBERRANGE") ? 2 : 3));
			int i = peers.indexOf(m);
			int from, to;
			if (f.equals("MEMBERRANGE")) {
				int j = peers.indexOf(member(a1, ctx));
				from = Math.min(i, j);
				to = Math.max(i, j);
			} else if (last) {
				int n = integer(x.get(0), ctx);
				from = n >= 0 ? i - n + 1 : i;
				to = n >= 0 ? i : i - n - 1;
			} else {
				from = i - integer(a1, ctx);
				to = i + integer(a2, ctx);
			}
			return tuples(peers.subList(Math.max(0, from), Math.min(peers.size(), to + 1)));
		}
		case "PERIODSTODATE", "HTD", "YTD", "STD", "PTD", "QTD", "MTD", "WTD", "DTD": {
			boolean xtd = !f.equals("PERIODSTODATE");
			Expr at = xtd ? x.isEmpty() ? null : x.get(0) : a1;
			Member m = at == null ? current(time(), ctx) : member(at, ctx);
			Layer l = xtd ? xtdLayer(f, m) : x.isEmpty() ? new Layer(m.dimension(), false, m.generation() - 1) : layer(eval(x.get(0), ctx), m);
			Member top = ancestor(m, l);
			if (top == null) {
				return new ArrayList<Member[]>();
			}
			List<Member> out = new ArrayList<>(List.of(top));
			out.addAll(top.descendants());
			out.removeIf(d -> d.generation() != m.generation());
			return tuples(out.subList(0, out.indexOf(m) + 1));
		}
		// members
		case "CURRENTMEMBER":
			return current(dimOf(v0), ctx);
		case "DEFAULTMEMBER", "DIMENSION":
			return dimOf(v0).root();
		case "LEVEL", "GENERATION": {
			Member m = toMember(v0);
			return f.equals("LEVEL") ? new Layer(m.dimension(), true, m.getLevelNumber()) : new Layer(m.dimension(), false, m.generation());
		}
		case "PARENT":
			return toMember(v0).parent();
		case "FIRSTCHILD", "LASTCHILD", "FIRSTSIBLING", "LASTSIBLING": {
			Member m = toMember(v0);
			List<Member> list = f.endsWith("CHILD") ? m.children() : m.parent() == null ? List.of(m) : m.parent().children();
			return list.isEmpty() ? null : list.get(f.startsWith("FIRST") ? 0 : list.size() - 1);
		}
		case "NEXTMEMBER", "PREVMEMBER", "LAG", "LEAD": {
			Member m = toMember(v0);
			int n = f.endsWith("MEMBER") ? 1 : integer(a1, ctx);
			List<Member> peers = peers(m, byLevel(x, f.endsWith("MEMBER") ? 1 : 2));
			int i = peers.indexOf(m) + (f.equals("NEXTMEMBER") || f.equals("LEAD") ? n : -n);
			return i >= 0 && i < peers.size() ? peers.get(i) : null;
		}
		case "ANCESTOR": {
			Member m = toMember(v0);
			Object l = eval(a1, ctx);
			if (l instanceof Layer y) {
				return ancestor(m, y);
			}
			int n = number(l, ctx).intValue();
			return n == 0 ? m : n <= m.ancestors().size() ? m.ancestors().get(n - 1) : null;
		}
		case "COUSIN":
			return cousin(toMember(v0), member(a1, ctx));
		case "OPENINGPERIOD", "CLOSINGPERIOD": {
			Member m = a1 == null ? current(time(), ctx) : member(a1, ctx);
			Layer l = x.isEmpty() ? new Layer(m.dimension(), false, m.generation() + 1) : layer(eval(x.get(0), ctx), m);
			List<Member> list = new ArrayList<>(m.descendants());
			list.removeIf(d -> l.compare(d) != 0);
			return list.isEmpty() ? null : list.get(f.startsWith("OPENING") ? 0 : list.size() - 1);
		}
		case "PARALLELPERIOD": {
			Member m = a2 == null ? current(time(), ctx) : member(a2, ctx);
			Layer l = x.isEmpty() ? new Layer(m.dimension(), false, m.generation() - 1) : layer(eval(x.get(0), ctx), m);
			Member top = ancestor(m, l);
			List<Member> peers = top == null ? List.of() : peers(top, false);
			int i = peers.indexOf(top) - (a1 == null ? 1 : integer(a1, ctx));
			return i >= 0 && i < peers.size() ? cousin(m, peers.get(i)) : null;
		}
		case "ITEM": {
			int i = integer(a1, ctx);
			if (v0 instanceof List<?> l) {
				return i >= 0 && i < l.size() ? l.get(i) : null;
			}
			Member[] t = toTuple(v0);
			return i >= 0 && i < t.length ? t[i] : null;
		}
		case "STRTOMBR": {
			String text = str(x.get(0), ctx);
			Member m = m_cube.member(text);
			if (m == null) {
				throw fail(NAME, "Unknown member " + text);
			}
			return m;
		}
		case "CURRENTTUPLE": {
			List<Member[]> s = toSet(v0);
			if (s.isEmpty()) {
				throw fail(EVAL, "CurrentTuple of an empty set");
			}
			return Arrays.stream(s.get(0)).map(m -> current(m.dimension(), ctx)).toArray(Member[]::new);
		}
		// numbers
		case "SUM", "AGGREGATE", "AVG", "COUNT", "MAX", "MIN", "MEDIAN", "STDDEV", "STDDEVP", "NONEMPTYCOUNT", "PERCENTILE": {
			boolean empty = has(x, 1, "INCLUDEEMPTY");
			Expr v = a1 == null || a1.flag() != null && a1.flag().equals("INCLUDEEMPTY") || f.equals("AGGREGATE") ? null : a1;
			List<Double> values = new ArrayList<>();
			for (Map.Entry<Member[], Double> t : ranked(toSet(v0), v, ctx, false, !empty)) {
				values.add(t.getValue() == null ? 0 : t.getValue());
			}
			return statistic(f, values, f.equals("PERCENTILE") ? num(a2, ctx) : null);
		}
		case "RANK", "NTILE": {
			Member[] t = toTuple(v0);
			List<Member[]> s = set(a1, ctx);
			Expr v = f.equals("RANK") ? a2 : x.size() > 3 ? x.get(3) : null;
			if (v != null && v.flag() != null && v.flag().endsWith("RANK")) {
				v = null;
			}
			List<List<Member>> order = (v == null ? s : tuplesOf(ranked(s, v, ctx, true, false))).stream().map(Arrays::asList).toList();
			int rank = order.indexOf(Arrays.asList(t)) + 1;
			return f.equals("RANK") ? (double) rank : rank == 0 ? null : (double) ((rank - 1) * integer(a2, ctx) / order.size() + 1);
		}
		case "ORDINAL":
			return (double) ((Layer) v0).number();
		case "ABS", "EXP", "FACTORIAL", "INT", "LN", "LOG10", "REMAINDER", "TRUNCATE", "LOG", "MOD", "POWER", "ROUND": {
			Double a = number(v0, ctx), b = a1 == null ? null : num(a1, ctx);
			return a == null || a1 != null && b == null ? null : math(f, a, b);
		}
		case "LEN":
			return (double) str(x.get(0), ctx).length();
		case "STRTONUM":
			return number(str(x.get(0), ctx), ctx);
		case "INSTR": {
			boolean start = v0 instanceof Double;
			int i = start ? integer(x.get(0), ctx) : 1;
			String s = str(x.get(start ? 1 : 0), ctx), find = str(x.get(start ? 2 : 1), ctx);
			return (double) (s.toLowerCase().indexOf(find.toLowerCase(), Math.max(0, i - 1)) + 1);
		}
		// strings
		case "CONCAT": {
			StringBuilder sb = new StringBuilder();
			for (Expr a : x) {
				sb.append(str(a, ctx));
			}
			return sb.toString();
		}
		case "LOWER", "UPPER", "LTRIM", "RTRIM": {
			String s = str(x.get(0), ctx);
			return f.equals("LOWER") ? s.toLowerCase() : f.equals("UPPER") ? s.toUpperCase() : f.equals("LTRIM") ? s.stripLeading() : s.stripTrailing();
		}
		case "LEFT", "RIGHT", "SUBSTRING": {
			String s = str(x.get(0), ctx);
			int n = Math.max(0, Math.min(s.length(), integer(a1, ctx)));
			int end = f.equals("SUBSTRING") && a2 != null ? Math.max(n, Math.min(s.length(), integer(a2, ctx))) : s.length();
			return f.equals("LEFT") ? s.substring(0, n) : f.equals("RIGHT") ? s.substring(s.length() - n) : s.substring(n, end);
		}
		// dates: seconds since 1970-01-01 UTC
		case "TODAY":
			return (double) LocalDate.now(ZoneOffset.UTC).atStartOfDay().toEpochSecond(ZoneOffset.UTC);
		case "TODATE":
			return (double) LocalDate.parse(str(a1, ctx), DateTimeFormatter.ofPattern(datePattern(str(x.get(0), ctx))))
					.atStartOfDay().toEpochSecond(ZoneOffset.UTC);
		case "FORMATDATE":
			return DateTimeFormatter.ofPattern(datePattern(str(a1, ctx))).format(date(x.get(0), ctx));
		case "DATEPART", "DATEDIFF", "DATEROLL": {
			LocalDate d = date(x.get(0), ctx);
			String part = (f.equals("DATEPART") ? a1 : f.equals("DATEDIFF") ? a2 : a1).flag().replace("DP_", "");
			ChronoUnit unit = part.equals("YEAR") ? ChronoUnit.YEARS : part.equals("WEEK") ? ChronoUnit.WEEKS
					: part.equals("MONTH") || part.equals("QUARTER") ? ChronoUnit.MONTHS : ChronoUnit.DAYS;
			int per = part.equals("QUARTER") ? 3 : 1;
			if (f.equals("DATEPART")) {
				return (double) (part.equals("YEAR") ? d.getYear() : part.equals("QUARTER") ? d.get(IsoFields.QUARTER_OF_YEAR)
						: part.equals("MONTH") ? d.getMonthValue() : part.equals("WEEK") ? d.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR)
						: part.equals("DAYOFYEAR") ? d.getDayOfYear() : part.equals("WEEKDAY") ? d.getDayOfWeek().getValue() % 7 + 1 : d.getDayOfMonth());
			} else if (f.equals("DATEDIFF")) {
				return (double) (unit.between(d, date(a1, ctx)) / per);
			}
			return (double) d.plus((long) integer(a2, ctx) * per, unit).atStartOfDay().toEpochSecond(ZoneOffset.UTC);
		}
		// conditions
		case "IIF":
			return bool(x.get(0), ctx) ? eval(a1, ctx) : eval(a2, ctx);
		case "COALESCEEMPTY":
			for (Expr a : x) {
				Double d = num(a, ctx);
				if (d != null) {
					return d;
				}
			}
			return null;
		case "CONTAINS":
			return set(a1, ctx).stream().anyMatch(t -> Arrays.equals(t, toTupleUnchecked(v0)));
		case "IS":
			return toMember(v0) == member(a1, ctx);
		// Always false in this stub, and the account-tag argument is not even evaluated, unlike
		// the MDX IsAccType function, which is true when the member carries the given account tag.
		case "ISACCTYPE":
			return false;
		case "ISANCESTOR", "ISCHILD", "ISSIBLING": {
			Member a = toMember(v0), b = member(a1, ctx);
			boolean self = a == b && has(x, 2, "INCLUDEMEMBER");
			return self || a != b && (f.equals("ISANCESTOR") ? b.ancestors().contains(a)
					: f.equals("ISCHILD") ? a.parent() == b : a.parent() != null && a.parent() == b.parent());
		}
		case "ISEMPTY":
			return number(v0, ctx) == null;
		case "ISGENERATION", "ISLEVEL": {
			Member m = toMember(v0);
			return (f.equals("ISLEVEL") ? m.getLevelNumber() : m.generation()) == integer(a1, ctx);
		}
		case "ISLEAF":
			return toMember(v0).children().isEmpty();
		case "ISUDA": {
			String uda = str(a1, ctx);
			return toMember(v0).udas().stream().anyMatch(uda::equalsIgnoreCase);
		}
		case "ISVALID":
			try {
				return eval(x.get(0), ctx) != null;
			} catch (EssException e) {
				return false;
			}
		case "GENERATIONS", "LEVELS":
			return new Layer(dimOf(v0), f.equals("LEVELS"), integer(a1, ctx));
		default:
			return NONE;
		}
	}

	/** Functions whose first argument call() evaluates beforehand. */
	private static boolean needsFirst(String f) {
		return !List.of("LASTPERIODS", "PERIODSTODATE", "OPENINGPERIOD", "CLOSINGPERIOD", "PARALLELPERIOD", "STRTOMBR", "LEN",
				"STRTONUM", "CONCAT", "LOWER", "UPPER", "LTRIM", "RTRIM", "LEFT", "RIGHT", "SUBSTRING", "TODAY", "TODATE",
				"FORMATDATE", "DATEPART", "DATEDIFF", "DATEROLL", "IIF", "COALESCEEMPTY", "ISVALID", "HTD", "YTD", "STD", "PTD",
				"QTD", "MTD", "WTD", "DTD").contains(f);
	}

	private static Member[] toTupleUnchecked(Object v) {
		return v instanceof Member m ? new Member[] { m } : (Member[]) v;
	}

	private static Dimension dimOf(Object v) throws EssException {
		return v instanceof Layer l ? l.dim() : toMember(v).dimension();
	}

	/** Whether argument i, a layer type, is LEVEL (or 0) rather than GENERATION. */
	private static boolean byLevel(List<Expr> x, int i) {
		Expr a = i < x.size() ? x.get(i) : null;
		return a != null && ("LEVEL".equals(a.flag()) || a.op.equals("num") && Double.parseDouble(a.text) == 0);
	}

	private static boolean has(List<Expr> x, int from, String flag) {
		return x.subList(Math.min(from, x.size()), x.size()).stream().anyMatch(a -> flag.equals(a.flag()));
	}

	private static List<Member[]> tuples(Collection<Member> members) {
		List<Member[]> list = new ArrayList<>();
		for (Member m : members) {
			list.add(new Member[] { m });
		}
		return list;
	}

	private static List<Member[]> tuplesOf(List<Map.Entry<Member[], Double>> entries) {
		return new ArrayList<>(entries.stream().map(Map.Entry::getKey).toList());
	}

	private static List<Member> firstMembers(List<Member[]> set) {
		return new ArrayList<>(set.stream().map(t -> t[0]).toList());
	}

	private static List<Member[]> distinct(List<Member[]> set) {
		Map<List<Member>, Member[]> map = new LinkedHashMap<>();
		for (Member[] t : set) {
			map.putIfAbsent(Arrays.asList(t), t);
		}
		return new ArrayList<>(map.values());
	}

	/** The tuples with their values (of v, or of the tuple itself), sorted by value (missing lowest). */
	private List<Map.Entry<Member[], Double>> ranked(List<Member[]> set, Expr v, Member[] ctx, boolean desc, boolean dropMissing)
			throws EssException {
		List<Map.Entry<Member[], Double>> list = new ArrayList<>();
		for (Member[] t : set) {
			Member[] c = with(ctx, t);
			Double d = v == null ? value(c) : num(v, c);
			if (d != null || !dropMissing) {
				list.add(new SimpleEntry<>(t, d));
			}
		}
		Comparator<Map.Entry<Member[], Double>> byValue = Comparator.comparingDouble(e -> e.getValue() == null ? Double.NEGATIVE_INFINITY : e.getValue());
		list.sort(desc ? byValue.reversed() : byValue);
		return list;
	}

	private static Double statistic(String f, List<Double> v, Double percent) {
		int n = v.size();
		double sum = v.stream().mapToDouble(Double::doubleValue).sum();
		v.sort(null);
		switch (f) {
		case "COUNT", "NONEMPTYCOUNT":
			return (double) n;
		case "SUM", "AGGREGATE":
			return n == 0 ? null : sum;
		default:
		}
		if (n == 0) {
			return null;
		}
		switch (f) {
		case "AVG":
			return sum / n;
		case "MAX":
			return v.get(n - 1);
		case "MIN":
			return v.get(0);
		case "MEDIAN":
			return (v.get((n - 1) / 2) + v.get(n / 2)) / 2;
		case "PERCENTILE":
			return v.get((int) Math.max(0, Math.min(n - 1, Math.ceil(percent * n) - 1)));
		default:
			double mean = sum / n, squares = v.stream().mapToDouble(d -> (d - mean) * (d - mean)).sum();
			return f.equals("STDDEVP") ? Math.sqrt(squares / n) : n < 2 ? null : Math.sqrt(squares / (n - 1));
		}
	}

	private static Double math(String f, double a, Double b) {
		switch (f) {
		case "ABS":
			return Math.abs(a);
		case "EXP":
			return Math.exp(a);
		case "FACTORIAL":
			double r = 1;
			for (int i = 2; i <= a; i++) {
				r *= i;
			}
			return r;
		case "INT":
			return Math.floor(a);
		case "LN":
			return Math.log(a);
		case "LOG10":
			return Math.log10(a);
		case "LOG":
			return Math.log(a) / Math.log(b == null ? 10 : b);
		case "REMAINDER":
			return a - (long) a;
		case "TRUNCATE":
			return (double) (long) a;
		case "MOD":
			return b == 0 ? null : a % b;
		case "POWER":
			return Math.pow(a, b);
		default:
			return java.math.BigDecimal.valueOf(a).setScale(b.intValue(), java.math.RoundingMode.HALF_UP).doubleValue();
		}
	}

	private LocalDate date(Expr e, Member[] ctx) throws EssException {
		Double d = num(e, ctx);
		if (d == null) {
			throw fail(EVAL, "A date was expected");
		}
		return Instant.ofEpochSecond(d.longValue()).atZone(ZoneOffset.UTC).toLocalDate();
	}

	/** A date format such as mm-dd-yyyy in the JDK's pattern letters. */
	private static String datePattern(String format) {
		return format.replace("mm", "MM").replace("mon", "MMM").replace("month", "MMMM");
	}

	/** A WithAttr comparison of an attribute member (by number when its name is one) with the value. */
	private static boolean attributeTest(String op, Member attr, Object value) {
		try {
			if (op.equalsIgnoreCase("IN")) {
				return test("IN", attr, value);
			}
			Object a = value instanceof Double ? Double.valueOf(attr.getName()) : attr.getName();
			return test(op, a, value instanceof Member m ? m.getName() : value);
		} catch (NumberFormatException | EssException e) {
			return false;
		}
	}

	private void drill(Member[] t, List<Member> targets, boolean recursive, List<Member[]> out) {
		out.add(t);
		for (int i = 0; i < t.length; i++) {
			if (targets.contains(t[i])) {
				for (Member c : t[i].children()) {
					Member[] u = t.clone();
					u[i] = c;
					if (recursive) {
						drill(u, targets, true, out);
					} else {
						out.add(u);
					}
				}
				return;
			}
		}
	}

	/** The tuples from t1 to t2, each dimension running through the members of its generation, the last dimension fastest. */
	private List<Member[]> tupleRange(Member[] t1, Member[] t2) {
		List<List<Member>> peers = new ArrayList<>();
		int[] at = new int[t1.length];
		for (int i = 0; i < t1.length; i++) {
			peers.add(peers(t1[i], false));
			at[i] = peers.get(i).indexOf(t1[i]);
		}
		List<Member[]> out = new ArrayList<>();
		while (true) {
			Member[] t = new Member[at.length];
			for (int i = 0; i < at.length; i++) {
				t[i] = peers.get(i).get(at[i]);
			}
			out.add(t);
			int i = at.length - 1;
			while (i >= 0 && ++at[i] == peers.get(i).size()) {
				at[i--] = 0;
			}
			if (Arrays.equals(t, t2) || i < 0) {
				return out;
			}
		}
	}

	private List<Member> layerMembers(Layer l) {
		List<Member> list = l.dim().members();
		list.removeIf(m -> l.compare(m) != 0);
		return list;
	}

	/** The members of m's generation (or level) in outline order. */
	private List<Member> peers(Member m, boolean level) {
		return layerMembers(new Layer(m.dimension(), level, level ? m.getLevelNumber() : m.generation()));
	}

	/** m or its nearest ancestor at or above the layer. */
	private static Member ancestor(Member m, Layer l) {
		for (Member p = m; p != null; p = p.parent()) {
			if (l.compare(p) <= 0) {
				return p;
			}
		}
		return null;
	}

	/** The member under top at the place m has under its ancestor of top's generation. */
	private static Member cousin(Member m, Member top) {
		List<Integer> path = new ArrayList<>();
		for (Member p = m; p.generation() > top.generation(); p = p.parent()) {
			path.add(0, p.parent().children().indexOf(p));
		}
		Member r = top;
		for (int i : path) {
			if (i < 0 || i >= r.children().size()) {
				return null;
			}
			r = r.children().get(i);
		}
		return r;
	}

	private Layer xtdLayer(String f, Member m) throws EssException {
		String generation = XTD.stream().filter(s -> s.startsWith(f)).findFirst().get().substring(4);
		for (Map.Entry<Integer, String> n : m.dimension().generationNames().entrySet()) {
			if (n.getValue().equalsIgnoreCase(generation)) {
				return new Layer(m.dimension(), false, n.getKey());
			}
		}
		throw fail(EVAL, f + " needs a generation named " + generation + " in " + m.getDimensionName());
	}

	private Dimension time() {
		return m_dims.get(0);
	}

	/** The outline (preorder) position of a member; calculated members come last. */
	private int position(Member m) {
		Map<Member, Integer> order = m_order.computeIfAbsent(m.dimension(), d -> {
			Map<Member, Integer> map = new HashMap<>();
			for (Member o : d.members()) {
				map.put(o, map.size());
			}
			return map;
		});
		return order.getOrDefault(m, Integer.MAX_VALUE);
	}
}

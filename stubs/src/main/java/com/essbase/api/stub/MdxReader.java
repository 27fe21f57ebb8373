// Stand-in for the Essbase server: reads MDX query text (a tokenizer and a recursive-descent reader)
// into a query whose expressions MdxRunner evaluates.
package com.essbase.api.stub;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.essbase.api.base.EssException;

final class MdxReader {
	/** Native codes of the errors: text not read, name not resolved, expression not evaluated. */
	static final int SYNTAX = 1, NAME = 2, EVAL = 3;
	private static final Pattern TOKEN = Pattern.compile(
			"\\s*(?:(\\[(?:[^\\]]|\\]\\])*\\])|(\\d+(?:\\.\\d+)?(?:[eE][-+]?\\d+)?)|\"((?:[^\"]|\"\")*)\"|'((?:[^']|'')*)'"
					+ "|([A-Za-z_#][\\w$#]*)|(<>|<=|>=|[-(){},.+*/=<>])|$)");
	private static final List<String> AXES = List.of("COLUMNS", "ROWS", "PAGES", "CHAPTERS", "SECTIONS");

	/**
	 * An expression. op is "name" (parts: the dotted identifier parts, bracketed ones with their
	 * brackets), "num", "str", "{" (a set), "(" (a tuple or a group), "call" (text: the function
	 * in upper case), "." (text: a suffix such as CHILDREN or a property applied to args[0]),
	 * "case", an arithmetic or comparison operator, AND, OR, NOT or IN.
	 */
	static final class Expr {
		final String op;
		final String text;
		final List<Expr> args;
		final List<String> parts = new ArrayList<>();

		Expr(String op, String text, List<Expr> args) {
			this.op = op;
			this.text = text;
			this.args = args;
		}

		Expr arg(int i) {
			return i < args.size() ? args.get(i) : null;
		}

		/** The upper-case word of a one-part plain name or a string, else null: flags such as ALL, BDESC. */
		String flag() {
			if (op.equals("str")) {
				return text.toUpperCase();
			}
			return op.equals("name") && parts.size() == 1 && !parts.get(0).startsWith("[") ? parts.get(0).toUpperCase() : null;
		}
	}

	/** WITH MEMBER definition. */
	record CalcDef(List<String> parts, Expr expr, int solveOrder) {
	}

	/** One SELECT axis. */
	record Axis(int number, boolean nonEmpty, Expr set, List<List<String>> properties) {
	}

	final Map<String, Expr> m_sets = new LinkedHashMap<>();
	final List<CalcDef> m_members = new ArrayList<>();
	final List<Axis> m_axes = new ArrayList<>();
	List<String> m_from;
	Expr m_where;
	List<List<String>> m_whereProperties = List.of();

	/** Token kinds: b bracketed name, n number, s "string", q 'string', i word, p punctuation, e end. */
	private final List<String[]> m_tokens = new ArrayList<>();
	private int m_pos;

	private MdxReader(String text) throws EssException {
		Matcher m = TOKEN.matcher(text);
		for (int at = 0;; at = m.end()) {
			m.region(at, text.length());
			if (!m.lookingAt()) {
				throw fail(SYNTAX, "Syntax error in MDX at: " + text.substring(at, Math.min(text.length(), at + 40)));
			}
			int g = 1;
			while (g <= 6 && m.group(g) == null) {
				g++;
			}
			if (g > 6) {
				break;
			}
			String t = g == 3 ? m.group(g).replace("\"\"", "\"") : g == 4 ? m.group(g).replace("''", "'") : m.group(g);
			m_tokens.add(new String[] { "bnsqip".substring(g - 1, g), t });
		}
		m_tokens.add(new String[] { "e", "" });
	}

	/**
	 * Exceptions made here report native code SYNTAX, NAME or EVAL (1 to 3), while a plain
	 * EssException in this stub reports 0, and an Essbase server gives its own error numbers.
	 */
	static EssException fail(int code, String message) {
		return new EssException(message) {
			@Override
			public int getNativeCode() {
				return code;
			}
		};
	}

	/** Reads a whole query. */
	static MdxReader query(String text) throws EssException {
		MdxReader r = new MdxReader(text);
		r.readQuery();
		return r;
	}

	/** Reads one expression (the quoted body of a WITH definition). */
	static Expr expression(String text) throws EssException {
		MdxReader r = new MdxReader(text);
		Expr e = r.expr();
		r.expectEnd();
		return e;
	}

	private void readQuery() throws EssException {
		if (accept("WITH")) {
			while (true) {
				if (accept("SET")) {
					List<String> name = nameParts();
					expect("AS");
					m_sets.put(unbracket(name.get(name.size() - 1)).toLowerCase(), body());
				} else if (accept("MEMBER")) {
					List<String> name = nameParts();
					expect("AS");
					Expr body = body();
					int solveOrder = 0;
					if (accept(",")) {
						expect("SOLVE_ORDER");
						expect("=");
						solveOrder = (int) number();
					}
					m_members.add(new CalcDef(name, body, solveOrder));
				} else {
					break;
				}
			}
		}
		expect("SELECT");
		if (!is("FROM") && !is("WHERE") && !is("")) {
			do {
				boolean nonEmpty = accept("NON");
				if (nonEmpty) {
					expect("EMPTY");
				}
				Expr set = expr();
				List<List<String>> props = properties();
				expect("ON");
				int number = AXES.indexOf(peek()[1].toUpperCase());
				if (number >= 0) {
					m_pos++;
				} else {
					boolean axis = accept("AXIS");
					if (axis) {
						expect("(");
					}
					number = (int) number();
					if (axis) {
						expect(")");
					}
				}
				m_axes.add(new Axis(number, nonEmpty, set, props));
			} while (accept(","));
		}
		if (accept("FROM")) {
			m_from = nameParts();
		}
		if (accept("WHERE")) {
			m_where = expr();
			m_whereProperties = properties();
		}
		if (accept("CELL")) {
			expect("PROPERTIES");
			do {
				nameParts();
			} while (accept(","));
		}
		expectEnd();
	}

	private Expr body() throws EssException {
		return peek()[0].equals("q") ? expression(m_tokens.get(m_pos++)[1]) : expr();
	}

	private List<List<String>> properties() throws EssException {
		List<List<String>> props = new ArrayList<>();
		if (accept("DIMENSION")) {
			expect("PROPERTIES");
		} else if (!accept("PROPERTIES")) {
			return props;
		}
		do {
			props.add(nameParts());
		} while (accept(","));
		return props;
	}

	private List<String> nameParts() throws EssException {
		List<String> parts = new ArrayList<>();
		do {
			String[] t = peek();
			if (!t[0].equals("b") && !t[0].equals("i")) {
				throw fail(SYNTAX, "Name expected in MDX at: " + t[1]);
			}
			parts.add(t[1]);
			m_pos++;
		} while (accept("."));
		return parts;
	}

	Expr expr() throws EssException {
		Expr e = and();
		while (is("OR")) {
			e = new Expr(take(), null, List.of(e, and()));
		}
		return e;
	}

	private Expr and() throws EssException {
		Expr e = not();
		while (is("AND")) {
			e = new Expr(take(), null, List.of(e, not()));
		}
		return e;
	}

	private Expr not() throws EssException {
		return accept("NOT") ? new Expr("NOT", null, List.of(not())) : compare();
	}

	private Expr compare() throws EssException {
		Expr e = sum();
		if (Arrays.asList("=", "<>", "<", ">", "<=", ">=").contains(peek()[1]) || is("IN")) {
			e = new Expr(take(), null, List.of(e, sum()));
		}
		return e;
	}

	private Expr sum() throws EssException {
		Expr e = product();
		while (peek()[1].equals("+") || peek()[1].equals("-")) {
			e = new Expr(take(), null, List.of(e, product()));
		}
		return e;
	}

	private Expr product() throws EssException {
		Expr e = unary();
		while (peek()[1].equals("*") || peek()[1].equals("/")) {
			e = new Expr(take(), null, List.of(e, unary()));
		}
		return e;
	}

	private Expr unary() throws EssException {
		if (accept("-")) {
			return new Expr("neg", null, List.of(unary()));
		}
		accept("+");
		Expr e = primary();
		while (accept(".")) {
			String[] t = peek();
			if (!t[0].equals("b") && !t[0].equals("i")) {
				throw fail(SYNTAX, "Name expected after '.' in MDX at: " + t[1]);
			}
			m_pos++;
			if (t[0].equals("i") && accept("(")) {
				List<Expr> args = new ArrayList<>(List.of(e));
				args.addAll(arguments());
				e = new Expr("call", t[1].toUpperCase(), args);
			} else if (e.op.equals("name")) {
				e.parts.add(t[1]);
			} else {
				e = new Expr(".", t[1], List.of(e));
			}
		}
		return e;
	}

	private Expr primary() throws EssException {
		String[] t = m_tokens.get(m_pos++);
		switch (t[0]) {
		case "n":
			return new Expr("num", t[1], List.of());
		case "s":
			return new Expr("str", t[1], List.of());
		case "p":
			if (t[1].equals("(") || t[1].equals("{")) {
				String close = t[1].equals("(") ? ")" : "}";
				List<Expr> items = new ArrayList<>();
				if (!accept(close)) {
					do {
						items.add(expr());
					} while (accept(","));
					expect(close);
				}
				return new Expr(t[1], null, items);
			}
			break;
		case "i":
			if (t[1].equalsIgnoreCase("CASE")) {
				return caseExpr();
			}
			if (accept("(")) {
				return new Expr("call", t[1].toUpperCase(), arguments());
			}
			// fall through: a plain name
		case "b":
			Expr e = new Expr("name", null, List.of());
			e.parts.add(t[1]);
			return e;
		default:
		}
		throw fail(SYNTAX, "Unexpected '" + t[1] + "' in MDX");
	}

	private List<Expr> arguments() throws EssException {
		List<Expr> args = new ArrayList<>();
		if (!accept(")")) {
			do {
				args.add(expr());
			} while (accept(","));
			expect(")");
		}
		return args;
	}

	/** CASE [operand] WHEN a THEN b ... [ELSE c] END: args are operand, pairs, else (null when absent). */
	private Expr caseExpr() throws EssException {
		List<Expr> args = new ArrayList<>();
		args.add(is("WHEN") ? null : expr());
		while (accept("WHEN")) {
			args.add(expr());
			expect("THEN");
			args.add(expr());
		}
		args.add(accept("ELSE") ? expr() : null);
		expect("END");
		return new Expr("case", null, args);
	}

	private String[] peek() {
		return m_tokens.get(m_pos);
	}

	private boolean is(String word) {
		String[] t = peek();
		return word.isEmpty() ? t[0].equals("e") : !t[0].equals("b") && !t[0].equals("q") && !t[0].equals("s") && t[1].equalsIgnoreCase(word);
	}

	private boolean accept(String word) {
		if (is(word)) {
			m_pos++;
			return true;
		}
		return false;
	}

	/** The current token's text in upper case; moves past it. */
	private String take() {
		return m_tokens.get(m_pos++)[1].toUpperCase();
	}

	private void expect(String word) throws EssException {
		if (!accept(word)) {
			throw fail(SYNTAX, "Expected " + word + " in MDX at: " + peek()[1]);
		}
	}

	private double number() throws EssException {
		if (!peek()[0].equals("n")) {
			throw fail(SYNTAX, "Number expected in MDX at: " + peek()[1]);
		}
		return Double.parseDouble(take());
	}

	private void expectEnd() throws EssException {
		if (!is("")) {
			throw fail(SYNTAX, "Unexpected '" + peek()[1] + "' in MDX");
		}
	}

	/** The text of a name part: brackets removed, "]]" read as "]". */
	static String unbracket(String part) {
		return part.startsWith("[") ? part.substring(1, part.length() - 1).replace("]]", "]") : part;
	}
}

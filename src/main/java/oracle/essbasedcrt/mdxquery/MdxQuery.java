/*
 * Builds MDX query text by replacing %name% placeholders in a template with either parameter
 * defaults or supplied data. A query can be made from a ready Signature, or from bind-variable
 * definitions, which yield both a signature and DataParameters holding each user value. A
 * deprecated constructor also parses a textual description by regex. Substitution scans the
 * template for placeholders and asks the chosen parameter collection for each value, so every
 * placeholder must be declared.
 */
package oracle.essbasedcrt.mdxquery;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.essbasedcrt.adapter.BindVariableDef;

public class MdxQuery {
	private Signature signature;
	private String template;
	private DataParameters dataParameters;
	
	/**
	 * Placeholders are letters, digits, underscores or spaces between percent signs, e.g.
	 * %measure%. None of these characters has a special meaning in a regex, which substituteParams
	 * relies on.
	 */
	private static Pattern substitutePattern = Pattern.compile("%[a-zA-Z_ 0-9]+%");
	
	private static Pattern signaturePattern = Pattern.compile("signature\\s*\\((.+)\\)\\s*template");
	private static Pattern templatePattern = Pattern.compile("template\\s*\\((.+)\\)\\s*\\}");
	/**
	 * Group 1 is the lowercase MdxType name, group 2 is the placeholder, and group 4 is the text
	 * after "with default", e.g. "integer %n% with default 5".
	 */
	private static Pattern paramPattern = Pattern.compile("\\s*([a-z]+)\\s+(%[a-zA-Z_ 0-9]+%)\\s+(with default\\s+(.+))?");
		
	/**
	 * Demonstrates both substitution modes on a sample query with one member parameter and one
	 * integer parameter.
	 */
	public static void main(String[] args) {
		String template = "select {%measure%} on columns, {BottomPercent(Product.Members, %percent%, %measure%)} on rows from Sample.Basic";
	
		BindVariableDef measureDef = new BindVariableDef("measure", "Member", "[Sales]");
		measureDef.setUserValue("Gogs");
		
		BindVariableDef percentDef = new BindVariableDef("percent", "Integer", "50");
		percentDef.setUserValue(1);
		
		Map<String, BindVariableDef> defs = new HashMap<String, BindVariableDef>();
		defs.put(measureDef.getName(), measureDef);
		defs.put(percentDef.getName(), percentDef);
		MdxQuery mdxQuery = new MdxQuery(defs, template);
		
		System.out.println("Query substituted with default values: " + mdxQuery.substituteWithDefaultVals());
		System.out.println("Query substituted with data: " + mdxQuery.substituteWithData());
	}
	
	public MdxQuery(Signature signature, String template) {
		//A null signature is replaced by an empty one
		this.signature = (signature == null)?new Signature():signature;
		this.template = template;
	}
	
	/**
	 * Makes two passes over defs. The first declares every placeholder with its mapped type and
	 * default, and the second converts each user value. The signature must be complete before
	 * DataParameters is built, since its add methods look types up there.
	 */
	public MdxQuery(Map<String, BindVariableDef> defs, String template) {
		this.template = template;
		signature = new Signature();
		MdxType mdxType = null;
		
		for (BindVariableDef def : defs.values()) {
			if(def.getType().equals("String")) {
				mdxType = MdxType.string;
			} else if (def.getType().equals("Integer")) {
				mdxType = MdxType.integer;
			} else if (def.getType().equals("Double")) {
				mdxType = MdxType.number;
			} else if (def.getType().equals("Member")) {
				mdxType = MdxType.member;
			} else if (def.getType().equals("Set")) {
				mdxType = MdxType.set;
			} else if (def.getType().equals("RelationalSet")) {
				mdxType = MdxType.runtimeset;
			} else {
				throw new MdxQueryException("Can't determine type of parameter " + def.getName());
			}
			
			// Names are stored wrapped in percent signs so that they equal the placeholders as
			// found in the template.
			signature.add("%" + def.getName() + "%", mdxType, def.getDefaultValue());
		}
		
		//Initializing dataParameters with the user values from defs
		dataParameters = new DataParameters(this);
		for (BindVariableDef def : defs.values()) {
			String fullName = "%" + def.getName() + "%";
			Object userValue = def.getUserValue();
			
			// This check stands outside the else-if chain below; a String definition matches none
			// of those branches, so it is handled only once.
			if (def.getType().equals("String")) {
				if (userValue instanceof String)
					dataParameters.add(fullName, (String)userValue);
				else 
					throw new MdxQueryException("Can not set data for parameter " + def.getName());
			}
			
			if (def.getType().equals("Integer")) {
				// Numbers are passed on as text; DataParameter then parses them and rejects
				// non-numeric strings.
				if (userValue instanceof Integer || userValue instanceof String)
					dataParameters.add(fullName, "" + userValue);
				else 
					throw new MdxQueryException("Can not set data for parameter " + def.getName());
			} else if (def.getType().equals("Double")) {
				if (userValue instanceof Double || userValue instanceof String)
					dataParameters.add(fullName, "" + userValue);
				else 
					throw new MdxQueryException("Can not set data for parameter " + def.getName());
			} else if (def.getType().equals("Member")) {
				if (userValue instanceof String)
					dataParameters.add(fullName, (String)userValue);
				else 
					throw new MdxQueryException("Can not set data for parameter " + def.getName());
			//TODO: verify a proper format of a set is passed here
			} else if (def.getType().equals("Set") || def.getType().equals("RelationalSet")) {
				// Each element becomes a one-member tuple. {"A","B"} gives "{([A]),([B])}" for
				// Set, or members wrapped in strToMbr for RelationalSet.
				if (userValue instanceof String[]) {
					List<String[]> value = new ArrayList<String[]>();
					for (String elem : (String[])userValue) {
						String array[] = {elem};
						value.add(array);
					}
					dataParameters.add(fullName, value);
				} else if (userValue instanceof String) {
					List<String[]> value = new ArrayList<String[]>();
					String array[] = {(String)userValue};
					value.add(array);
					dataParameters.add(fullName, value);
				} else 
					throw new MdxQueryException("Can not set data for parameter " + def.getName());
			}
			
		}
	}
	
	/**
	 * Parses a description such as "{ signature ( integer %n% with default 5 ) template ( select
	 * ... ) }". Without a signature section the signature stays empty, while a missing template
	 * throws.
	 */
	@Deprecated
	public MdxQuery (String description) {
		
		Signature querySignature = new Signature();
		String queryTemplate;
		String params[];
		String signatureStr, dataType, name, value;
		MdxType mdxType;
		
		Matcher m = signaturePattern.matcher(description);
		if (m.find()) {
			signatureStr = m.group(1);
			params = signatureStr.split(",");
			
			for (String param : params) {
				m = paramPattern.matcher(param);
				if (m.find()) {
					dataType = m.group(1);
					// valueOf throws IllegalArgumentException, not MdxQueryException, for a type
					// word that names no constant.
					mdxType = MdxType.valueOf(dataType);

					name = m.group(2);
					
					value = m.group(4);
					
					if (value != null) {
						querySignature.add(name, mdxType, value);
					} else
						querySignature.add(name, mdxType);
				} else
					throw new MdxQueryException("Incorrect parameter definition: " + param);
			}
		}
		
		m = templatePattern.matcher(description);
		if (m.find())
			queryTemplate = m.group(1);
		else
			throw new MdxQueryException("Can't determine query template");
		
		this.signature = querySignature;
		this.template = queryTemplate;
	
	}


	/**
	 * The matcher walks the unchanged template while queryStr is edited, so each found placeholder
	 * replaces the first remaining copy of itself and repeats are handled in order.
	 * quoteReplacement keeps any $ or backslash in a value literal. An undeclared placeholder
	 * throws from getValue.
	 */
	private String substituteParams(MdxParameters parameters) {
		String queryStr = this.template;
		
		Matcher m = substitutePattern.matcher(queryStr);
		while (m.find()) {
			String param = m.group();
			String value = parameters.getValue(param);
			queryStr = queryStr.replaceFirst(param, Matcher.quoteReplacement(value));
		}
	
		return queryStr;
	}
	
	public String substituteWithData () {
		// Only the bind-variable constructor fills dataParameters.
		if (dataParameters == null) {
			throw new MdxQueryException("Data are not set for query: " + this.template);
		}
		return substituteParams(this.dataParameters);
	}

	public String substituteWithDefaultVals () {
		if (signature == null) {
			throw new MdxQueryException("Signature is not set for query: " + this.template);
		}
		return substituteParams(this.signature);
	}

	public Signature getSignature() {
		return signature;
	}

	public String getTemplate() {
		return template;
	}
}

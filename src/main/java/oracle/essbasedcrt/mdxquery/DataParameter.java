/*
 * Converts a caller-supplied value for one query parameter into the MDX text that replaces its
 * placeholder. The constructor used depends on the value's shape: a single string, a string array
 * for tuples, or a list of arrays for sets. The MdxType then picks the conversion. Sets are built
 * from tuples and tuples from members, so the private helpers call downward, and the runtime
 * variants wrap members in strToMbr(...). An unsupported type for the chosen constructor, or a
 * number that fails to parse, raises MdxQueryException.
 */
package oracle.essbasedcrt.mdxquery;

import java.util.List;

public class DataParameter extends MdxParameter {

	public DataParameter(String paramName, MdxType paramMdxType, String paramValue) {
		name = paramName;
		mdxType = paramMdxType;
		
		switch (paramMdxType) {
		case dimension:
		case generation:
		case level:
		case member:
			value = toMemberString(paramValue, false);
			break;
		case runtimemember:
			value = toMemberString(paramValue, true);
			break;
		case tuple:
			// A single string becomes a one-member tuple, e.g. "Market\nEast" gives
			// "([Market].[East])".
			value = "(" + toMemberString(paramValue, false) + ")";
			break;
		case integer:
			try {
				//Checking that value can be converted to number without exception
				Integer.parseInt(paramValue);
				// Keeps the original text rather than the parsed int, so "007" stays "007"; text
				// outside int range has already been rejected by the parse.
				this.value = paramValue;
			} catch (NumberFormatException e) {
				throw new MdxQueryException("Can not convert value " + paramValue + " of parameter " + paramName + " to integer");
			}
			break;
		case number:
			// Stores Double's canonical text, so "5" becomes "5.0" and "1e3" becomes "1000.0".
			try {
				//Checking that value can be converted to number without exception
				this.value = new Double(Double.parseDouble(paramValue)).toString();
			} catch (NumberFormatException e) {
				throw new MdxQueryException("Can not convert value " + paramValue + " of parameter " + paramName + " to double");
			}
			break;
		case string:
			this.value = paramValue;
			break;
		default:
			throw new MdxQueryException("Incorrect value " + paramValue + " or type " + paramMdxType + " of parameter " + paramName);
		}
			
	}
	
	public DataParameter(String paramName, MdxType paramMdxType, String[] paramValue) {
		name = paramName;
		mdxType = paramMdxType;
		
		switch (paramMdxType) {
		case tuple:
			value = toTupleString (paramValue, false);
			break;
		case runtimetuple:
			value = toTupleString (paramValue, true);
			break;
		default:
			throw new MdxQueryException("Incorrect value or type " + paramMdxType + " of parameter " + paramName);
		}
		
	}

	public DataParameter(String paramName, MdxType paramMdxType, List<String[]> paramValue) {
		name = paramName;
		mdxType = paramMdxType;
		
		switch (paramMdxType) {
			case set:
				value = toSetString(paramValue, false);
				break;
			case runtimeset:
				value = toSetString(paramValue, true);
				break;
			default:
				throw new MdxQueryException("Incorrect value or type " + paramMdxType + " of parameter " + paramName);
		}
		
	}

	/**
	 * Each newline-separated part becomes one bracketed name, and the names are joined by dots.
	 * "Market\nEast" gives "[Market].[East]", or strToMbr("[Market].[East]") when isRuntime is
	 * set. A value with no newline is bracketed only when not runtime, so runtime "Sales" gives
	 * strToMbr("Sales").
	 */
	private String toMemberString(String paramValue, boolean isRuntime) {
		String[] splittedVal = paramValue.split("\n");
		String retval;
		
		if (splittedVal.length == 1) {
			if (isRuntime) {
				return "strToMbr(" + "\"" + paramValue + "\"" + ")";
			} else {
				return "[" + paramValue + "]";
			}
		} else if (splittedVal.length > 1) {
			retval = "[" + splittedVal[0] + "]";
			for (int i=1; i<splittedVal.length; i++) {
				retval += ".[" + splittedVal[i] + "]";
			}
			if (isRuntime) {
				return "strToMbr(" + "\"" + retval + "\"" + ")";
			} else {
				return retval;
			}
		} else {
			// This branch is reached only when the value consists solely of newlines, because
			// String.split drops trailing empty parts and then returns an empty array.
			return "[]";	
		}
	}

	private String toTupleString (String[] paramValue, boolean isRuntime) {
		String temp;
		
		// An empty array still yields a complete tuple holding one empty member.
		if (paramValue.length == 0) {
			return "([])";
		}
		
		temp = "(" + toMemberString (paramValue[0], isRuntime);
		for(int i = 1; i < paramValue.length; i++) {
			temp = temp + "," + toMemberString (paramValue[i], isRuntime);
		}
		temp += ")";
		return temp;
	}
	
	private String toSetString (List<String[]> paramValue, boolean isRuntime) {
		String temp;
		
		if (paramValue.size() == 0) {
			return "{([])}";
		}
		
		// Each array becomes one tuple, e.g. [["A"],["B","C"]] gives "{([A]),([B],[C])}".
		temp = "{" + toTupleString(paramValue.get(0), isRuntime);
		for(int i = 1; i < paramValue.size(); i++) {
			temp = temp + "," + toTupleString (paramValue.get(i), isRuntime);
		}
		temp += "}";
		return temp;
	}

	@Override
	public String getValue() {
		return value;
	}

}

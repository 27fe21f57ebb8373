/*
 * A declared parameter whose value is its default text, or its type's placeholder when the default
 * is null.
 */
package oracle.essbasedcrt.mdxquery;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SignatureParameter extends MdxParameter {

	private Pattern substitutePattern = Pattern.compile("\\[([^\\[]+)\\]");

	public SignatureParameter(String paramName, MdxType paramMdxType, String paramDefaultVal) {
		name = paramName;
		mdxType = paramMdxType;
		value = (paramDefaultVal == null) ? paramMdxType.dummyValue() : paramDefaultVal;
	}

	//Set default value to mdxType.dummyValue() 
	public SignatureParameter(String paramName, MdxType paramMdxType) {
		name = paramName;
		mdxType = paramMdxType;
		value = paramMdxType.dummyValue();
	}

	
	/**
	 * For runtime kinds, every read rewrites each bracketed name into a strToMbr call. For
	 * example, "[Market].[East]" becomes strToMbr("Market").strToMbr("East"), and each
	 * intermediate result is printed. A placeholder such as "{}" has no brackets and passes
	 * through unchanged.
	 */
	public String getValue() {
		switch (mdxType) {
			case runtimemember:
			case runtimetuple: 
			case runtimeset:
				String valueStr = value;
				Matcher m = substitutePattern.matcher(valueStr);
				while (m.find()) {
					String inside = m.group(1);
					valueStr = valueStr.replaceFirst(Pattern.quote("[" + inside + "]"), Matcher.quoteReplacement("strToMbr(" + "\"" + inside + "\"" + ")"));
System.out.println("ValueStr: " + valueStr);
				}
				return valueStr;
			default:
				return value;
		}
	}

}

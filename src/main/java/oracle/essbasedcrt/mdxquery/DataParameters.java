/*
 * Holds the actual values for a query's parameters. Each value is typed by looking its name up in
 * the query's signature. When a name was never given a value, lookup falls back to the signature's
 * default.
 */
package oracle.essbasedcrt.mdxquery;

import java.util.List;

public class DataParameters extends MdxParameters {
	private Signature signature;

	public DataParameters(MdxQuery query) {
		signature = query.getSignature();
	}

	public void add(String paramName, String paramValue) {
		// Throws MdxQueryException if the name is not declared in the signature, before any value
		// is converted.
		MdxType mdxType = signature.getMdxType(paramName);
		paramSet.add(new DataParameter(paramName, mdxType, paramValue));
	}
	
	public void add(String paramName, String[] paramValue) {
		MdxType mdxType = signature.getMdxType(paramName);
		paramSet.add(new DataParameter(paramName, mdxType, paramValue));
	}
	
	public void add(String paramName, List<String[]> paramValue) {
		MdxType mdxType = signature.getMdxType(paramName);
		paramSet.add(new DataParameter(paramName, mdxType, paramValue));
	}
	
	public MdxParameter get(String paramName) {
		for (MdxParameter param : paramSet) {
			if (param.getName().equals(paramName))
				return param;
		}
		return signature.get(paramName);
	}
}

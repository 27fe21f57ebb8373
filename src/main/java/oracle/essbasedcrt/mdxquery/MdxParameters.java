/*
 * A named collection of query parameters that resolves a placeholder name to its parameter, type
 * or substitution text by linear search.
 */
package oracle.essbasedcrt.mdxquery;

import java.util.HashSet;
import java.util.Set;

public class MdxParameters {
	
	protected Set<MdxParameter> paramSet;
	
	public MdxParameter get(String paramName) {
		for (MdxParameter param : paramSet) {
			if (param.getName().equals(paramName))
				return param;
		}
		// Every lookup helper goes through here, so an unknown name raises an exception instead of
		// returning null.
		throw new MdxQueryException("Parameter " + paramName + " is not defined in query signature");
	}
	
	public String getValue(String paramName) {
		return get(paramName).getValue();
	}
	
	public MdxType getMdxType(String paramName) {
		return get(paramName).getMdxType();
	}

	public MdxParameters() {
		super();
		paramSet = new HashSet<MdxParameter>();
	}
}

/*
 * The declared parameters of a query, each with a type and a default value that falls back to the
 * type's placeholder when none is given.
 */
package oracle.essbasedcrt.mdxquery;

public class Signature extends MdxParameters {
	public void add (SignatureParameter param) {
		paramSet.add(param);
	}

	public void add (String paramName, MdxType paramMdxType, String paramDefaultVal) {
		paramSet.add(new SignatureParameter(paramName, paramMdxType, paramDefaultVal));
	}
	
	public void add (String paramName, MdxType paramMdxType) {
		paramSet.add(new SignatureParameter(paramName, paramMdxType));
	}
}

/*
 * Shared state for a named, typed query parameter; subclasses decide how its value text is
 * produced.
 */
package oracle.essbasedcrt.mdxquery;

public abstract class MdxParameter {
	protected String name;
	protected MdxType mdxType;
	protected String value;

	public String getName() {
		return name;
	}

	public MdxType getMdxType() {
		return mdxType;
	}
	
	public abstract String getValue();
}

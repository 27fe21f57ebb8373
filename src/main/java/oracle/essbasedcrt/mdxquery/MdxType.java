/*
 * Parameter kinds a query can declare. Each kind carries a placeholder MDX expression of that
 * kind, which serves as the signature value when no default is given.
 */
package oracle.essbasedcrt.mdxquery;

public enum MdxType { 
	set ("{}"),
	runtimeset ("{}"), 
	tuple ("{}.item(0)"), 
	runtimetuple ("{}.item(0)"), 
	member ("{}.item(0).item(0)"), 
	runtimemember ("{}.item(0).item(0)"), 
	dimension ("{}.item(0).item(0).dimension"), 
	generation ("{}.item(0).item(0).generation"), 
	level ("{}.item(0).item(0).level"), 
	integer ("1"), 
	number ("1.0"), 
	string ("\"\"");
	
	private final String dummyValue;
	
	private MdxType (String dummyValue) {
		this.dummyValue = dummyValue;
	}
	
	public String dummyValue() {
		return dummyValue;
	}
}

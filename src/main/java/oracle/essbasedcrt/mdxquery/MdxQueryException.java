/*
 * Unchecked exception for parameter, signature and template errors raised while building queries.
 */
package oracle.essbasedcrt.mdxquery;

public class MdxQueryException extends RuntimeException {
	private static final long serialVersionUID = -3417828159679056232L;
	
	public MdxQueryException () {
		super (); 
	}
	public MdxQueryException (String msg) {
		super (msg);
	}
}

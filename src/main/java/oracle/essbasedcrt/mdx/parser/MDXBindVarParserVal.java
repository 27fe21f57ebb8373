package oracle.essbasedcrt.mdx.parser;

/**
 * The token value MDXBindVarParserHelp hands to MDXBindVarParser.
 */
public class MDXBindVarParserVal extends MDXParserVal {

	/**
	 * Both constructors only forward to MDXParserVal; this type adds no state.
	 */
	public MDXBindVarParserVal(String value) {
		super(value);
	}

	public MDXBindVarParserVal(Object value) {
		super(value);
	}
}

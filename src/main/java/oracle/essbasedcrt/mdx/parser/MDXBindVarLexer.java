package oracle.essbasedcrt.mdx.parser;

import java.io.Reader;

/**
 * The MDX lexer of MDXBindVarParser: names resolve through MDXBindVarParserHelp.
 */
class MDXBindVarLexer extends MDXLexer {

	MDXBindVarLexer(Reader in, MDXBindVarParser parser) {
		super(in, parser);
	}

	MDXBindVarParser getParser() {
		// This cast holds because the only constructor takes an MDXBindVarParser and passes it up.
		return (MDXBindVarParser) super.getParser();
	}

	/**
	 * Replaces the base resolution so identifier lists go through the bind-variable helper.
	 */
	short resolve() {
		return MDXBindVarParserHelp.resolveIDList(this);
	}
}

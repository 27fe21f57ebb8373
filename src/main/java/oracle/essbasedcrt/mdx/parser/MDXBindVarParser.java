package oracle.essbasedcrt.mdx.parser;

import com.essbase.api.datasource.IEssCube;

import java.io.Reader;

/**
 * The MDX parser whose lexer resolves names through MDXBindVarParserHelp.
 */
public class MDXBindVarParser extends MDXParser {

	public MDXBindVarParser(IEssCube cube, Reader in) {
		super(cube, in);
	}

	MDXLexer newLexer(Reader in) {
		// Each lexer is given this parser, which is what lets MDXBindVarLexer.getParser cast back
		// to it.
		return new MDXBindVarLexer(in, this);
	}
}

package oracle.essbasedcrt.mdx;

/**
 * Layer Term.It can be LayerFunction or LayerLiteral.
 */
public interface LayerTerm extends BaseTerm {

	/**
     * based on current LayerTerm to retrieve the LayerTermType.
     * @return LayerTermType
     */
    int getLayerTermType();
}

package oracle.essbasedcrt.mdx;

/**
 * LayerFunctionTerm that issubclass of LayerTerm.
 */
public interface LayerFunctionTerm extends LayerTerm {

	/**
     * based on current LayerFunction to retrieve the LayerFunctionType.
     * @return LayerFunctionType
     */
    int getLayerFunctionType();
}

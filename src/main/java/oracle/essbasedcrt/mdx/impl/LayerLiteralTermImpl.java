/*
 * Holds a layer name as a leaf term and renders it verbatim as MDX text, with fixed type codes
 * from ETermType and ELayerTermType identifying it.
 */
package oracle.essbasedcrt.mdx.impl;

import oracle.essbasedcrt.mdx.ELayerTermType;
import oracle.essbasedcrt.mdx.ETermType;
import oracle.essbasedcrt.mdx.LayerTerm;

public class LayerLiteralTermImpl
    extends BaseTermImpl
    implements LayerTerm
{
    public String getLayerName()
    {
        return m_sLayerName;
    }

    public void setLayerName(String input)
    {
        m_sLayerName = input;
    }

    /**
     * Emits the stored name unchanged; if setLayerName was never called, StringBuffer.append
     * writes the text "null".
     */
    public StringBuffer toMDX()
    {
        StringBuffer sb = new StringBuffer();

        sb.append(m_sLayerName);

        return sb;
    }

    public int getTermType()
    {
        return ETermType.LAYERLITERALTERMIMPL;
    }

    public int getLayerTermType()
    {
        return ELayerTermType.LAYERLITERALTERMIMPL;
    }

    private String m_sLayerName = null;
}

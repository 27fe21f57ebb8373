// Stand-in for the BI data-access interface of the ADF host: only the members this project calls.
package oracle.dss.util;

/** A cube result as edges of layered members and a grid of cells, as a cube view reads it. */
public interface DataAccess {
    int getEdgeExtent(int edge) throws EdgeOutOfRangeException;

    int getEdgeCount();

    int getLayerCount(int edge) throws EdgeOutOfRangeException;

    Object getLayerMetadata(int edge, int layer, String objType)
            throws EdgeOutOfRangeException, LayerOutOfRangeException;

    int getMemberExtent(int edge, int layer, int slice)
            throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException;

    int getMemberStartSlice(int edge, int layer, int slice)
            throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException;

    Object getMemberMetadata(int edge, int layer, int slice, String objType)
            throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException;
}

// Stand-in for the BI data-access interface of the ADF host: only the members this project implements.
package oracle.dss.util;

import java.util.List;
import java.util.Vector;

/** A cube result as edges of layered members and a grid of cells, as a cube view reads it. */
public interface DataAccess {
    int getEdgeExtent(int edge) throws EdgeOutOfRangeException;

    int getEdgeCount();

    Object getValue(int row, int col, String objType)
            throws RowOutOfRangeException, ColumnOutOfRangeException;

    boolean setValue(Object data, int row, int col, String objType)
            throws RowOutOfRangeException, ColumnOutOfRangeException;

    Object getSliceLabel(int edge, int slice, String objType)
            throws EdgeOutOfRangeException, SliceOutOfRangeException;

    int getEdgeCurrentSlice(int edge) throws EdgeOutOfRangeException;

    int[] getEdgeCurrentHPos(int edge) throws EdgeOutOfRangeException;

    int getLayerCount(int edge) throws EdgeOutOfRangeException;

    int getSliceMemberCount(int edge, int slice) throws EdgeOutOfRangeException, SliceOutOfRangeException;

    int getMemberDepth(int edge, int layer, int slice)
            throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException;

    int getMemberStartLayer(int edge, int layer, int slice)
            throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException;

    int getMemberLogicalLayer(int edge, int layer, int slice)
            throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException;

    Object getLayerMetadata(int edge, int layer, String objType)
            throws EdgeOutOfRangeException, LayerOutOfRangeException;

    int getMemberExtent(int edge, int layer, int slice)
            throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException;

    int getMemberStartSlice(int edge, int layer, int slice)
            throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException;

    Object getMemberMetadata(int edge, int layer, int slice, String objType)
            throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException;

    int getMemberSiblingCount(int edge, int[] hPos, int memberLayer)
            throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException;

    Object getMemberMetadata(int edge, int[] hPos, int memberLayer, int hIndex, String objType)
            throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException;

    int[] getMemberHPos(int edge, int layer, int slice)
            throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException;

    int[] getFirstHPos(int edge) throws EdgeOutOfRangeException;

    int[] getLastHPos(int edge) throws EdgeOutOfRangeException;

    int[] getPrevHPos(int edge, int[] hPos)
            throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException;

    int[] getNextHPos(int edge, int[] hPos)
            throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException;

    int[] getSlicesFromQDR(QDRInterface qdr, int[] startSlices, int[] endSlices);

    int findMember(int edge, int[] hPos, int memberLayer, String objType, String direction, int flags)
            throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException;

    int[] findMembers(int edge, int[] hPos, int memberLayer, String objType, String searchString, int flags)
            throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException;

    boolean isFetched(int[] slicesFinder, int[] slices, int flags) throws SliceOutOfRangeException;

    boolean forceFetch(int[] slicesFinder, int[] slices, int flags) throws SliceOutOfRangeException;

    boolean isMemberExtentComplete(int edge, int layer, int slice)
            throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException;

    void release();

    void startGroupEdit();

    void endGroupEdit();

    boolean undoEdit();

    boolean redoEdit();

    boolean submitChanges();

    boolean dropChanges();

    void setAutoSubmit(boolean val);

    boolean isAutoSubmit();

    Vector getQDRoverrideCollection();

    QDR getValueQDR(int row, int column, int flags) throws RowOutOfRangeException, ColumnOutOfRangeException;

    QDR getSliceQDR(int edge, int slice, int flags) throws EdgeOutOfRangeException, SliceOutOfRangeException;

    QDR getMemberQDR(int edge, int layer, int slice, int flags)
            throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException;

    QDR getMemberQDR(int edge, int[] hPos, int memberLayer, int flags)
            throws EdgeOutOfRangeException, LayerOutOfRangeException, SliceOutOfRangeException;

    QDR getLayerQDR(int edge, int layer, int flags) throws EdgeOutOfRangeException, LayerOutOfRangeException;

    int getSliceOutlineLayer(int edge, int slice) throws EdgeOutOfRangeException, SliceOutOfRangeException;

    boolean getEdgeSymmetric(int edge);

    List getUniqueMemberMetadata(int edge, int layer, String[] types, int start, int count)
            throws EdgeOutOfRangeException, LayerOutOfRangeException;

    List getUniqueMemberMetadata(String layerName, String[] types, int start, int count)
            throws LayerOutOfRangeException, SliceOutOfRangeException;

    List getCorrespondingMemberMetadata(int edge, int layer, String[] values, String[] types, boolean inDataAccess)
            throws EdgeOutOfRangeException, LayerOutOfRangeException;

    List getCorrespondingMemberMetadata(String layerName, String[] values, String[] types, boolean inDataAccess)
            throws LayerOutOfRangeException;

    boolean allSlicesFetched(int edge) throws EdgeOutOfRangeException;
}

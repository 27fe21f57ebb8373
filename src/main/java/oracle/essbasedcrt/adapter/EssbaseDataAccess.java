/*
 * Adapts an Essbase query result to the DataAccess interface read by a data grid. Edge counts and
 * extents, layer counts and key names, and member extents, start slices and metadata all come from
 * the query executor of the definition given to the constructor, which is fetched anew on every
 * call. Each slice is modeled as holding one member per layer, and each member spans a single
 * layer, so a member's layer and logical layer coincide. The remaining members return fixed
 * constants or null without consulting the executor.
 */
package oracle.essbasedcrt.adapter;

import java.util.List;
import java.util.Vector;

import oracle.dss.util.ColumnOutOfRangeException;
import oracle.dss.util.DataAccess;
import oracle.dss.util.EdgeOutOfRangeException;
import oracle.dss.util.LayerOutOfRangeException;
import oracle.dss.util.QDR;
import oracle.dss.util.QDRInterface;
import oracle.dss.util.RowOutOfRangeException;
import oracle.dss.util.SliceOutOfRangeException;

/**
 * This class implements the DataAccess interface that the Data Grid will use 
 * to interact with the Essbase database. Edge, layer and member information
 * is delegated to the Essbase query executor of the definition.
 */
public class EssbaseDataAccess implements DataAccess
{
  /**
   * Definition that owns the Essbase query executor. Every delegating method asks it for the
   * executor on each call instead of keeping a copy, so it must be non-null and able to supply an
   * executor before any of those methods run.
   */
  private EssbaseDCDefinition m_structDef;

  public EssbaseDataAccess(EssbaseDCDefinition input)
  {
    m_structDef = input;
  }

  /**
   * Number of slices along the given edge, passed straight through from the executor with no range
   * check here.
   */
  public int getEdgeExtent(int edge) throws EdgeOutOfRangeException {
    int retval = m_structDef.getEssbaseQueryExecutor().getEdgeExtent(edge);
    return retval;
  }

  public int getEdgeCount() {
    int retval = m_structDef.getEssbaseQueryExecutor().getEdgeCnt();
    return retval;
  }

  public Object getValue(int row, int col, String objType)
                  throws RowOutOfRangeException, ColumnOutOfRangeException {
    Object retval = null;
    return retval;
  }

  public boolean setValue(Object data, int row, int col, String objType)
                  throws RowOutOfRangeException, ColumnOutOfRangeException {
    return false;
  }

  public Object getSliceLabel(int edge, int slice, String objType) throws
                  EdgeOutOfRangeException,
                  SliceOutOfRangeException {
    return null;
  }

  public int getEdgeCurrentSlice(int edge) throws EdgeOutOfRangeException {
    return 0;
  }

  public int[] getEdgeCurrentHPos(int edge) throws EdgeOutOfRangeException {
    return null;
  }

  /**
   * Layer count of an edge comes from the executor, and getSliceMemberCount reuses it.
   */
  public int getLayerCount(int edge) throws EdgeOutOfRangeException {
    int retval = m_structDef.getEssbaseQueryExecutor().getEdgeLayerCnt(edge);
    return retval;
  }

  public int getSliceMemberCount(int edge,
                                 int slice) throws EdgeOutOfRangeException,
                  SliceOutOfRangeException {
    // Every slice is treated as having one member in each layer, so a slice's member count equals
    // the edge's layer count, e.g. an edge with 3 layers reports 3 members for any slice.
    int retval = getLayerCount(edge);
    return retval;
  }

  public int getMemberDepth(int edge, int layer,
                            int slice) throws EdgeOutOfRangeException,
                  LayerOutOfRangeException, SliceOutOfRangeException {
    // Each member occupies exactly one layer, which is why getMemberStartLayer and
    // getMemberLogicalLayer below return the layer unchanged.
    return 1;
  }

  public int getMemberStartLayer(int edge, int layer,
                                 int slice) throws EdgeOutOfRangeException,
                  LayerOutOfRangeException, SliceOutOfRangeException {
    return layer;
  }

  public int getMemberLogicalLayer(int edge, int layer,
                                   int slice) throws EdgeOutOfRangeException,
                  LayerOutOfRangeException, SliceOutOfRangeException {
    return layer;
  }

  /**
   * Answers the pivot and measure flags itself and turns any other type into a column-style name
   * built from the executor's layer key name. Type names are matched ignoring case, so
   * "DIMCANPIVOT" also yields true.
   */
  public Object getLayerMetadata(int edge, int layer,
                                 String objType) throws EdgeOutOfRangeException,
                  LayerOutOfRangeException {
    Object retval = null;
    if (objType.equalsIgnoreCase("dimCanPivot"))
    {
      retval = new Boolean(true);
    }
    else if (objType.equalsIgnoreCase("dimIsMeasure"))
    {
      retval = new Boolean(false);
    }
    else
    {
      // Any other type returns the layer key name with spaces replaced by underscores
      String colName = m_structDef.getEssbaseQueryExecutor().getEdgeLayerKeyName(edge,layer);
      // replaceAll reads its first argument as a regular expression, and a single space matches
      // only literal spaces, so "Market Name" becomes "Market_Name".
      String translatedColName = colName.replaceAll(" ","_");
      retval = translatedColName;
    }
    return retval;
  }

  public int getMemberExtent(int edge, int layer,
                             int slice) throws EdgeOutOfRangeException,
                  LayerOutOfRangeException, SliceOutOfRangeException {
    // Number of consecutive slices the member at this layer and slice covers, taken from the
    // executor; getMemberMetadata reuses it for the "extent" type.
    int retval = m_structDef.getEssbaseQueryExecutor().getMemberExtent(edge, layer, slice);
    return retval;
  }

  public int getMemberStartSlice(int edge, int layer,
                                 int slice) throws EdgeOutOfRangeException,
                  LayerOutOfRangeException, SliceOutOfRangeException {
    // First slice covered by the member, from the executor; getMemberMetadata reuses it for the
    // "startSlice" type.
    int retval = m_structDef.getEssbaseQueryExecutor().getMemberStartSlice(edge, layer, slice);
    return retval;
  }

  /**
   * Resolves one metadata type for a member through a chain of independent ifs, not else-ifs.
   * Since types are compared ignoring case and no two listed names are equal, at most one branch
   * sets the result. Anything still null afterwards is retried as a raw option name and then
   * replaced by the member name, whether the type was unlisted or the executor returned null. The
   * result is therefore null only when the member name itself is null.
   */
  public Object getMemberMetadata(int edge, int layer, int slice,
                                  String objType) throws EdgeOutOfRangeException,
                  LayerOutOfRangeException, SliceOutOfRangeException {
    Object retval = null;
    if (objType.equalsIgnoreCase("fullEssbaseName"))
    {
      retval = m_structDef.getEssbaseQueryExecutor().getMemberFullName(edge, layer, slice);
    }
    if (objType.equalsIgnoreCase("value"))
    {
      // The "value" type maps to the member's unique-name option as reported by the executor.
      retval = m_structDef.getEssbaseQueryExecutor().getMemberMetadataOption(edge, layer, slice, "MEMBER_UNIQUE_NAME");
    }
    if ((objType.equalsIgnoreCase("displayName")) || (objType.equalsIgnoreCase("label")) || (objType.equalsIgnoreCase("mediumName")) || (objType.equalsIgnoreCase("shortName")))
    {
      // Label-like types are configured per dimension: the definition maps the layer's dimension
      // and the requested type to an option name. When that option name equals the dimension name,
      // ignoring case, the plain member name is used; otherwise that option's value for this
      // member is fetched.
      String curDim = m_structDef.getEssbaseQueryExecutor().getLayerDimensionName(edge,layer);
      String metadataOption = m_structDef.getMetadataOptionQueryAttribute(curDim,objType);
      if (metadataOption.equalsIgnoreCase(curDim))
      {
        retval = m_structDef.getEssbaseQueryExecutor().getMemberName(edge, layer, slice);
      }
      else
        retval = m_structDef.getEssbaseQueryExecutor().getMemberMetadataOption(edge, layer, slice, metadataOption);
    }
    if (objType.equalsIgnoreCase("indent"))
    {
      // The generation number arrives as a string and becomes the indent. A missing value gives 0
      // and "3" gives 3; a non-numeric string makes the Integer constructor throw
      // NumberFormatException.
      String essbaseGeneration = m_structDef.getEssbaseQueryExecutor().getMemberMetadataOption(edge, layer, slice, "GEN_NUMBER");
      if (essbaseGeneration == null)
        retval = new Integer(0);
      else
        retval = new Integer(essbaseGeneration);
    }
    if (objType.equalsIgnoreCase("drillState"))
    {
      // Maps the executor's drill count to a state code: positive gives 1, negative gives 2 and
      // zero keeps 0, so a count of 4 yields 1. The int literals are autoboxed to Integer.
      retval = 0;
      int childCnt = m_structDef.getEssbaseQueryExecutor().getMemberDrillState(edge, layer, slice);
      if (childCnt > 0)
        retval = 1;
      if (childCnt < 0)
        retval = 2;
    }
    if (objType.equalsIgnoreCase("isTotal"))
    {
      retval = new Boolean(false);
    }
    if (objType.equalsIgnoreCase("extent"))
    {
      // Extent and start slice reuse the delegating methods above, boxed as Integer.
      retval = new Integer(getMemberExtent(edge,layer,slice));
    }
    if (objType.equalsIgnoreCase("startSlice"))
    {
      retval = new Integer(getMemberStartSlice(edge,layer,slice));
    }
    // Also reached when a listed type's lookup returned null. For example, "value" with no unique
    // name falls through to an option literally named "value" and then to the member name.
    if (retval == null)
    {
      // Try the type as a metadata option
      retval = m_structDef.getEssbaseQueryExecutor().getMemberMetadataOption(edge, layer, slice, objType);
    }
    if (retval == null)
    {
      // Fall back to the member name
      retval = m_structDef.getEssbaseQueryExecutor().getMemberName(edge, layer, slice);
    }
    return retval;
  }

  public int getMemberSiblingCount(int edge, int[] hPos,
                                   int memberLayer) throws
                  EdgeOutOfRangeException, LayerOutOfRangeException,
                  SliceOutOfRangeException {
    return 0;
  }

  public Object getMemberMetadata(int edge, int[] hPos, int memberLayer,
                                  int hIndex, String objType) throws
                  EdgeOutOfRangeException, LayerOutOfRangeException,
                  SliceOutOfRangeException {
    return null;
  }

  public int[] getMemberHPos(int edge, int layer,
                             int slice) throws EdgeOutOfRangeException,
                  LayerOutOfRangeException, SliceOutOfRangeException {
    return null;
  }

  public int[] getFirstHPos(int edge) throws EdgeOutOfRangeException {
    return null;
  }

  public int[] getLastHPos(int edge) throws EdgeOutOfRangeException {
    return null;
  }

  public int[] getPrevHPos(int edge,
                           int[] hPos) throws EdgeOutOfRangeException,
                  LayerOutOfRangeException, SliceOutOfRangeException {
    return null;
  }

  public int[] getNextHPos(int edge,
                           int[] hPos) throws EdgeOutOfRangeException,
                  LayerOutOfRangeException, SliceOutOfRangeException {
    return null;
  }

  public int[] getSlicesFromQDR(QDRInterface qdr, int[] startSlices,
                                int[] endSlices) {
    return null;
  }

  public int findMember(int edge, int[] hPos, int memberLayer, String objType,
                        String direction,
                        int flags) throws EdgeOutOfRangeException,
                  LayerOutOfRangeException, SliceOutOfRangeException {
    return -1;
  }

  public int[] findMembers(int edge, int[] hPos, int memberLayer,
                           String objType, String searchString,
                           int flags) throws EdgeOutOfRangeException,
                  LayerOutOfRangeException, SliceOutOfRangeException {
    return null;
  }

  public boolean isFetched(int[] slicesFinder, int[] slices,
                           int flags) throws SliceOutOfRangeException {
    // Reports every requested slice as already fetched, so the grid never waits on a fetch through
    // this adapter; forceFetch and allSlicesFetched answer the same way.
    return true;
  }

  public boolean forceFetch(int[] slicesFinder, int[] slices,
                            int flags) throws SliceOutOfRangeException {
    return true;
  }

  public boolean isMemberExtentComplete(int edge, int layer,
                                        int slice) throws
                  EdgeOutOfRangeException, LayerOutOfRangeException,
                  SliceOutOfRangeException {
    return true;
  }

  public void release() {
  }

  public void startGroupEdit()
  {
    return;
  }

  public void endGroupEdit()
  {
    return;
  }

  public boolean undoEdit() {
    return false;
  }

  public boolean redoEdit() {
    return false;
  }

  public boolean submitChanges() {
    return false;
  }

  public boolean dropChanges() {
    return false;
  }

  public void setAutoSubmit(boolean val) {
  }

  public boolean isAutoSubmit() {
    return false;
  }

  public Vector getQDRoverrideCollection() {
    return null;
  }

  public QDR getValueQDR(int row, int column,
                         int flags) throws RowOutOfRangeException,
                  ColumnOutOfRangeException {
    return null;
  }

  public QDR getSliceQDR(int edge, int slice,
                         int flags) throws EdgeOutOfRangeException,
                  SliceOutOfRangeException {
    return null;
  }

  public QDR getMemberQDR(int edge, int layer, int slice,
                          int flags) throws EdgeOutOfRangeException,
                  LayerOutOfRangeException, SliceOutOfRangeException {
    return null;
  }

  public QDR getMemberQDR(int edge, int[] hPos, int memberLayer,
                          int flags) throws EdgeOutOfRangeException,
                  LayerOutOfRangeException, SliceOutOfRangeException {
    return null;
  }

  public QDR getLayerQDR(int edge, int layer,
                         int flags) throws EdgeOutOfRangeException,
                  LayerOutOfRangeException {
    return null;
  }

  public int getSliceOutlineLayer(int edge,
                                  int slice) throws EdgeOutOfRangeException,
                  SliceOutOfRangeException {
    return 0;
  }

  public boolean getEdgeSymmetric(int edge) {
    return false;
  }

  public List getUniqueMemberMetadata(int edge, int layer,
                                      String types[],
                                      int start,
                                      int count) throws
                  EdgeOutOfRangeException, LayerOutOfRangeException {
    return null;
  }

  public List getUniqueMemberMetadata(String layerName,
                                      String types[], int start,
                                      int count) throws
                  LayerOutOfRangeException, SliceOutOfRangeException {
    return null;
  }

  public List getCorrespondingMemberMetadata(int edge, int layer,
                                             String values[],
                                             String types[],
                                             boolean inDataAccess) throws
                  EdgeOutOfRangeException, LayerOutOfRangeException {
    return null;
  }

  public List getCorrespondingMemberMetadata(String layerName,
                                             String values[],
                                             String types[],
                                             boolean inDataAccess) throws
                  LayerOutOfRangeException {
    return null;
  }

  public boolean allSlicesFetched(int edge) throws EdgeOutOfRangeException {
    return true;
  }
}

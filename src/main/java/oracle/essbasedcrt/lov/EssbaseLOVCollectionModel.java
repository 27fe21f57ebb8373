package oracle.essbasedcrt.lov;

import java.util.Collections;
import java.util.List;

import oracle.essbasedcrt.adapter.EssbaseHierarchyStructureMap;

import org.apache.myfaces.trinidad.model.CollectionModel;
import org.apache.myfaces.trinidad.model.SortCriterion;

/**
 * Row cursor over the owning model's filtered values. Rows are read from that list on each call,
 * so the cursor follows every re-filter.
 */
public class EssbaseLOVCollectionModel extends CollectionModel {
  private EssbaseHierarchyStructureMap m_currentRow = null;
  private int m_currentRowIndex = -1;
  private EssbaseListOfValuesModel m_lovModel;

  public EssbaseLOVCollectionModel(EssbaseListOfValuesModel lovModel) {
    m_lovModel = lovModel;
  }

  public int getRowCount() {
    return m_lovModel.getFilteredValues().size();
  }

  public Object getRowData() {
    return m_currentRow;
  }

  public int getRowIndex() {
    return m_currentRowIndex;
  }

  public Object getRowKey() {
    if (m_currentRow != null) {
      // The row key is the row's index in the filtered list as a string, e.g. "2", and setRowKey
      // parses it back. indexOf uses equals, so equal rows share the key of the first match.
      return (new Integer(m_lovModel.getFilteredValues().indexOf(m_currentRow)))
        .toString();
    } else {
      return null;
    }
  }

  public Object getWrappedData() {
    return null;
  }

  public boolean isRowAvailable() {
    return m_currentRow == null ? false : true;
  }

  public void setRowIndex(int rowIndex) {
    int size = m_lovModel.getFilteredValues().size();
    // Any index outside 0..size-1 clears the current row and sets the index to -1, so
    // isRowAvailable returns false.
    if (rowIndex < 0 || rowIndex >= size || size == 0) {
      m_currentRow = null;
      m_currentRowIndex = -1;
    } else {
      m_currentRow = (EssbaseHierarchyStructureMap)m_lovModel.getFilteredValues().get(rowIndex);
      m_currentRowIndex = rowIndex;
    }
  }

  public void setRowKey(Object rowKey) {
    if (rowKey == null) { 
        m_currentRow = null; 
        m_currentRowIndex = -1;
    } else { 
        // Keys must be decimal strings. Other keys throw ClassCastException or
        // NumberFormatException.
        Integer tempInt = new Integer((String)rowKey);
        setRowIndex(tempInt);
    }
  }

  public void setWrappedData(Object object) {
  }

  /**
   * Returns true if the row is available.
   */
  public boolean isRowAvailable(int rowIndex) {
    return super.isRowAvailable(rowIndex);
  }

  /**
   * Returns true if the property can be sorted by.
   */
  public boolean isSortable(String property) {
    return super.isSortable(property);
  }

  /**
   * Returns the data for the specified row.
   */
  public Object getRowData(int rowIndex) {
    return super.getRowData(rowIndex);
  }

  /**
   * Returns sort criteria in which rows in the underlying collection are
   * sorted.
   */
  public List<SortCriterion> getSortCriteria() {
    return Collections.emptyList();
  }

  /**
   * Sets sort criteria in which rows in the underlying collection are sorted.
   */
  public void setSortCriteria(List<SortCriterion> criteria) {
  }
}

/*
 * Supplies an ADF list of values for one Essbase dimension, loading all member rows at
 * construction and serving them as a full list, a filtered list and a recent-selection list.
 * performQuery keeps rows whose member name starts with the text in the single query criterion.
 * autoCompleteValue runs that search and parks a multi-row result for the next performQuery to
 * reuse. valueSelected sets the current row, records it as recent and resets filter and search
 * text; getCurrentValue then returns the member name or a chosen attribute. The collection, query
 * and table models built here all read the filtered list.
 */
package oracle.essbasedcrt.lov;

import com.essbase.api.base.IEssValueAny;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import oracle.adf.view.rich.model.AttributeCriterion;
import oracle.adf.view.rich.model.ListOfValuesModel;
import oracle.adf.view.rich.model.QueryDescriptor;
import oracle.adf.view.rich.model.QueryModel;
import oracle.adf.view.rich.model.TableModel;
import oracle.essbasedcrt.adapter.EssbaseDataControl;
import oracle.essbasedcrt.adapter.EssbaseHierarchyStructureMap;
import oracle.essbasedcrt.adapter.EssbaseQueryExecutor;

import org.apache.myfaces.trinidad.model.RowKeySet;

public class EssbaseListOfValuesModel extends ListOfValuesModel {
  private EssbaseDataControl m_dataControl;
  private QueryModel m_queryModel;
  private QueryDescriptor m_queryDescriptor;
  private TableModel m_tableModel;
  private String m_dimension;
  /**
   * Keys are attribute column names and values are their labels; insertion order sets the column
   * order in the search table.
   */
  private LinkedHashMap<String, String> m_displayColumns = new LinkedHashMap<String, String>();
  private String m_returnColumn;
  private EssbaseLOVCollectionModel m_collectionModel;
  /**
   * Full member list; the filtered list is reset to this same list object after each selection,
   * cancel or auto-complete.
   */
  private ArrayList m_values = new ArrayList();
  private ArrayList m_filteredValues = new ArrayList();
  /**
   * Most recent first, capped at three rows by addToRecentValues.
   */
  private ArrayList m_recentValues = new ArrayList();
  private EssbaseHierarchyStructureMap m_selectedRow = null;
  private String m_autoCompleteValue = null;
  /**
   * Non-null only between an auto-complete that did not find exactly one match and the next
   * performQuery, which consumes it.
   */
  private ArrayList m_autoCompleteList = null;
  /**
   * True only for the constructor taking labelled columns; the table model applies labels only
   * when this is set.
   */
  private boolean m_labelsProvided = false;

  public EssbaseListOfValuesModel(EssbaseDataControl essDC, String dimension,
                                                                                                                                                                                                                          ArrayList<String> displayColumns,
                                                                                                                                                                                                                          String returnColumn) {
    super();
    if (displayColumns != null) {
      for (int i = 0; i < displayColumns.size();i++){
        // With a plain list each column is its own label, and m_labelsProvided stays false so the
        // table model does not use these labels.
        m_displayColumns.put(displayColumns.get(i),displayColumns.get(i));
      }
    }
    if (returnColumn != null) {
      m_returnColumn = returnColumn;
    }
    m_dataControl = essDC;
    m_dimension = dimension;
    m_collectionModel = new EssbaseLOVCollectionModel(this);
    m_queryModel = new EssbaseQueryModel(m_dataControl, this);
    m_queryDescriptor = new EssbaseQueryDescriptor(m_dataControl, this);
    // The table model builds its columns inside its constructor from getDisplayColumns and
    // labelsProvided, so both must be assigned before this line.
    m_tableModel = new EssbaseTableModel(m_dataControl, this, m_collectionModel);
    m_values =
        m_dataControl.getEssbaseDef().
        getEssbaseQueryExecutor().getDimensionLOVData(dimension);
    // Filtered and full lists start as the same object, so the collection model reports every
    // member until a search runs.
    m_filteredValues = m_values;
  }
  
  public EssbaseListOfValuesModel(EssbaseDataControl essDC, String dimension,
                                                                                                                                                                                                                          LinkedHashMap<String, String> displayColumns,
                                                                                                                                                                                                                          String returnColumn) {
    super();
    if (displayColumns != null) {
        m_displayColumns = displayColumns;
    }
    if (returnColumn != null) {
        m_returnColumn = returnColumn;
    }
    // Set before the table model is created below, because that constructor reads labelsProvided
    // while building its column descriptors.
    m_labelsProvided = true;
    m_dataControl = essDC;
    m_dimension = dimension;
    m_collectionModel = new EssbaseLOVCollectionModel(this);
    m_queryModel = new EssbaseQueryModel(m_dataControl, this);
    m_queryDescriptor = new EssbaseQueryDescriptor(m_dataControl, this);
    m_tableModel = new EssbaseTableModel(m_dataControl, this, m_collectionModel);
    m_values =
        m_dataControl.getEssbaseDef().
        getEssbaseQueryExecutor().getDimensionLOVData(dimension);
    m_filteredValues = m_values;
  }

public boolean labelsProvided() {
    return m_labelsProvided;
  }
  
  public List<Object> autoCompleteValue(Object userValue) {
    /** Implements auto-complete if it is enabled (by default it is enabled). Returns a List with a single value if a single match is found, otherwise it returns null. This function sets a value in m_autoCompleteList to be referred to if the performQuery method is called.
     * */
    List retval = null;
    EssbaseConjunctionCriterion curECC = (EssbaseConjunctionCriterion)m_queryDescriptor.getConjunctionCriterion();
    curECC.clearAndResetList((String)userValue);
    // A result still pending from an earlier auto-complete must not answer this text.
    m_autoCompleteList = null;
    performQuery(m_queryDescriptor);
    // With members East, Eastern and West, typing "Ea" leaves two rows, so they are parked in
    // m_autoCompleteList for the next performQuery and null is returned; typing "Eastern" leaves
    // one row, which is returned.
    if (m_filteredValues.size()==1) {
    //Found a single match
      retval = m_filteredValues;
        m_filteredValues = m_values;
        m_autoCompleteList = null;
    } else {
        m_autoCompleteValue = (String)userValue;
        m_autoCompleteList = m_filteredValues;
        m_filteredValues = m_values;
    }
    return retval;
  }

  public List<? extends Object> getItems() {
    return m_values;
  }

  public QueryDescriptor getQueryDescriptor() {
    return m_queryDescriptor;
  }

  public QueryModel getQueryModel() {
    return m_queryModel;
  }

  public List<? extends Object> getRecentItems() {
    ArrayList retval = new ArrayList();
    retval.addAll(m_recentValues);
    // A divider row, with the dimension key mapped to null, is appended after the recent items
    // only when at least one exists.
    if (retval.size() > 0) {
      // Add divider
      EssbaseHierarchyStructureMap dummyMap = new EssbaseHierarchyStructureMap();
      dummyMap.put(m_dimension, null);
      retval.add(dummyMap);
    }
    return retval;
  }

  public TableModel getTableModel() {
    return m_tableModel;
  }

  public boolean isAutoCompleteEnabled() {
    return true;
  }

  public void performQuery(QueryDescriptor qd) {
    // A parked auto-complete result is used instead of filtering; an empty one falls back to the
    // full list. Either way it is consumed, so later searches filter again.
    if (m_autoCompleteList == null) {
        // Retrieve query criteria
        AttributeCriterion criterion =
          (AttributeCriterion)qd.getConjunctionCriterion().getCriterionList().get(0);
        // Matching is a case-sensitive startsWith on the member name column, whose key comes from
        // genADFName; an empty search text keeps every row.
        String searchMemberNameInput = (String)criterion.getValues().get(0);
        // Reset list of values
        m_filteredValues = m_values;
        ArrayList newFilteredValues = new ArrayList();
        EssbaseQueryExecutor curEQE =
          m_dataControl.getEssbaseDef().getEssbaseQueryExecutor();
        String curDimension =
          curEQE.genADFName(m_dimension);
        // Filter list of values
        for (int i = 0; i < m_filteredValues.size(); i++) {
          EssbaseHierarchyStructureMap curRow =
            (EssbaseHierarchyStructureMap)m_filteredValues.get(i);
          String memberName = (String)curRow.get(curDimension);
          if (memberName.startsWith(searchMemberNameInput)) {
            newFilteredValues.add(curRow);
          }
        }
        // Assign the filtered list of values back to m_filteredValues
        m_filteredValues = newFilteredValues;
    } else {
        m_filteredValues = m_autoCompleteList;
        if (m_filteredValues.size()==0) {
            m_filteredValues = m_values;
        }
        m_autoCompleteList = null;
    }
  }

  /**
   * Accepts three selection shapes: a list of row maps, each found by equality in the full list; a
   * RowKeySet whose keys are string offsets into the current filtered list; or a single row map.
   * With several entries the last becomes the selected row, and every one is added to the recent
   * list.
   */
  public void valueSelected(Object object) {
    if (object != null && object instanceof java.util.List) {
        List listobject = (List)object;
        for (int i=0;i< listobject.size();i++) {
            Object rowData = listobject.get(i);
            if (rowData instanceof EssbaseHierarchyStructureMap) { 
                int selectedValPos = m_values.indexOf(rowData);
                m_selectedRow = (EssbaseHierarchyStructureMap)m_values.get(selectedValPos);
                addToRecentValues((EssbaseHierarchyStructureMap)m_values.get(selectedValPos));
            }
        }
    } else {
        if (object!=null && object instanceof RowKeySet) {
        Iterator selection = ((RowKeySet)object).iterator();
        while (selection.hasNext()) {
            Object rowKey = selection.next();
            String filteredListOffset = (String)rowKey;
            Integer intVersion = new Integer(filteredListOffset);
            // Offsets refer to the filtered list, so this must run before the reset below; key "2"
            // selects the third filtered row.
            m_selectedRow = (EssbaseHierarchyStructureMap)m_filteredValues.get(intVersion);
            addToRecentValues((EssbaseHierarchyStructureMap)m_filteredValues.get(intVersion));
        }
        } else {
        if (object != null && object instanceof EssbaseHierarchyStructureMap) { 
            m_selectedRow = (EssbaseHierarchyStructureMap)object;
            addToRecentValues((EssbaseHierarchyStructureMap)object);
        }
        }
    }
    // Reset filtered list of values
    m_filteredValues = m_values;
    // Reset the query
    EssbaseConjunctionCriterion curECC = (EssbaseConjunctionCriterion)m_queryDescriptor.getConjunctionCriterion();
    // Clearing the criterion text and the auto-complete value readies the component for a fresh
    // search.
    curECC.clearAndResetList("");
    m_autoCompleteValue = null;
  }

  /**
   * Returns "" when nothing is selected; otherwise the member name, or with a return column the
   * attribute stored under the dimension key, an underscore and the column name.
   */
  public String getCurrentValue() {
    String retval = "";
    if (m_selectedRow != null) {
        EssbaseQueryExecutor curEQE =
          m_dataControl.getEssbaseDef().getEssbaseQueryExecutor();
        String curDimension =
          curEQE.genADFName(m_dimension);
        if (m_returnColumn==null) {
            retval = (String)m_selectedRow.get(curDimension);
        } else {
            // If genADFName gives "Market" and the return column is "Region", the lookup key is
            // "Market_Region"; Essbase value objects are converted with toString.
            Object retrievedObj = m_selectedRow.get(curDimension + "_" + m_returnColumn);
            if (retrievedObj instanceof IEssValueAny) {
                retval = ((IEssValueAny)retrievedObj).toString();
            } else {
                retval = (String)retrievedObj;
            }
        }
    }
    return retval;
  }

  protected
  ArrayList getValues() {
    return m_values;
  }

  protected
  ArrayList getRecentValues() {
    return m_recentValues;
  }

  protected
  ArrayList getFilteredValues() {
    return m_filteredValues;
  }

  public String getDimension() {
    return m_dimension;
  }

  protected void addToRecentValues(EssbaseHierarchyStructureMap newRow) {
    // add item to the beginning of the list
    m_recentValues.add(0,newRow);
    // A fourth selection pushes the row at index 3, the oldest, off the list.
    if (m_recentValues.size()>3) {
        // remove the last item in the list if the number of recently accessed values is greater than 3
        m_recentValues.remove(3);
    }
  }

  protected void resetFilteredValuesList() {
    m_filteredValues = m_values;
  }

public
LinkedHashMap<String, String> getDisplayColumns() {
    return m_displayColumns;
}

public String getReturnColumn() {
    return m_returnColumn;
}

/**
 * Uses the same key scheme as getCurrentValue for any attribute, but gives null rather than ""
 * when nothing is selected or the key is absent.
 */
public String getCurrentRowProperty(String requestedProp){
    String retval = null;
    if (m_selectedRow != null) {
        EssbaseQueryExecutor curEQE =
          m_dataControl.getEssbaseDef().getEssbaseQueryExecutor();
        String curDimension =
          curEQE.genADFName(m_dimension);
            Object retrievedObj = m_selectedRow.get(curDimension + "_" + requestedProp);
            if (retrievedObj instanceof IEssValueAny) {
                retval = ((IEssValueAny)retrievedObj).toString();
            } else {
                retval = (String)retrievedObj;
            }
    }
    return retval;
}

/**
 * Resolves a selection as valueSelected does, but changes no selected row, recent list or filter;
 * a single row map is not handled here and yields "".
 */
public Object getValueFromSelection(Object object) {
    String retval = "";
    EssbaseHierarchyStructureMap curSelectedRow = null;
    if (object != null && object instanceof java.util.List) {
        List listobject = (List)object;
        for (int i=0;i<listobject.size();i++) {
            Object rowData = listobject.get(i);
            if (rowData instanceof EssbaseHierarchyStructureMap) { 
                int selectedValPos = m_values.indexOf(rowData);
                curSelectedRow = (EssbaseHierarchyStructureMap)m_values.get(selectedValPos);
            }
        }
    } else {
        if (object!=null && object instanceof RowKeySet) {
        Iterator selection = ((RowKeySet)object).iterator();
        while (selection.hasNext()) {
            Object rowKey = selection.next();
            String filteredListOffset = (String)rowKey;
            Integer intVersion = new Integer(filteredListOffset);
            // Offsets refer to the current filtered list, which this method leaves unchanged.
            curSelectedRow = (EssbaseHierarchyStructureMap)m_filteredValues.get(intVersion);
        }
        } 
    }
    EssbaseQueryExecutor curEQE =
      m_dataControl.getEssbaseDef().getEssbaseQueryExecutor();
    String curDimension =
      curEQE.genADFName(m_dimension);
    if (curSelectedRow != null) {
        if (m_returnColumn==null) {
            retval = (String)curSelectedRow.get(curDimension);
        } else {
            Object retrievedObj = curSelectedRow.get(curDimension + "_" + m_returnColumn);
            if (retrievedObj instanceof IEssValueAny) {
                retval = ((IEssValueAny)retrievedObj).toString();
            } else {
                retval = (String)retrievedObj;
            }
        }
    }
    return retval;
  }

  /**
   * Applies the same reset that ends valueSelected, after the superclass handling.
   */
  public void searchCancelled() {
    super.searchCancelled();
    // Reset filtered list of values
    m_filteredValues = m_values;
    // Reset the query
    EssbaseConjunctionCriterion curECC = (EssbaseConjunctionCriterion)m_queryDescriptor.getConjunctionCriterion();
    curECC.clearAndResetList("");
    m_autoCompleteValue = null;
  }

public void setAutoCompleteValue(String m_autoCompleteValue) {
    this.m_autoCompleteValue = m_autoCompleteValue;
}

public String getAutoCompleteValue() {
    return m_autoCompleteValue;
}
}

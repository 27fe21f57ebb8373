/*
 * Holds the settings for one dimension, including the binding container definition, iterator ID,
 * matching attributes, comma-separated attribute names and data types, the XML element and a bind
 * variable name, and turns them into a live row set iterator. getRowSetIterator creates a binding
 * container, finds the iterator binding, copies the query parameters into the row set's variables,
 * runs the query and caches a new iterator together with the binding's attribute definitions.
 * Later calls return that cached iterator until releaseVOIterator or nullVOIterator clears it. The
 * binding container definition and iterator ID must be set before the first getRowSetIterator
 * call.
 */
package oracle.essbasedcrt.adapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

import oracle.adf.model.BindingContext;
import oracle.adf.model.binding.DCBindingContainer;
import oracle.adf.model.binding.DCBindingContainerDef;
import oracle.adf.model.binding.DCIteratorBinding;
import oracle.adf.share.ADFContext;
import oracle.jbo.AttributeDef;
import oracle.jbo.RowSet;
import oracle.jbo.RowSetIterator;
import oracle.jbo.Variable;
import oracle.jbo.VariableValueManager;
import oracle.jbo.ViewCriteria;
import oracle.jbo.ViewCriteriaManager;
import oracle.jbo.ViewObject;

import org.w3c.dom.Element;

/**
 * Definition of a dimension decoration.
 * - Every dimension has an associated Iterator whose rows are read through
 *   a row set iterator created from the binding container definition
 * 
 */
public class DimensionDecoration {
    /**
     * Read only by getRowSetIterator, which dereferences it without a check, so it must be set
     * before that method first runs.
     */
    private DCBindingContainerDef m_dcBindingContainerDef;
    private String m_dataControlId;
    private String m_iteratorID;
    private String m_iteratorMatchingAttribute;
    private String m_dimensionName;
    private String m_dimensionMatchingAttribute;
    /**
     * Comma-separated attribute names that getIteratorAttributes prefixes with the dimension name.
     */
    private String m_attributeList;
    /**
     * Same comma-separated form as the attribute list; the two are split separately, so pairing
     * them by position only works if both strings have the same number of tokens.
     */
    private String m_attributeDataTypeList;
    private Element m_element;
    /**
     * Cached result of getRowSetIterator; it is null before the first call and again after
     * releaseVOIterator or nullVOIterator.
     */
    private RowSetIterator m_rowSetIterator;
    /**
     * Captured from the iterator binding at the same time as the iterator is cached, so it is null
     * until getRowSetIterator has built one.
     */
    private AttributeDef m_rowSetAttributeList[];
    private String m_bindVarName;
    /**
     * Kept so that releaseVOIterator can remove the same listener instance that was added to the
     * cached iterator.
     */
    private EssbaseRowSetManagementListener mngList;
    
    /**
     * Sets the internal representation of the dimension definition
     * @param input
     */
    public void setDCBindingContainerDef(DCBindingContainerDef input) {
        m_dcBindingContainerDef = input;
    }

    /**
     * Gets the internal representation of dimension definition
     * @return
     */
    public DCBindingContainerDef getDCBindingContainerDef() {
        return m_dcBindingContainerDef;
    }
    
    /**
     * Internal ID - identification for declerative facility
     * @param input
     */
    public void setIteratorID(String input) {
        // The same ID is used both to create the binding container and to find the iterator
        // binding inside it.
        this.m_iteratorID = input;
    }

    /**
     * Declerative ID - identification for declerative facility
     * @return
     */
    public String getIteratorID() {
        return m_iteratorID;
    }

    public void setIteratorMatchingAttribute(String iteratorMatchingAttribute) {
        this.m_iteratorMatchingAttribute = iteratorMatchingAttribute;
    }

    public String getIteratorMatchingAttribute() {
        return m_iteratorMatchingAttribute;
    }

    public void setDimensionName(String dimensionName) {
        this.m_dimensionName = dimensionName;
    }

    public String getDimensionName() {
        return m_dimensionName;
    }

    public void setDimensionMatchingAttribute(String dimensionMatchingAttribute) {
        this.m_dimensionMatchingAttribute = dimensionMatchingAttribute;
    }

    public String getDimensionMatchingAttribute() {
        return m_dimensionMatchingAttribute;
    }

    /**
     * Sets the associated dataControlId
     * @param dataControlId
     */
    public void setDataControlId(String dataControlId) {
        this.m_dataControlId = dataControlId;
    }

    /**
     * Returns the associated dataControlId
     * @return
     */
    public String getDataControlId() {
        return m_dataControlId;
    }

    public void setAttributeList(String attributeList) {
        this.m_attributeList = attributeList;
    }

    public String getAttributeList() {
        return m_attributeList;
    }
    
    /**
     * Each token gets the dimension name and an underscore in front: dimension "Product" with list
     * "Name,Color" gives [Product_Name, Product_Color]. StringTokenizer skips empty tokens, so
     * "Name,,Color" also yields two entries.
     */
    public ArrayList getIteratorAttributes() {
        ArrayList retval = new ArrayList();
        StringTokenizer tokenizer = new StringTokenizer(m_attributeList, ",");
        while (tokenizer.hasMoreTokens()) {
            String curToken = tokenizer.nextToken();
            retval.add(m_dimensionName + "_" + curToken);
        }
        return retval;
    }

    /**
     * Returns the data type tokens in their written order, without the dimension prefix that the
     * attribute names get.
     */
    public ArrayList getIteratorAttributesDataTypes() {
        ArrayList retval = new ArrayList();
        StringTokenizer tokenizer = new StringTokenizer(m_attributeDataTypeList, ",");
        while (tokenizer.hasMoreTokens()) {
            String curToken = tokenizer.nextToken();
            retval.add(curToken);
        }
        return retval;
    }

    public void setElement(Element element) {
        this.m_element = element;
    }

    public Element getElement() {
        return m_element;
    }

    public void setAttributeDataTypeList(String attributeDataTypeList) {
        this.m_attributeDataTypeList = attributeDataTypeList;
    }

    public String getAttributeDataTypeList() {
        return m_attributeDataTypeList;
    }

    /**
     * Builds the iterator only when none is cached, so queryParms only takes effect on the first
     * call after a release or null-out; later calls return the cached iterator and ignore the
     * argument.
     */
    public RowSetIterator getRowSetIterator(HashMap queryParms) {
        if (m_rowSetIterator == null) {
          DCBindingContainerDef curDCBCD = this.getDCBindingContainerDef();
          Map sessionScope;
          try {
              // An UnsupportedOperationException here leads to a null session scope, which then
              // yields a null binding context.
              sessionScope = ADFContext.getCurrent().getSessionScope();
          } catch (UnsupportedOperationException ex) {
              // If the session scope cannot be obtained it is set to null, and so is the binding
              // context below.
              sessionScope = null;
          }
          // The binding context is looked up under the session attribute "data"; the container is
          // still created when it is null.
          BindingContext curBC = sessionScope != null ? (BindingContext)sessionScope.get("data") : null;
          DCBindingContainer bindingContainer = curDCBCD.createBindingContainer(curBC, null, this.getIteratorID());
          DCIteratorBinding curDCIB = bindingContainer.findIteratorBinding(this.getIteratorID());
          RowSet rs = curDCIB.getRowSetIterator().getRowSet();
          VariableValueManager voVarMgr = rs.ensureVariableManager();
          voVarMgr.getVariablesOfKind("where");
          if (queryParms != null) {
              ViewCriteria[] appliedVcs = null;
              if (rs instanceof ViewObject) {
                  ViewCriteriaManager critMgr = ((ViewObject)rs).getViewCriteriaManager();
                  if (critMgr != null) {
                      appliedVcs = critMgr.getApplyViewCriterias(ViewCriteria.CRITERIA_MODE_QUERY);
                  }
              }
              // Variable changes are only tracked when the row set is a view object with view
              // criteria applied in query mode.
              boolean hasAppliedVcs = (appliedVcs != null && appliedVcs.length > 0);              
              boolean varValueChanged = false;
              Iterator keyIter = queryParms.keySet().iterator();
              while (keyIter.hasNext ()) {
                 String varName = (String)keyIter.next();
                 Variable varObj = voVarMgr.lookupVariable (varName);
                 Object val = queryParms.get (varName);
                 // A variable that is missing is added instead, and a new variable never counts as
                 // a changed value.
                 if (varObj == null) {
                     varObj = voVarMgr.addVariable (varName);
                 } else if (hasAppliedVcs) {
                     // Only a switch between null and non-null counts as a change: old null with
                     // new "East" sets the flag, while old "West" with new "East" does not.
                     Object origVarValue = voVarMgr.getVariableValue(varObj);                     
                     if ((origVarValue == null && val != null) || 
                         (origVarValue != null && val == null)) {
                         varValueChanged = true;
                     }
                 }
                 // A variable whose updateable flag is 0 is left unchanged, even when queryParms
                 // supplies a value for it.
                 if (varObj.getUpdateableFlag () != 0) {
                     voVarMgr.setVariableValue (varName, val);
                 }
              }
              // appliedVcs cannot be null here, because the flag is only set when hasAppliedVcs
              // was true.
              if (varValueChanged) {
                  // Mark view criteria as changed to ensure it is applied to query again
                  for (int i = 0; i < appliedVcs.length; i++) {
                      appliedVcs[i].criteriaChanged();
                  }
              }
          }
          // Runs only after every variable has been set, so the query uses the new values.
          rs.executeQuery();
          // Creates a separate iterator with no name on the row set, so the binding's own iterator
          // position is left alone.
          RowSetIterator curRSI = rs.createRowSetIterator(null);
          // Turned off so that moving between rows does not trigger row validation.
          curRSI.setRowValidation(false);
          this.m_rowSetIterator = curRSI;
          // The attribute definitions come from the iterator binding, not from the new iterator.
          this.m_rowSetAttributeList = curDCIB.getAttributeDefs();
          mngList = new EssbaseRowSetManagementListener(this);
          // The listener receives this object, so it can refer back to this dimension when the
          // iterator is managed.
          this.m_rowSetIterator.addManagementListener(mngList);
        }
        return m_rowSetIterator;
    }

    public AttributeDef[] getRowSetIteratorAttributes() {
        return m_rowSetAttributeList;
    }

    /**
     * Drops the cached reference without removing the listener or closing the iterator, unlike
     * releaseVOIterator, so the next getRowSetIterator call builds a new one.
     */
    public void nullVOIterator() {
        this.m_rowSetIterator = null;
    }

    /**
     * Removes the listener before closing the iterator, then clears the cache; with nothing cached
     * it just leaves the field null.
     */
    public void releaseVOIterator() {
        if (m_rowSetIterator != null) {
            m_rowSetIterator.removeManagementListener(mngList);
            m_rowSetIterator.closeRowSetIterator();
        }
        this.m_rowSetIterator = null;
    }

    public void setBindVarName(String m_bindVarName) {
        this.m_bindVarName = m_bindVarName;
    }

    public String getBindVarName() {
        return m_bindVarName;
    }
}

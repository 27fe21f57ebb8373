/*
 * Plain holder for one cube merge: the binding container definition, data control ID, iterator ID,
 * merge dimension name and source XML element. Each field has a matching getter and setter with no
 * checks, and every field stays null until it is set.
 */
package oracle.essbasedcrt.adapter;

import oracle.adf.model.binding.DCBindingContainerDef;

import org.w3c.dom.Element;

/**
 * 
 * Definition of a cube merge: the data control, iterator and
 * merge dimension name involved
 * 
 */
public class EssbaseCubeJoin {
    /**
     * Stored as given for callers; nothing in this class creates a binding container from it.
     */
    private DCBindingContainerDef m_dcBindingContainerDef;
    private String m_dataControlId;
    private String m_iteratorID;
    private String m_mergeDimensionName;
    private Element m_element;

    public void setDCBindingContainerDef(DCBindingContainerDef input) {
        m_dcBindingContainerDef = input;
    }

    public DCBindingContainerDef getDCBindingContainerDef() {
        return m_dcBindingContainerDef;
    }
    
    public void setIteratorID(String input) {
        this.m_iteratorID = input;
    }

    public String getIteratorID() {
        return m_iteratorID;
    }

    public void setDataControlId(String dataControlId) {
        this.m_dataControlId = dataControlId;
    }

    public String getDataControlId() {
        return m_dataControlId;
    }

    public void setElement(Element element) {
        this.m_element = element;
    }

    public Element getElement() {
        return m_element;
    }

    /**
     * Only stored; no check is made that a dimension with this name exists.
     */
    public void setMergeDimensionName(String m_mergeDimensionName) {
        this.m_mergeDimensionName = m_mergeDimensionName;
    }

    public String getMergeDimensionName() {
        return m_mergeDimensionName;
    }
}

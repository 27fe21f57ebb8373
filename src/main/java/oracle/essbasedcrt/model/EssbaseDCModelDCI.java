/*
 * Holds one dimension decoration, which EssbaseDCModel collects through addDimensionDecoration. It
 * keeps a dimension name, a bind variable name and a matching iterator attribute name, plus an
 * accessor definition and a data control. Every field starts null, and each setter stores its
 * value as given with no checks.
 */
package oracle.essbasedcrt.model;

import oracle.adfdt.model.objects.DataControl;
import oracle.binding.meta.AccessorDefinition;

public class EssbaseDCModelDCI {
    private String m_bindVarName;
    private String m_dimName;
    private String m_matchingIteratorAttr;
    private AccessorDefinition m_accessorDefinition;
    private DataControl m_dataControl;

    public EssbaseDCModelDCI() {
        super();
    }

    public void setDimName(String dimName) {
        m_dimName = dimName;
    }

    public String getDimName() {
        return m_dimName;
    }

    public void setMatchingIteratorAttr(String matchingIteratorAttr) {
        m_matchingIteratorAttr = matchingIteratorAttr;
    }

    public String getMatchingIteratorAttr() {
        return m_matchingIteratorAttr;
    }
    
    public void  setAccDef(AccessorDefinition accDef) {
        m_accessorDefinition = accDef;
    }
    
    public AccessorDefinition  getAccDef() {
        return m_accessorDefinition;
    }
    
    public void  setCurDC(DataControl dataControl) {
        m_dataControl = dataControl;
    }
    
    public DataControl  getCurDC() {
        return m_dataControl;
    }


    /**
     * The parameter shadows the field, so the "this." prefix is what makes the assignment reach
     * the field.
     */
    public void setBindVarName(String m_bindVarName) {
        this.m_bindVarName = m_bindVarName;
    }

    public String getBindVarName() {
        return m_bindVarName;
    }
}

/*
 * Holds one cube join for EssbaseDCModel: the name of the dimension to merge on, plus an accessor
 * definition and a data control. All three start null, and the setters store whatever they are
 * given without checks.
 */
package oracle.essbasedcrt.model;

import oracle.adfdt.model.objects.DataControl;
import oracle.binding.meta.AccessorDefinition;

public class EssbaseDCModelCubeJoin {
    private String m_mergeDimName;
    private AccessorDefinition m_accessorDefinition;
    private DataControl m_dataControl;

    public EssbaseDCModelCubeJoin() {
        super();
    }

    public void setMergeDimensionName(String mergeDimName) {
        m_mergeDimName = mergeDimName;
    }

    public String getMergeDimensionName() {
        return m_mergeDimName;
    }
    
    public void  setAccDef(AccessorDefinition accDef) {
        m_accessorDefinition = accDef;
    }
    
    public AccessorDefinition  getAccDef() {
        return m_accessorDefinition;
    }
    
    /**
     * Stores the reference as given, not a copy.
     */
    public void  setCurDC(DataControl dataControl) {
        m_dataControl = dataControl;
    }
    
    public DataControl  getCurDC() {
        return m_dataControl;
    }

    
}

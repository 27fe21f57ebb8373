/*
 * A data row whose attribute updatability is decided by the EssbaseHierarchyStructureMap serving
 * as its data provider, looked up by the name at the given attribute index.
 */
package oracle.essbasedcrt.adapter;

import oracle.adf.model.bean.DCDataRow;

public class EssbaseDataRow extends DCDataRow
{
  public boolean isAttributeUpdateable(int x) {
    String[] attrNames=super.getAttributeNames();
    String attrName=attrNames[x];
    EssbaseHierarchyStructureMap currMap = (EssbaseHierarchyStructureMap) super.getDataProvider();
    boolean retval=currMap.isAttributeUpdatable(attrName);
    return retval;
  }
}

/*
 * Supplies the data control for the Essbase adapter: the factory hook returns a new
 * EssbaseDCService built from the name, definition string, instance object and abstract definition
 * it receives, passed through unchanged.
 */
package oracle.essbasedcrt.adapter;

import oracle.adf.model.DataControl;
import oracle.adf.model.adapter.AbstractDefinition;
import oracle.adf.model.adapter.DataControlFactoryImpl;

public class EssbaseDataControlFactory extends DataControlFactoryImpl {
  protected DataControl createDataControl(String name, String def, 
                                          Object dcInstance,
                                          AbstractDefinition dcDef) {
    return new EssbaseDCService(name, def, dcInstance, dcDef);
  }
}

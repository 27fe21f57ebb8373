// Stand-in for the ADF host's adapter API: only the members this project calls.
package oracle.adf.model.adapter;

import oracle.adf.model.DataControl;

/** Makes the host-side data control for a definition; subclasses say which class it is. */
public abstract class DataControlFactoryImpl {
    /** What the host calls: the definition's runtime data control, wrapped by createDataControl. */
    public DataControl createDataControl(String name, AbstractDefinition dcDef) {
        return createDataControl(name, dcDef.getClass().getName(), dcDef.createDataControl(), dcDef);
    }

    protected abstract DataControl createDataControl(String name, String def, Object dcInstance,
                                                     AbstractDefinition dcDef);
}

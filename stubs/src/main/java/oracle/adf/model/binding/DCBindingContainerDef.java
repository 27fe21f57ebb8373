// Stand-in for the ADF host's binding layer: only the members this project calls.
package oracle.adf.model.binding;

import java.util.Map;

import oracle.adf.model.BindingContext;
import oracle.jbo.mom.xml.ElementDefElement;

/** A page definition loaded from its XML element; it makes the binding containers. */
public class DCBindingContainerDef {
    private ElementDefElement m_definition;

    public void loadFromXML(ElementDefElement definition) {
        m_definition = definition;
    }

    public DCBindingContainer createBindingContainer(BindingContext ctx, Map params, String id) {
        // TODO binding-context task: build the container whose iterators serve the host's rows
        throw new UnsupportedOperationException("createBindingContainer");
    }
}

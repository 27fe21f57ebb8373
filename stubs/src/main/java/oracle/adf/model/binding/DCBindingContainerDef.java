// Stand-in for the ADF host's binding layer: only the members this project calls.
package oracle.adf.model.binding;

import java.util.Map;

import oracle.adf.model.BindingContext;
import oracle.jbo.mom.xml.ElementDefElement;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** A page definition loaded from its XML element; it makes the binding containers. */
public class DCBindingContainerDef {
    private ElementDefElement m_definition;

    public void loadFromXML(ElementDefElement definition) {
        m_definition = definition;
    }

    /** One iterator binding per iterator of the page definition (id, DataControl, Binds), over the context's row set. */
    public DCBindingContainer createBindingContainer(BindingContext ctx, Map params, String id) {
        DCBindingContainer container = new DCBindingContainer();
        NodeList iterators = m_definition.getElement().getElementsByTagName("iterator");
        for (int i = 0; i < iterators.getLength(); i++) {
            Element iterator = (Element) iterators.item(i);
            RegisteredRowSet rowSet = ctx.getRowSet(iterator.getAttribute("DataControl"), iterator.getAttribute("Binds"));
            container.put(iterator.getAttribute("id"),
                          new DCIteratorBinding(rowSet.createRowSetIterator(null), rowSet.getAttributeDefs()));
        }
        return container;
    }
}

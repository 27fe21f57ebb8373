// Stand-in for the ADF host's adapter API: only the members this project calls.
package oracle.adf.model.adapter.utils;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/** Reads the attributes of a DOM node by their plain name. */
public class NodeAttributeHelper {
    private final NamedNodeMap m_attributes;

    public NodeAttributeHelper(NamedNodeMap attributes) {
        m_attributes = attributes;
    }

    /** The attribute's value, or null when the node has no such attribute. */
    public String getValue(String name) {
        Node attribute = m_attributes.getNamedItem(name);
        return attribute == null ? null : attribute.getNodeValue();
    }
}

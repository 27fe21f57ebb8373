// Stand-in for the ADF host's business-components API: only the members this project calls.
package oracle.jbo.mom.xml;

import org.w3c.dom.Element;

/** A definition read from an XML element. */
public class ElementDefElement {
    private final Element m_element;

    public ElementDefElement(Element element) {
        m_element = element;
    }

    public Element getElement() {
        return m_element;
    }
}

// Stand-in for the vendor XML parser's document: only the members this project calls, over the JDK DOM.
package oracle.xml.parser.v2;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** A new, empty namespace-aware document that makes and imports nodes. */
public class XMLDocument {
    /**
     * Holds a JDK Document; the real XMLDocument itself implements Document.
     */
    private final Document m_document;

    public XMLDocument() {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        try {
            m_document = factory.newDocumentBuilder().newDocument();
        } catch (ParserConfigurationException e) {
            throw new IllegalStateException(e);
        }
    }

    public Element createElementNS(String namespaceURI, String qualifiedName) {
        return m_document.createElementNS(namespaceURI, qualifiedName);
    }

    public Node importNode(Node node, boolean deep) {
        return m_document.importNode(node, deep);
    }
}

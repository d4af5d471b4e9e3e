// A small working replacement for the outside library ksoap2 (org.ksoap2.SoapEnvelope),
// written from this project's callers: only the members they call, plus what the transport needs.
package org.ksoap2;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A SOAP 1.1 envelope: writes the request body around bodyOut and reads the response body into
 * bodyIn. The body content itself is written and read by the subclass.
 */
public class SoapEnvelope {

    public static final int VER11 = 110;

    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    public static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";
    public static final String XSD = "http://www.w3.org/2001/XMLSchema";

    public Object bodyIn;
    public Object bodyOut;
    public int version;

    public SoapEnvelope(int version) {
        this.version = version;
    }

    /**
     * The whole request document.
     */
    public String write() {
        StringBuilder sb = new StringBuilder();
        sb.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        sb.append("<v:Envelope xmlns:i=\"").append(XSI).append("\" xmlns:d=\"").append(XSD)
                .append("\" xmlns:v=\"").append(ENV).append("\">");
        sb.append("<v:Header />");
        sb.append("<v:Body>");
        writeBody(sb);
        sb.append("</v:Body>");
        sb.append("</v:Envelope>");
        return sb.toString();
    }

    protected void writeBody(StringBuilder sb) {
    }

    /**
     * Reads a response document. A SOAP Fault is thrown as an IOException carrying its
     * faultstring; otherwise bodyIn becomes the first element of the Body.
     */
    public void parse(InputStream is) throws IOException {
        Document doc;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            doc = factory.newDocumentBuilder().parse(is);
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("Malformed SOAP response: " + e.getMessage(), e);
        }

        Element body = firstChildElement(doc.getDocumentElement(), "Body");
        if (body == null)
            throw new IOException("SOAP response has no Body");

        Element content = firstChildElement(body, null);
        if (content == null) {
            bodyIn = null;
            return;
        }
        if ("Fault".equals(content.getLocalName())) {
            Element faultString = firstChildElement(content, "faultstring");
            throw new IOException("SOAP Fault: "
                    + (faultString != null ? faultString.getTextContent() : content.getTextContent()));
        }
        bodyIn = readBody(content);
    }

    protected Object readBody(Element element) {
        return element;
    }

    protected static Element firstChildElement(Element parent, String localName) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() != Node.ELEMENT_NODE)
                continue;
            if (localName == null || localName.equals(n.getLocalName()))
                return (Element) n;
        }
        return null;
    }

    protected static String escape(String text) {
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\r': sb.append("&#13;"); break;
                default: sb.append(c); break;
            }
        }
        return sb.toString();
    }
}

// A small working replacement for the outside library ksoap2
// (org.ksoap2.serialization.SoapSerializationEnvelope), written from this project's callers:
// only the members they call, plus what the transport needs.
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Writes the outgoing SoapObject as the Body content and reads the response Body content back
 * into SoapObject (element with child elements, or empty) and SoapPrimitive (text only).
 */
public class SoapSerializationEnvelope extends SoapEnvelope {

    /**
     * .NET style: the method element takes its namespace as the default namespace, so its
     * parameters are in that namespace too.
     */
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /**
     * The first child of the response element (for .NET, the <Method>Result), or null.
     */
    public Object getResponse() {
        if (!(bodyIn instanceof SoapObject))
            return null;
        SoapObject response = (SoapObject) bodyIn;
        if (response.propertyValues.isEmpty())
            return null;
        return response.getProperty(0);
    }

    @Override
    protected void writeBody(StringBuilder sb) {
        if (!(bodyOut instanceof SoapObject))
            return;
        SoapObject request = (SoapObject) bodyOut;

        String tag = dotNet ? request.name : "n0:" + request.name;
        sb.append("<").append(tag);
        sb.append(dotNet ? " xmlns=\"" : " xmlns:n0=\"").append(escape(request.namespace)).append("\">");
        for (int i = 0; i < request.propertyNames.size(); i++) {
            String propName = request.propertyNames.get(i);
            Object value = request.propertyValues.get(i);
            if (value == null) {
                sb.append("<").append(propName).append(" i:nil=\"true\" />");
            } else {
                sb.append("<").append(propName).append(">").append(escape(value.toString()))
                        .append("</").append(propName).append(">");
            }
        }
        sb.append("</").append(tag).append(">");
    }

    @Override
    protected Object readBody(Element element) {
        boolean hasChildElement = false;
        for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE) {
                hasChildElement = true;
                break;
            }
        }

        // Text only: a primitive. No content at all: an empty object, as ksoap2 does.
        if (!hasChildElement && element.getFirstChild() != null)
            return new SoapPrimitive(element.getNamespaceURI(), element.getLocalName(), element.getTextContent());

        SoapObject so = new SoapObject(element.getNamespaceURI(), element.getLocalName());
        for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE)
                so.addProperty(n.getLocalName(), readBody((Element) n));
        }
        return so;
    }
}

// A small working replacement for the outside library ksoap2 (org.ksoap2.serialization.SoapObject),
// written from this project's callers: only the members they call.
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

/**
 * A complex element: a name in a namespace and an ordered list of named properties. As a request
 * it is the method call; in a response it is an element that has child elements (or none at all).
 */
public class SoapObject {

    final String namespace;
    final String name;
    final List<String> propertyNames = new ArrayList<String>();
    final List<Object> propertyValues = new ArrayList<Object>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public SoapObject addProperty(String name, Object value) {
        propertyNames.add(name);
        propertyValues.add(value);
        return this;
    }

    /**
     * The value at this position: a SoapObject or a SoapPrimitive for a response.
     */
    public Object getProperty(int index) {
        return propertyValues.get(index);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(name).append("{");
        for (int i = 0; i < propertyNames.size(); i++)
            sb.append(propertyNames.get(i)).append("=").append(propertyValues.get(i)).append("; ");
        return sb.append("}").toString();
    }
}

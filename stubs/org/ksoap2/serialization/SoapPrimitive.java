// A small working replacement for the outside library ksoap2 (org.ksoap2.serialization.SoapPrimitive),
// written from this project's callers: only the members they call.
package org.ksoap2.serialization;

/**
 * A response element that holds only text.
 */
public class SoapPrimitive {

    final String namespace;
    final String name;
    final String value;

    public SoapPrimitive(String namespace, String name, String value) {
        this.namespace = namespace;
        this.name = name;
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}

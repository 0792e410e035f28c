/*
 * Stand-in for ksoap2's org.ksoap2.serialization.SoapPrimitive (the app's customised ksoap2 build
 * is served by no registry). The text of a reply element that has no child elements.
 */
package org.ksoap2.serialization;

public class SoapPrimitive {

	String namespace;
	String name;
	String value;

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

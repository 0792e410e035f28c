/*
 * Stand-in for ksoap2's org.ksoap2.serialization.SoapSerializationEnvelope (the app's customised
 * ksoap2 build is served by no registry). Written from the app's callers (CommunicationWS):
 * writes bodyOut (a SoapObject whose properties are Strings, KvmSerializable request bodies,
 * lists or nulls) as the Body, and reads the reply Body into SoapObject / SoapPrimitive trees,
 * SOAP-encoded arrays into Vector. namespacesAux (the app's fork addition) declares extra
 * prefixes on the Envelope.
 */
package org.ksoap2.serialization;

import java.io.IOException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class SoapSerializationEnvelope extends SoapEnvelope {

	public boolean dotNet;
	public HashMap<String, String> namespacesAux;

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	public void setOutputSoapObject(Object soapObject) {
		bodyOut = soapObject;
	}

	@Override
	protected void declarePrefixes(XmlSerializer xw) throws IOException {
		if (namespacesAux != null)
			for (Map.Entry<String, String> e : namespacesAux.entrySet())
				xw.setPrefix(e.getKey(), e.getValue());
	}

	/**
	 * The method element carries the request namespace as default namespace. A method name of the
	 * form "Service/Operation" is written as its last segment, since "/" cannot appear in an
	 * element name (the full name travels in the SOAPAction header).
	 */
	@Override
	protected void writeBody(XmlSerializer xw) throws IOException {
		SoapObject so = (SoapObject) bodyOut;
		String tag = so.name.substring(so.name.lastIndexOf('/') + 1);
		if (so.namespace != null)
			xw.setPrefix("", so.namespace);
		xw.startTag(so.namespace, tag);
		writeProperties(xw, so);
		xw.endTag(so.namespace, tag);
	}

	private void writeProperties(XmlSerializer xw, SoapObject so) throws IOException {
		for (int i = 0; i < so.names.size(); i++)
			writeElement(xw, so.names.get(i), so.values.get(i), null);
	}

	/** Child elements are written in no explicit namespace, so they take the method's default one. */
	private void writeElement(XmlSerializer xw, String name, Object value, String itemName) throws IOException {
		xw.startTag(null, name);
		if (value == null) {
			xw.attribute(XSI, "null", "true");
		} else if (value instanceof KvmSerializable) {
			KvmSerializable kvm = (KvmSerializable) value;
			Hashtable<?, ?> props = new Hashtable<Object, Object>();
			for (int i = 0; i < kvm.getPropertyCount(); i++) {
				PropertyInfo info = new PropertyInfo();
				kvm.getPropertyInfo(i, props, info);
				writeElement(xw, info.name, kvm.getProperty(i), info.NameItem);
			}
		} else if (value instanceof SoapObject) {
			writeProperties(xw, (SoapObject) value);
		} else if (value instanceof List) {
			for (Object item : (List<?>) value)
				writeElement(xw, itemName != null ? itemName : "item", item, null);
		} else {
			xw.text(value.toString());
		}
		xw.endTag(null, name);
	}

	@Override
	protected Object parseBody(XmlPullParser xp) throws IOException, XmlPullParserException {
		return read(xp);
	}

	/**
	 * Reads the element whose START_TAG is current, up to its END_TAG: null for xsi:nil / xsi:null,
	 * a Vector for a SOAP-encoded array, a SoapObject when it has child elements or no content, a
	 * SoapPrimitive for text.
	 */
	private Object read(XmlPullParser xp) throws IOException, XmlPullParserException {
		String namespace = xp.getNamespace();
		String name = xp.getName();
		boolean nil = "true".equals(xp.getAttributeValue(XSI, "nil")) || "true".equals(xp.getAttributeValue(XSI, "null"));
		boolean array = xp.getAttributeValue(ENC, "arrayType") != null;
		String type = xp.getAttributeValue(XSI, "type");
		if (type != null && type.endsWith("Array")) {
			int colon = type.indexOf(':');
			array |= ENC.equals(xp.getNamespace(colon < 0 ? null : type.substring(0, colon)));
		}

		Vector<Object> items = array ? new Vector<Object>() : null;
		SoapObject so = null;
		StringBuilder text = null;
		int ev;
		while ((ev = xp.next()) != XmlPullParser.END_TAG) {
			if (ev == XmlPullParser.START_TAG) {
				String child = xp.getName();
				Object value = read(xp);
				if (array) {
					items.add(value);
				} else {
					if (so == null)
						so = new SoapObject(namespace, name);
					so.addProperty(child, value);
				}
			} else if (ev == XmlPullParser.TEXT || ev == XmlPullParser.ENTITY_REF || ev == XmlPullParser.CDSECT) {
				if (text == null)
					text = new StringBuilder();
				text.append(xp.getText());
			} else if (ev == XmlPullParser.END_DOCUMENT) {
				throw new XmlPullParserException("unexpected end of document");
			}
		}
		if (nil)
			return null;
		if (array)
			return items;
		if (so != null)
			return so;
		if (text == null)
			return new SoapObject(namespace, name);
		return new SoapPrimitive(namespace, name, text.toString());
	}
}

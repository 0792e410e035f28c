/*
 * Stand-in for ksoap2's org.ksoap2.SoapEnvelope (the app's customised ksoap2 build is served by no
 * registry). Written from the app's callers: only what HttpTransportSE and the serialization
 * envelope use. Writes and reads the SOAP Envelope/Header/Body frame; the body itself is left to
 * the subclass.
 */
package org.ksoap2;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public abstract class SoapEnvelope {

	public static final int VER11 = 110;
	public static final int VER12 = 120;

	public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
	public static final String ENV12 = "http://www.w3.org/2003/05/soap-envelope";
	public static final String ENC = "http://schemas.xmlsoap.org/soap/encoding/";
	public static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

	/** VER11 or VER12; any value below VER12 (the app also passes 11 and 12) means SOAP 1.1. */
	public int version;
	public Object bodyIn;
	public Object bodyOut;

	public SoapEnvelope(int version) {
		this.version = version;
	}

	protected String envNamespace() {
		return version >= VER12 ? ENV12 : ENV;
	}

	/** Writes the whole envelope: empty Header, then the Body written by {@link #writeBody}. */
	public void write(XmlSerializer xw) throws IOException {
		String env = envNamespace();
		xw.setPrefix("i", XSI);
		xw.setPrefix("v", env);
		declarePrefixes(xw);
		xw.startTag(env, "Envelope");
		xw.startTag(env, "Header");
		xw.endTag(env, "Header");
		xw.startTag(env, "Body");
		writeBody(xw);
		xw.endTag(env, "Body");
		xw.endTag(env, "Envelope");
		xw.flush();
	}

	/** Reads Envelope, skips an optional Header and hands the first Body child to {@link #parseBody}. */
	public void parse(XmlPullParser xp) throws IOException, XmlPullParserException {
		xp.nextTag();
		xp.require(XmlPullParser.START_TAG, null, "Envelope");
		xp.nextTag();
		if (xp.getEventType() == XmlPullParser.START_TAG && "Header".equals(xp.getName())) {
			skip(xp);
			xp.nextTag();
		}
		xp.require(XmlPullParser.START_TAG, null, "Body");
		bodyIn = null;
		if (xp.nextTag() == XmlPullParser.START_TAG) {
			if ("Fault".equals(xp.getName()) && (ENV.equals(xp.getNamespace()) || ENV12.equals(xp.getNamespace()))) {
				SoapFault fault = new SoapFault();
				fault.parse(xp);
				bodyIn = fault;
			} else {
				bodyIn = parseBody(xp);
			}
		}
	}

	/** Hook for namespace declarations on the Envelope element. */
	protected void declarePrefixes(XmlSerializer xw) throws IOException {
	}

	protected abstract void writeBody(XmlSerializer xw) throws IOException;

	/** Called on the START_TAG of the first Body child; returns what becomes bodyIn. */
	protected abstract Object parseBody(XmlPullParser xp) throws IOException, XmlPullParserException;

	/** Skips the element whose START_TAG is current, leaving the parser on its END_TAG. */
	protected static void skip(XmlPullParser xp) throws IOException, XmlPullParserException {
		int depth = 1;
		while (depth > 0) {
			int ev = xp.next();
			if (ev == XmlPullParser.START_TAG)
				depth++;
			else if (ev == XmlPullParser.END_TAG)
				depth--;
			else if (ev == XmlPullParser.END_DOCUMENT)
				throw new XmlPullParserException("unexpected end of document");
		}
	}
}

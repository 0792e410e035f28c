/*
 * Stand-in for ksoap2's org.ksoap2.SoapFault (the app's customised ksoap2 build is served by no
 * registry). A SOAP 1.1 Body Fault read into faultcode and faultstring; the app reads faultstring.
 */
package org.ksoap2;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SoapFault extends IOException {

	private static final long serialVersionUID = 1L;

	public String faultcode;
	public String faultstring;

	/** Reads the children of the Fault element whose START_TAG is current. */
	public void parse(XmlPullParser xp) throws IOException, XmlPullParserException {
		while (xp.nextTag() == XmlPullParser.START_TAG) {
			String name = xp.getName();
			if ("faultcode".equals(name)) {
				faultcode = xp.nextText();
			} else if ("faultstring".equals(name)) {
				faultstring = xp.nextText();
			} else {
				SoapEnvelope.skip(xp);
			}
		}
	}

	@Override
	public String getMessage() {
		return faultstring;
	}

	@Override
	public String toString() {
		return "SoapFault - faultcode: '" + faultcode + "' faultstring: '" + faultstring + "'";
	}
}

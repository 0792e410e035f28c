/*
 * Stand-in for ksoap2's org.ksoap2.transport.Transport, the base of the app's own HttpTransportSE
 * (the app's customised ksoap2 build is served by no registry). Turns an envelope into request
 * bytes and a reply stream back into the envelope's bodyIn; the HTTP exchange is the subclass's.
 * cookie is the app's fork addition.
 */
package org.ksoap2.transport;

import cl.santander.santanderCL.exceptions.CommunicationException;
import cl.santander.santanderCL.exceptions.SoapFaultException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.kxml2.io.KXmlParser;
import org.kxml2.io.KXmlSerializer;
import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public abstract class Transport {

	protected String url;
	public String cookie;
	public boolean debug;
	public String requestDump;
	public String responseDump;

	public Transport(String url) {
		this.url = url;
	}

	protected byte[] createRequestData(SoapEnvelope envelope) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		XmlSerializer xw = new KXmlSerializer();
		xw.setOutput(bos, "UTF-8");
		envelope.write(xw);
		return bos.toByteArray();
	}

	protected void parseResponse(SoapEnvelope envelope, InputStream is) throws XmlPullParserException, IOException {
		XmlPullParser xp = new KXmlParser();
		xp.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
		xp.setInput(is, null);
		envelope.parse(xp);
	}

	public abstract void call(String soapAction, SoapEnvelope envelope)
			throws IOException, XmlPullParserException, CommunicationException, SoapFaultException;
}

/*
 * Sends requests to a remote service: plain GET and POST through HttpTransportSE, and SOAP calls
 * that build a ksoap2 envelope from a map of properties. Each call starts a worker thread and
 * blocks the caller on a zero-permit Semaphore until the worker releases it. The worker leaves its
 * result or caught exception in the instance field resp, which the caller then turns into a return
 * value or a rethrow; communication errors flagged as certification errors become
 * CertificationException. A static cookie shared by all instances carries the session value
 * between the SecurityHeader singleton and the transport. When hasSecurityHeader is set, POST and
 * SOAP calls need an existing session and write the cookie back after success; setMethodName must
 * run before callWS.
 */
package cl.santander.santanderCL.ws;

import cl.santander.santanderCL.exceptions.CertificationException;
import cl.santander.santanderCL.exceptions.CommunicationException;
import cl.santander.santanderCL.exceptions.SoapFaultException;
import cl.santander.santanderCL.operations.Entorno;
import cl.santander.santanderCL.utils.Constant;
import cl.santander.santanderCL.utils.Utils;
import cl.santander.santanderCL.ws.security.SecurityHeader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URI;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Semaphore;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.kxml2.kdom.Element;
import org.xmlpull.v1.XmlPullParserException;

/**
 * resp is reused by every call on an instance to hand the worker's outcome back to the waiting
 * caller, so its type after the wait decides whether the call returns or throws.
 */
public final class CommunicationWS {
	/**
	 * setVersionSOAP maps VERSION_10 and VERSION_11 to 11 and VERSION_12 to 12.
	 */
	public enum VERSION_SOAP {VERSION_10,VERSION_11,VERSION_12 };
	private boolean hasSecurityHeader;
	private boolean publico;
	private String methodName;
	private String url;
	private String namespace;
	private String soapAction;
	/**
	 * Passed to the SoapSerializationEnvelope constructor in both callWS overloads.
	 */
	private int versionSoap = Constant.VERSION_SOAP;
	
	/**
	 * Static, so the session value set by one instance is seen by every other instance and by the
	 * worker threads.
	 */
	private static String cookie;
    private Object resp;
	
    /**
     * The namespace is the url itself, so setMethodName derives the SOAP action from the endpoint
     * address.
     */
    public CommunicationWS(String url) {
    	this.url = url;
    	namespace = url;
    	hasSecurityHeader=true;
    	publico = false;
	}
	
    public CommunicationWS(String namespace, String url) {
		this.namespace = namespace;
		this.url = url;
		hasSecurityHeader=true;
		publico = false;
	}

    private void parserHeaders(Element[] headers) throws XmlPullParserException, IOException {
	}
	/**
	 * Needs no prior session, unlike the POST and SOAP calls; returns the response text when the
	 * worker stored a String, otherwise throws or returns null.
	 */
	public String callURLGet() throws InterruptedException, CommunicationException, CertificationException {
    	final String name = url;
    	// With zero permits, acquire below blocks until the worker calls release once.
    	final Semaphore semaphore = new Semaphore(0);
    	new Thread(new Runnable() {
			public void run() {
				HttpTransportSE transport = new HttpTransportSE(name);
				transport.debug = Constant.DEBUG;
				
				try {
					if (cookie != null) {
						transport.cookie = cookie;
						// Recordar las cookies
					}
					resp = transport.callURLGet();
				} catch (CommunicationException e) {
					resp = e;
				} catch (IOException e) {
					resp = e;
				}
				
				// Released after both catch blocks, so a caught failure still wakes the caller.
				semaphore.release();
			}
		}).start();
			
    	try {
			semaphore.acquire();
		} catch (InterruptedException e) {
			throw e;
		}
		if (resp instanceof String) {
			// Writes the cookie back as the session, keeping SecurityHeader in step with the
			// static cookie.
			if (hasSecurityHeader && cookie != null) {
				SecurityHeader.getInstance().setPhSession(cookie);
			}
			
			return (String) resp;
		}
		else if (resp instanceof CommunicationException) {
			// The publico flag travels into the CertificationException so the handler knows which
			// kind of call failed.
			if(((CommunicationException) resp).isErrorCertification()){
				throw new CertificationException(((CommunicationException) resp).getMessage(), publico);
			}else{
				throw (CommunicationException) resp;
			}
		}
	
		return null;
	}
	/**
	 * Same thread-and-wait pattern as callURLGet, but the session must exist first and a
	 * session-ended reply is turned into a null result.
	 */
	public String callURLPost(final String param) throws InterruptedException, CommunicationException, CertificationException {
    	final String name = url;
    	final Semaphore semaphore = new Semaphore(0);
    	
    	// Starts from an empty cookie, so without a security header the POST carries no earlier
    	// session.
    	cookie = "";// Eliminar las cookies
    	if (hasSecurityHeader) {
    		// Fails before any thread starts; clearing SecurityHeader first leaves no partial
    		// session behind.
    		if (SecurityHeader.getInstance().getPhSession() == null) {
    			SecurityHeader.getInstance().clear();
    			throw new SecurityException("NO SESSION");
    		}
    		cookie = SecurityHeader.getInstance().getPhSession();
    	}
    	
    	new Thread(new Runnable() {
			public void run() {
				HttpTransportSE transport = new HttpTransportSE(name);
				transport.debug = Constant.DEBUG;
				
				try {
					// Recordar las cookies
					if (cookie != null) {
						transport.cookie = cookie;
					}
					resp = transport.callURLPost(param);
				} catch (CommunicationException e) {
					resp = e;
				} catch (IOException e) {
					resp = e;
				}
				
				semaphore.release();
			}
		}).start();
			
    	try {
			semaphore.acquire();
		} catch (InterruptedException e) {
			throw e;
		}
		
		if (resp instanceof String) {
			String respuesta = (String) resp;
			// A response starting with "Sesi" means the session ended
			if (respuesta.startsWith("Sesi")) {
				// With resp null, the return below yields null, which is how the caller learns the
				// session ended.
				resp = null;
				cookie = null;
				SecurityHeader.getInstance().clear();
			}
			else {
				if (hasSecurityHeader && cookie != null) {
					SecurityHeader.getInstance().setPhSession(cookie);
				}
			}
			return (String) resp;
		}
		else if (resp instanceof CommunicationException) {
			if(((CommunicationException) resp).isErrorCertification()){
				throw new CertificationException(((CommunicationException) resp).getMessage(), publico);
			}
			throw (CommunicationException) resp;
		}
		
		return null;
	}
	
	/**
	 * Returns the response body as a SoapObject, null when methodName is empty, or throws the
	 * stored failure.
	 */
	public SoapObject callWS(HashMap<String, Object> variables) throws SoapFaultException, IOException, XmlPullParserException, SecurityException,InterruptedException, CertificationException, CommunicationException {
		
		if (methodName.equals("")) {
			return null;
		}
		
    	if (hasSecurityHeader) {
    		if (SecurityHeader.getInstance().getPhSession() == null) {
    			SecurityHeader.getInstance().clear();
    			throw new SecurityException("NO SESSION");
    		}
    		cookie = SecurityHeader.getInstance().getPhSession();
    	}
    	
    	SoapObject request = new SoapObject(namespace, methodName);
    	// A null or empty map sends the method element with no properties.
    	if (variables != null && variables.size() > 0) {
    	  	Iterator<Map.Entry<String, Object>> it = variables.entrySet().iterator();
      		while (it.hasNext()) {
              Map.Entry<String, Object> e = (Map.Entry<String, Object>)it.next();
              request.addProperty(e.getKey(), e.getValue());
            }
    	 }
    	
    	// resp holds the envelope while the worker runs; on success the worker leaves it
    	// untouched, so after the wait resp is still the envelope unless an exception replaced it.
    	resp = new SoapSerializationEnvelope(versionSoap);
    	((SoapSerializationEnvelope) resp).dotNet = true;
    	((SoapSerializationEnvelope) resp).bodyOut = request;
    	((SoapSerializationEnvelope) resp).setOutputSoapObject(request);
    	
    	// Re-read right before sending so the worker uses the latest session value.
    	if (hasSecurityHeader) {
    		cookie = SecurityHeader.getInstance().getPhSession();
    	}
    	
    	// Copied into finals because the anonymous Runnable can only capture final locals.
    	final String actionSoap = soapAction;
    	final SoapSerializationEnvelope envelope = (SoapSerializationEnvelope) resp;
		final Semaphore semaphore = new Semaphore(0);
		new Thread(new Runnable() {
			public void run() {
				HttpTransportSE transport = new HttpTransportSE(url);
				transport.debug = Constant.DEBUG;
				
				try {
					// Recordar las cookies
					if (cookie != null)
						transport.cookie = cookie;
					transport.call(actionSoap, envelope);
				} catch (CommunicationException e) {
					resp = e;
				} catch (IOException e) {
					resp = e;
				} catch (XmlPullParserException e) {
					resp = e;
				} catch (SoapFaultException e) {
					resp = e;
				}
				
				semaphore.release();
			}
		}).start();
		try {
			semaphore.acquire();
		} catch (InterruptedException e) {
			throw e;
		}
		
		if (resp instanceof SoapFault) {
			throw new SoapFaultException((SoapFault) resp);
		}
		else if (resp instanceof IOException) {
			throw (IOException) resp;
		}
		else if (resp instanceof XmlPullParserException) {
			throw (XmlPullParserException) resp;
		}
		else if (resp instanceof SoapFaultException) {
			throw (SoapFaultException) resp;
		}
		else if (resp instanceof CommunicationException) {
			// A positive error code shows the SecurityHeader dialog before the exception is
			// rethrown.
			if (((CommunicationException) resp).getCode() > 0) {
				SecurityHeader.getInstance().getDialog().show();
			}
			if(((CommunicationException) resp).isErrorCertification()){
				throw new CertificationException(((CommunicationException) resp).getMessage(), publico);
			}else{
				throw (CommunicationException) resp;
			}
		}
		
		if (hasSecurityHeader && cookie != null) {
			SecurityHeader.getInstance().setPhSession(cookie);
		}
		
		SoapObject init = null;
		// Only a body whose class is exactly SoapObject is returned; a fault body is thrown, and
		// any other type gives null.
		Object bodyIn = ((SoapSerializationEnvelope) resp).bodyIn;
		if (bodyIn instanceof SoapFault) {
			throw new SoapFaultException((SoapFault) bodyIn);
		}
		else if (bodyIn.getClass().equals(SoapObject.class)) {
			init = (SoapObject) bodyIn;
		}
		
		return init;
	}
	
	/**
	 * Like the other callWS, but sets namespacesAux on the envelope and keeps the cookie the
	 * transport holds after the call; hashCommands must not be null, since its size is read.
	 */
	public SoapObject callWS(final HashMap<String, Object> hashCommands, HashMap<String, String> namespacesAux) throws SoapFaultException, IOException, XmlPullParserException, SecurityException, InterruptedException, CommunicationException, CertificationException {
		SoapObject init = null;
		
		if (methodName.equals("")) {
			return init;
		}
		
    	if (hasSecurityHeader) {
    		if (SecurityHeader.getInstance().getPhSession() == null) {
    			SecurityHeader.getInstance().clear();
    			throw new SecurityException("NO SESSION");
    		}
    		cookie = SecurityHeader.getInstance().getPhSession();
    	}
    	
    	SoapObject request = new SoapObject(namespace, methodName);
    	if (hashCommands.size() > 0) {
    	  	Iterator<Map.Entry<String, Object>> it = hashCommands.entrySet().iterator();
      		while (it.hasNext()) {
              Map.Entry<String, Object> e = (Map.Entry<String, Object>)it.next();
              request.addProperty(e.getKey(), e.getValue());
            }
    	}
    	
    	resp = new SoapSerializationEnvelope(versionSoap);
    	((SoapSerializationEnvelope) resp).dotNet = true;
    	((SoapSerializationEnvelope) resp).bodyOut = request;
    	((SoapSerializationEnvelope) resp).setOutputSoapObject(request);
    	((SoapSerializationEnvelope) resp).namespacesAux = namespacesAux;
    	
    	final SoapSerializationEnvelope envelope = (SoapSerializationEnvelope) resp;
		final Semaphore semaphore = new Semaphore(0);
		
		new Thread(new Runnable() {
			public void run() {
				HttpTransportSE transport = new HttpTransportSE(url);
				transport.debug = Constant.DEBUG;
				
				try {
					// Recordar las cookies
					if (cookie != null)
						transport.cookie = cookie;
					
					transport.call(soapAction, envelope);
					// Saving the transport's cookie lets a cookie set by the server become the
					// stored session below.
					cookie = transport.cookie;
				} catch (CommunicationException e) {
					resp = e;
				} catch (IOException e) {
					resp = e;
				} catch (XmlPullParserException e) {
					resp = e;
				} catch (SoapFaultException e) {
					resp = e;
				}
				
				semaphore.release();
			}
		}).start();
			
    	try {
			semaphore.acquire();
		} catch (InterruptedException e) {
			throw e;
		}
		
		if (resp instanceof SoapFault) {
			throw new SoapFaultException((SoapFault) resp);
		}
		else if (resp instanceof IOException) {
			throw (IOException) resp;
		}
		else if (resp instanceof XmlPullParserException) {
			throw (XmlPullParserException) resp;
		}
		else if (resp instanceof SoapFaultException) {
			throw (SoapFaultException) resp;
		}
		else if (resp instanceof CommunicationException) {
			if (((CommunicationException) resp).getCode() > 0) {
				SecurityHeader.getInstance().getDialog().show();
			}
			if(((CommunicationException) resp).isErrorCertification()){
				throw new CertificationException(((CommunicationException) resp).getMessage(), publico);
			}
			throw (CommunicationException) resp;
		}
		
		if (hasSecurityHeader && cookie != null) {
			SecurityHeader.getInstance().setPhSession(cookie);
		}
		
		Object bodyIn = ((SoapSerializationEnvelope) resp).bodyIn;
		if (bodyIn instanceof SoapFault) {
			throw new SoapFaultException((SoapFault) bodyIn);
		}
		else if (bodyIn.getClass().equals(SoapObject.class)) {
			init = (SoapObject) bodyIn;
		}
		
		return init;
	}
	/**
	 * The connection timeout comes from Utils.getOperations for the current Entorno value; the
	 * body is read line by line and joined without separators, so a body of "a", newline, "b"
	 * becomes "ab".
	 */
	public static String executeHttpGet(String url) throws Exception {
		BufferedReader in = null;
		String page = "";
		try {
			HttpParams httpParams = new BasicHttpParams();
		    HttpConnectionParams.setConnectionTimeout(httpParams, Utils.getOperations(Entorno.getInstance().getValue()).getCONNECTION_TIMEOUT());
		    DefaultHttpClient client = new DefaultHttpClient(httpParams);
			HttpGet request = new HttpGet();
			request.setURI(new URI(url));
			HttpResponse response = client.execute(request);
			in = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
			StringBuffer sb = new StringBuffer("");
			String line = "";
			while ((line = in.readLine()) != null) {
				sb.append(line);
			}
			page = sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
			// The error is printed and rethrown, and the finally block still closes the reader.
			throw e;
		}finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		return page;
	}
	/**
	 * Runs the given request on a client with default parameters, so no connection timeout is set
	 * here; the body is joined the same way as in the URL overload.
	 */
	public static String executeHttpGet(HttpGet method) throws Exception {
	    
		BufferedReader in = null;
		String page = "";

	    try {
	    	DefaultHttpClient client = new DefaultHttpClient();
	        in = new BufferedReader( new InputStreamReader( client.execute( method ).getEntity().getContent() ));
	        StringBuffer sb = new StringBuffer("");
			String line = "";
			while ((line = in.readLine()) != null) {
				sb.append(line);
			}
			page = sb.toString();
	    } catch(Exception e) {
	    	e.printStackTrace ();
	        throw e;
	    }
	    finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

	    return page;
	}
	
	public boolean isHasSecurityHeader() {
		return hasSecurityHeader;
	}
	public boolean isPublic() {
		return publico;
	}
	public void setHasSecurityHeader(boolean hasSecurityHeader) {
		this.hasSecurityHeader = hasSecurityHeader;
	}
	/**
	 * Builds soapAction from the namespace, adding a slash only when it lacks one: namespace "ns/"
	 * or "ns" with method "Login" both give "ns/Login".
	 */
	public void setMethodName(String methodName) {
		this.methodName = methodName;
		soapAction = namespace;
		if (soapAction.endsWith("/")) {
			soapAction += this.methodName;
		}
		else {
			soapAction += "/" + this.methodName;
		}
	}
	public void setPublic(boolean isPublic){
		publico = isPublic;
	}
	/**
	 * setMethodName overwrites soapAction, so a custom action must be set after it.
	 */
	public void setSOAPAction(String soapAction) {
		this.soapAction = soapAction;
	}
	/**
	 * SOAP 1.0 has no separate value here and is sent as 11, the same as VERSION_11.
	 */
	public void setVersionSOAP(VERSION_SOAP version) {
		switch (version) {
		
		case VERSION_10:
		case VERSION_11:
			versionSoap = 11;
			break;
			
		case VERSION_12:
			versionSoap = 12;
			break;
		
		default:
			break;
		}
	}
}

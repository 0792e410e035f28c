/*
 * Sends HTTP requests through a new ServiceConnection per method call and reads each reply fully
 * into memory before acting on it. call posts a serialized SOAP envelope and parses the reply back
 * into that envelope. callURLGet and callURLPost fetch or post form data and return the body as
 * text. The inherited cookie field is sent as a Cookie header by all three. Only the two URL
 * methods rewrite it from Set-Cookie values through getCreateCookie and pass it to SecurityHeader.
 */
package org.ksoap2.transport;

import cl.santander.santanderCL.exceptions.CommunicationException;
import cl.santander.santanderCL.exceptions.SoapFaultException;
import cl.santander.santanderCL.utils.AppLog;
import cl.santander.santanderCL.utils.Constant;
import cl.santander.santanderCL.ws.security.SecurityHeader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Transport whose requests go through ServiceConnectionSE unless getServiceConnection is
 * overridden; url, cookie, debug, requestDump and responseDump are inherited from Transport.
 */
public class HttpTransportSE extends Transport {

    public HttpTransportSE(String url) {
        super(url);
    }


    private String getCreateCookie(List<String> cookieList) {
        String phSession = "PD-H-SESSION-ID";
        // The session cookie name depends on whether https appears anywhere in the url, not only
        // at its start.
        if(url.indexOf("https")>-1)
            phSession = "PD-S-SESSION-ID";

        StringBuffer cookiebuf = new StringBuffer();
        if (cookieList != null) {
            for (String cookie : cookieList) {
                // A value matching both names is appended once, because the session check is the
                // else branch.
                if (cookie.indexOf("PD_STATEFUL") != -1){
                    cookiebuf.append(cookie);
                    cookiebuf.append(";");
                }
                else if (cookie.indexOf(phSession) != -1) {
                    cookiebuf.append(cookie);
                    cookiebuf.append(";");
                }
            }
        }
        return cookiebuf.toString();
    }

    /**
     * Request bytes come from the inherited createRequestData and the reply is handed to
     * parseResponse. requestDump is kept only in debug mode, while responseDump always holds the
     * reply text, so callers can inspect it after a parse failure.
     */
    @Override
    public void call(String soapAction, SoapEnvelope envelope)
            throws IOException, XmlPullParserException, CommunicationException, SoapFaultException {

        // A missing action becomes two double-quote characters, the empty quoted SOAPAction value,
        // so the header is always sent.
        if (soapAction == null) {
            soapAction = "\"\"";
        }

        byte[] requestData = createRequestData(envelope);
        requestDump = debug ? new String(requestData) : null;
        // Cleared first so a failure before the reply is read leaves no reply text from an earlier
        // call.
        responseDump = null;
        InputStream is = null;

        ServiceConnection connection = getServiceConnection();
        connection.setRequestProperty("User-Agent", "kSOAP/2.0");
        connection.setRequestProperty("SOAPAction", soapAction);
        AppLog.d(HttpTransportSE.class, "SOAP ACTION " + soapAction);
        // SOAP 1.2 envelopes use application/soap+xml; every other version is sent as text/xml.
        if(envelope.version == SoapEnvelope.VER12)
        	connection.setRequestProperty("Content-Type", "application/soap+xml;charset=UTF-8");
        else
        	connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
        
        connection.setRequestProperty("Connection", "keep-alive");
        connection.setRequestProperty("Cache-Control", "no-cache");
        connection.setRequestProperty("Pragma", "no-cache");
        // The length is the byte count of the serialized body, which is what gets written below.
        connection.setRequestProperty("Content-Length", "" + requestData.length);

        // Se conecta
        AppLog.d(HttpTransportSE.class, "Content-Length:" + requestData.length + " bytes");

        if(cookie!=null){
            AppLog.i("ESCRIBO LA COOKIE EN LA PETICION");
            connection.setRequestProperty("Cookie", cookie);
        }

        connection.setRequestMethod("POST");

        if (debug) {
            AppLog.d(HttpTransportSE.class, requestDump);
        }

        // Any failure while connecting, not only IOException, is wrapped in CommunicationException
        // after the connection is released.
        try {
            connection.connect();
        } catch (Exception e) {
            connection.disconnect();
            AppLog.e(HttpTransportSE.class, "ERROR CONEXION A :" + soapAction);
            e.printStackTrace();
            throw new CommunicationException(e.getMessage(), e);

        }

        // Mandado <--
        OutputStream os = connection.openOutputStream();
        os.write(requestData, 0, requestData.length);
        os.flush();
        os.close();
        requestData = null;

        // Se prepara la respuesta
        ServiceConnection last_conection = connection;
        // HttpURLConnection throws from getInputStream for HTTP error statuses, so the error
        // stream is read instead and a fault body sent with such a status still reaches the
        // parser. Only when no error body exists is the original IOException rethrown, after
        // disconnecting.
        try {
            is = connection.openInputStream();
        } catch (IOException e) {
            last_conection = connection;
            is = connection.getErrorStream();
            if (is == null) {
                last_conection = connection;
                connection.disconnect();
                last_conection = null;
                throw e;
            }
        }

        finally {
            // last_conection is null only on the rethrow path, so the status is logged in debug
            // mode for both the normal and the error-stream replies.
            if (debug && last_conection != null) {
                AppLog.d(HttpTransportSE.class, "RESPONSE CODE:" + last_conection.getResponseCode());
            }
        }

        // Leo la respuesta
        // read the response into a buffer
        int ch;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[256];
        // Reads 256-byte chunks and stops at the first read returning zero or -1.
        while ((ch = is.read(buf)) > 0) {
            bos.write(buf, 0, ch);

        }

        bos.flush();
        buf = bos.toByteArray();

        responseDump = new String(buf);
        is.close();

        // The bytes are re-wrapped in a ByteArrayInputStream so parsing reads the in-memory copy
        // after the network stream is closed.
        bos.close();
        is = new ByteArrayInputStream(buf);
        AppLog.d(HttpTransportSE.class, "RESPONSE CONTENIDO" + responseDump);

        buf = null;

        // An empty body is reported with the HTTP status in the message, for example RespondeCode
        // 204.
        if (responseDump == null || responseDump.length() == 0) {
            AppLog.d(HttpTransportSE.class, "RESPONSE CONTENIDO: VACIO");
            connection.disconnect();
           throw new CommunicationException("RespondeCode " + connection.getResponseCode());
        }

        AppLog.d(HttpTransportSE.class, "RESPONSE CODE:" + connection.getResponseCode());
        // Disconnecting before parsing is possible because the whole reply is already in memory.
        connection.disconnect();

        // When the reply is not valid XML its text decides the error: a body starting with Sesi
        // becomes the Constant.ERROR_SESION_EXPIRADA CommunicationException, one containing
        // login.do becomes CommunicationException(16), and anything else rethrows the parser
        // error.
        try {
            parseResponse(envelope, is);
        } catch (XmlPullParserException e) {
            if (responseDump != null && responseDump.startsWith("Sesi")) {
                //Session expirada
                throw new CommunicationException(Constant.ERROR_SESION_EXPIRADA);
            }else if (responseDump != null && responseDump.indexOf("login.do")>-1){
                throw new CommunicationException(16);
            }
            throw e;
        }
    }

    /**
     * Sends a GET to the transport url with the stored cookie and returns the body as a string,
     * replacing the stored cookie from the reply. An empty body throws CommunicationException
     * carrying the status code.
     */
    public String callURLGet() throws CommunicationException, IOException {
        String responseGet ="";
        ServiceConnection connection = getServiceConnection();

        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        connection.setRequestProperty("Cache-Control", "no-cache");
        connection.setRequestProperty("Pragma", "no-cache");
        connection.setRequestMethod("GET");

        if(cookie!=null){
            AppLog.i("ESCRIBO LA COOKIE EN LA PETICION");
            connection.setRequestProperty("Cookie", cookie);
        }

        // Se conecta
        try {
            connection.connect();
        } catch (Exception e) {
            connection.disconnect();
            e.printStackTrace();
            throw new CommunicationException(e.getMessage(), e);
        }
        InputStream is = null;

        // Se prepara la respuesta
        ServiceConnection last_conection = connection;
        // An HTTP error status falls back to the error stream, so an error page is returned as the
        // result instead of throwing.
        try {
            is = connection.openInputStream();
        } catch (IOException e) {
            is = connection.getErrorStream();
            if (is == null) {
                connection.disconnect();
                last_conection = null;
                throw e;
            }
        } finally {
            if (debug && last_conection != null) {
                AppLog.d(HttpTransportSE.class, "RESPONSE CODE:" + last_conection.getResponseCode());
            }
        }

        // Leo la respuesta
        int ch;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[256];
        while ((ch = is.read(buf, 0, buf.length)) != -1) {
            bos.write(buf, 0, ch);

        }

        bos.flush();
        responseDump = new String(bos.toByteArray());
        is.close();

        AppLog.d(HttpTransportSE.class, "RESPONSE CONTENIDO" + responseDump);
        if (responseDump != null && responseDump.length() != 0) {
            // Every Set-Cookie value of the reply is returned, or null when there are none, which
            // getCreateCookie turns into an empty string.
            List<String> cookiesList = connection.getHeaderField("Set-Cookie");

            // Overwritten on each non-empty reply, so a reply without matching cookies replaces
            // the previous value.
            cookie = getCreateCookie(cookiesList);

            // SecurityHeader is not updated when the reply carried no matching cookie.
            if(cookie!=null && !cookie.equals(Constant.CADENAVACIA))
            {
                AppLog.d("GUARDO LA COOKIE");
                SecurityHeader.getInstance().setPhSession(cookie);
            }


            AppLog.d(HttpTransportSE.class, "RESPONSE CODE:" + connection.getResponseCode());
            connection.disconnect();
            responseGet = responseDump;

        } else {
            connection.disconnect();
            throw new CommunicationException("RespondeCode " + connection.getResponseCode());
        }

        return responseGet;

    }

    /**
     * Posts urlConexion as a form body to the transport url, not to urlConexion, asks for gzip and
     * returns the decompressed body. The bytes written are urlConexion as given, in the platform
     * default charset, so the caller supplies the form text already encoded.
     */
    public String callURLPost(String urlConexion)throws CommunicationException, IOException {
        ServiceConnection connection = getServiceConnection();

        String responsePost = "";
        URLEncoder.encode(urlConexion, "UTF-8");
        byte bytes[] = urlConexion.getBytes();
        connection.setRequestProperty("Accept-Charset", "UTF-8");

        // Taken from the byte array rather than the string length, so it matches what is written
        // when characters encode to several bytes.
        connection.setRequestProperty("Content-Length", ""+bytes.length);
        connection.setRequestProperty("User-Agent", "kSOAP/2.0");

        if(cookie!=null){
            AppLog.i("ESCRIBO LA COOKIE EN LA PETICION");
            connection.setRequestProperty("Cookie", cookie);
        }

        connection.setRequestProperty("Connection", "keep-alive");
        connection.setRequestProperty("Accept-Encoding","gzip");
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        connection.setRequestMethod("POST");

        // Se conecta
        try {
            connection.connect();
        } catch (Exception e) {
            connection.disconnect();
            AppLog.e(HttpTransportSE.class, "ERROR CONEXION A :" + url);
            e.printStackTrace();
            throw new CommunicationException(e.getMessage(), e);

        }

        // Mandado <--
        OutputStream os = connection.openOutputStream();
        os.write(bytes, 0, bytes.length);


        os.flush();
        os.close();

        InputStream is = null;
        // Se prepara la respuesta
        ServiceConnection last_conection = connection;
        try {
            is = connection.openInputStream();
        } catch (IOException e) {
            last_conection = connection;
            is = connection.getErrorStream();
            if (is == null) {
                last_conection = connection;
                connection.disconnect();
                last_conection = null;
                throw e;
            }
        }

        finally {
            if (debug && last_conection != null) {
                AppLog.d(HttpTransportSE.class, "RESPONSE CODE:" + last_conection.getResponseCode());
            }
        }

        List<String> encodingList = connection.getHeaderField("Content-Encoding");
        // The header list is matched through its toString form, so a list like [gzip] is detected
        // case-insensitively and the body is decompressed while it is read.
        if (encodingList != null && encodingList.toString().toLowerCase().indexOf("gzip") != -1) {
            is = new GZIPInputStream(is);
        }

        // Leo la respuesta
        // read the response into a buffer
        int ch;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[256];
        while ((ch = is.read(buf, 0, buf.length)) != -1) {
            bos.write(buf, 0, ch);

        }

        bos.flush();
        buf = bos.toByteArray();

        responseDump = new String(buf);
        is.close();

        is = new ByteArrayInputStream(buf);
        AppLog.d(HttpTransportSE.class, "RESPONSE CONTENIDO:" + responseDump);

        buf = null;

        // Cookie handling and the empty-body error follow the same rules as callURLGet.
        if (responseDump != null && responseDump.length() != 0) {
            List<String> cookiesList = connection.getHeaderField("Set-Cookie");
            cookie = getCreateCookie(cookiesList);

            if(cookie!=null && !cookie.equals(Constant.CADENAVACIA))
            {
                AppLog.d("GUARDO LA COOKIE");
                SecurityHeader.getInstance().setPhSession(cookie);
            }

            AppLog.d(HttpTransportSE.class, "RESPONSE CODE:" + connection.getResponseCode());
            connection.disconnect();
            responsePost = responseDump;

        } else {
            AppLog.d(HttpTransportSE.class, "RESPONSE CONTENIDO: VACIO");
            connection.disconnect();
            throw new CommunicationException("RespondeCode " + connection.getResponseCode());
        }

        return responsePost;


    }

    /**
     * Opens a new connection for the current url on every call, and each request method uses
     * exactly one; subclasses can override it to supply another ServiceConnection.
     */
    protected ServiceConnection getServiceConnection() throws IOException {
        return new ServiceConnectionSE(url);
    }

}

/*
 * Wraps one HttpURLConnection opened for a single URL and applies per-environment settings in the
 * constructor, before any request is made. For https URLs it installs a TLS socket factory,
 * optionally with its own trust manager and hostname verifier, both of which defer to the platform
 * defaults. Both timeouts come from the environment's IOperations, caching is turned off and input
 * and output are enabled. The remaining methods forward to the wrapped connection.
 */
package org.ksoap2.transport;

import cl.santander.santanderCL.operations.Entorno;
import cl.santander.santanderCL.operations.IOperations;
import cl.santander.santanderCL.utils.AppLog;
import cl.santander.santanderCL.utils.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class ServiceConnectionSE implements ServiceConnection {

    private HttpURLConnection connection;


    // Aun con confiarCertificado, la cadena del servidor se valida contra las autoridades del sistema.
    private TrustManager[] trustAllCerts = new TrustManager[] { new X509TrustManager() {
        public X509Certificate[] getAcceptedIssuers() {
            return null;
        }
        public void checkClientTrusted(X509Certificate[] certs, String authType) {
        }
        // Initializing the factory with a null KeyStore loads the system default store; if the
        // factory or store cannot be created, the CertificateException fails the handshake rather
        // than accepting the chain.
        public void checkServerTrusted(X509Certificate[] certs, String authType) throws CertificateException {
            try {
                TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                tmf.init((KeyStore) null);
                ((X509TrustManager) tmf.getTrustManagers()[0]).checkServerTrusted(certs, authType);
            } catch (NoSuchAlgorithmException | KeyStoreException e) {
                throw new CertificateException(e);
            }
        }
    }
    };


    /**
     * Opens the connection without connecting; callers set the method and headers and then call
     * connect.
     */
    public ServiceConnectionSE(String url) throws IOException {

        // Se prepara para usar SSL
        if (url.startsWith("https")) {
            boolean confiarCertificado = false;
            SSLSocketFactory socketFactory = null;
            try {
                SSLContext sc = SSLContext.getInstance("TLS");

                // The environment value selects the IOperations whose flag picks the trust
                // managers; passing null to init uses the platform defaults.
                confiarCertificado = Utils.getOperations(Entorno.getInstance().getValue()).getConfiarCertificado();
                if(confiarCertificado){
                    sc.init(null, trustAllCerts, new SecureRandom());
                }
                else{
                    sc.init(null, null, new SecureRandom());
                }

                socketFactory = sc.getSocketFactory();

            } catch (Exception e) {
                // If building the TLS context fails, only a log entry is written and the
                // connection keeps the default socket factory.
                AppLog.e("URL:"+ url + " " + e.getMessage());
                e.getMessage();
            }
            this.connection = (HttpsURLConnection) new URL(url).openConnection();
            if (socketFactory != null) {
                ((HttpsURLConnection) this.connection).setSSLSocketFactory(socketFactory);
            }
            // Con confiarCertificado el host se verifica igual, con el verificador por defecto
            if (confiarCertificado) {
                ((HttpsURLConnection) this.connection).setHostnameVerifier(new AllowAllHostnameVerifier());
            }


        } else {
            this.connection = (HttpURLConnection) new URL(url).openConnection();
        }

        IOperations operations = Utils.getOperations(Entorno.getInstance().getValue());
        // Establece los timeouts de conexion
        this.connection.setConnectTimeout(operations.getCONNECTION_TIMEOUT());
        // Connect and read timeouts share the configured value, which HttpURLConnection reads as
        // milliseconds, with zero meaning wait indefinitely.
        this.connection.setReadTimeout(operations.getCONNECTION_TIMEOUT());


        // The setRequestProperty calls below replace the values added here, so each cache header
        // ends up with a single no-cache value.
        this.connection.addRequestProperty("Cache-Control", "no-cache");
        this.connection.addRequestProperty("Pragma", "no-cache");
        this.connection.setRequestProperty("Cache-Control", "no-cache");
        this.connection.setRequestProperty("Pragma", "no-cache");
        // setDefaultUseCaches changes the default for connections created afterwards, while
        // setUseCaches applies to this one.
        this.connection.setDefaultUseCaches(false);
        this.connection.setUseCaches(false);

        // Me comunico para enviar y recibir datos
        this.connection.setDoOutput(true);
        // Output must be enabled for a request body to be written through openOutputStream.
        this.connection.setDoInput(true);

    }

    public void connect() throws IOException {
        AppLog.d("CONECTANDO A:" + connection.getURL().toString());
        connection.connect();
        AppLog.d("CONECTADO");

    }

    public void disconnect() {
        AppLog.d("DESCONECTANDO......");
        connection.disconnect();
        AppLog.d("DESCONECTADO");
    }

    /**
     * Only for https URLs, because a plain HTTP connection is not an HttpsURLConnection and the
     * cast throws ClassCastException.
     */
    public HttpsURLConnection getConnection() {
        return (HttpsURLConnection) connection;
    }

    public InputStream getErrorStream() {
        return connection.getErrorStream();
    }

    /**
     * Reads from the full header map, so all values of a repeated header such as Set-Cookie are
     * returned, or null if the header is absent.
     */
    public List<String> getHeaderField(String headerName) {
        return connection.getHeaderFields().get(headerName);
    }



    public int getResponseCode() throws IOException {
        return connection.getResponseCode();
    }

    /**
     * Throws IOException for HTTP error statuses, which is why the transport then turns to
     * getErrorStream.
     */
    public InputStream openInputStream() throws IOException {
        return connection.getInputStream();
    }

    public OutputStream openOutputStream() throws IOException {
        return connection.getOutputStream();
    }

    public void setRequestMethod(String method) throws IOException {
        connection.setRequestMethod(method);
    }

    public void setRequestProperty(String name, String value) {
        connection.setRequestProperty(name, value);
    }

    /**
     * Looks up the default verifier at each check, so a default later set through
     * HttpsURLConnection.setDefaultHostnameVerifier also applies here.
     */
    private class AllowAllHostnameVerifier implements HostnameVerifier {
        public boolean verify(String hostname, SSLSession session) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    }


}

package cl.santander.santanderCL.exceptions;

import java.security.cert.CertificateException;

import javax.net.ssl.SSLException;

/**
 * Transport failure. code > 0 marks a lost session (16, Constant.ERROR_SESION_EXPIRADA); 0 otherwise.
 */
public class CommunicationException extends Exception {

	private static final long serialVersionUID = 1L;

	int code;

	public CommunicationException(String message) {
		super(message);
	}

	public CommunicationException(String message, Throwable cause) {
		super(message, cause);
	}

	public CommunicationException(int code) {
		super("" + code);
		this.code = code;
	}

	public int getCode() {
		return code;
	}

	/**
	 * True when the cause chain holds an SSL or certificate error.
	 */
	public boolean isErrorCertification() {
		for (Throwable t = getCause(); t != null; t = t.getCause()) {
			if (t instanceof SSLException || t instanceof CertificateException)
				return true;
		}
		return false;
	}
}

package cl.santander.santanderCL.exceptions;

/**
 * Certificate (SSL) failure; publico tells whether it happened on a public call.
 */
public class CertificationException extends Exception {

	private static final long serialVersionUID = 1L;

	boolean publico;

	public CertificationException(String message, boolean publico) {
		super(message);
		this.publico = publico;
	}

	public boolean isPublic() {
		return publico;
	}
}

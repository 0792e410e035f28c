package cl.santander.santanderCL.exceptions;

/**
 * A value whose length is not the expected one.
 */
public class LengthException extends Exception {

	private static final long serialVersionUID = 1L;

	public LengthException(String longitud, String valor) {
		super("Longitud esperada " + longitud + ": " + valor);
	}
}

package cl.santander.santanderCL.exceptions;

/**
 * A reply that could not be parsed.
 */
public class ErrorParseException extends Exception {

	private static final long serialVersionUID = 1L;
}

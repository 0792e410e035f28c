package cl.santander.santanderCL.exceptions;

/**
 * A value with the wrong format (e.g. not numeric).
 */
public class FormatException extends Exception {

	private static final long serialVersionUID = 1L;
}

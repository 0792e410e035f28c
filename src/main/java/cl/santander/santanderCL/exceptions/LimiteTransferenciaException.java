package cl.santander.santanderCL.exceptions;

/**
 * A transfer over the allowed limit.
 */
public class LimiteTransferenciaException extends Exception {

	private static final long serialVersionUID = 1L;
}

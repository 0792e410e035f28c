/*
 * Reuses RecargaPedirDesafioResponse's parsing unchanged, adding no fields or methods.
 */
package cl.santander.santanderCL.response;

public class PedirDesafioSuscripcionResponse extends RecargaPedirDesafioResponse
{
	public PedirDesafioSuscripcionResponse()
	{
		super();
	}
}

/*
 * Represents one recent transfer destination parsed from a SOAP object. It keeps the raw strings
 * and formats them only on request. The bank name, account number and RUT display values are
 * computed by Utils from the stored fields on each call, so nothing formatted is cached.
 */
package cl.santander.santanderCL.data.response;

import cl.santander.santanderCL.utils.Utils;

import java.io.Serializable;

import org.ksoap2.serialization.SoapObject;

public class ItemUltTransf implements Serializable
{
	String codigoBanco, nombreCliente, fecha, rutCliente, numeroCuenta, numeroPam;

	/**
	 * Leaves every field null, so the Screen getters then pass null to Utils.
	 */
	public ItemUltTransf()
	{

	}

	public ItemUltTransf(SoapObject transferencia)
	{
		if (transferencia != null)
		{
			rutCliente = Utils.translateSoapObject("RUT-CLIENTE", transferencia);
			numeroCuenta = Utils.translateSoapObject("NUMERO-CUENTA", transferencia);
			fecha = Utils.translateSoapObject("FECHA-TEF", transferencia);
			nombreCliente = Utils.translateSoapObject("NOMBRE-CLIENTE", transferencia);
			codigoBanco = Utils.translateSoapObject("CODIGO-BANCO-CCA", transferencia);
			numeroPam = Utils.translateSoapObject("NUMERO-PAM", transferencia);
		}
	}

	public String getCodigoBanco()
	{
		return codigoBanco;
	}

	/**
	 * Resolves the bank name from codigoBanco on each call instead of storing it.
	 */
	public String getNombreBanco()
	{
		return Utils.getNombreBanco(codigoBanco);
	}

	public String getNombreCliente()
	{
		return nombreCliente;
	}

	public String getNumeroCuenta()
	{
		return numeroCuenta;
	}

	public String getNumeroCuentaScreen()
	{
		return Utils.parseNumeroCuenta(numeroCuenta);
	}

	public String getRutCliente()
	{
		return rutCliente;
	}

	public String getRutClienteScreen()
	{
		return Utils.parseRUT(rutCliente);
	}
}

package cl.santander.santanderCL.response;

import cl.santander.santanderCL.data.response.Info;
import cl.santander.santanderCL.exceptions.ErrorParseException;
import cl.santander.santanderCL.utils.Constant;
import cl.santander.santanderCL.utils.Utils;

import org.ksoap2.serialization.SoapObject;

/**
 * clase que implementa el codigo especifico para parsear la respuesta de la
 * transferencia entre productos propios
 *
 */
public class Transf_MisProductosResponse implements ResponseBase
{
	
	/**
	 * All fields hold raw strings as returned by the service; the *Screen getters format them
	 * again on every call.
	 */
	Info info;
	String numCuentaDestino;
	String numCuentaOrigen;
	String montoTransferido;
	String saldoCuentaDestino;
	String saldoCuentaOrigen;

	public Transf_MisProductosResponse() { }

	/**
	 * @return the info
	 */
	public Info getInfo()
	{
		return info;
	}

	/**
	 * @return the montoTransferido
	 */
	public String getMontoTransferido()
	{
		return montoTransferido;
	}
	
	/**
	 * @return the montoTransferido
	 */
	public String getMontoTransferidoScreen()
	{
		// Always formats with the default Constant.DIVISA and 2 decimals, whatever the currency of
		// the accounts involved.
		return Utils.parseImporte(montoTransferido, Constant.DIVISA, 2);
	}

	/**
	 * @return the numCuentaDestino
	 */
	public String getNumCuentaDestino()
	{
		return numCuentaDestino;
	}
	
	/**
	 * @return the numCuentaDestino
	 */
	public String getNumCuentaDestinoScreen()
	{
		// The formatting comes from Utils.parseNumeroCuenta; the raw number stays available
		// through getNumCuentaDestino.
		return Utils.parseNumeroCuenta(numCuentaDestino);
	}

	/**
	 * @return the numCuentaOrigen
	 */
	public String getNumCuentaOrigen()
	{
		return numCuentaOrigen;
	}
	
	/**
	 * @return the numCuentaOrigen
	 */
	public String getNumCuentaOrigenScreen()
	{
		return Utils.parseNumeroCuenta(numCuentaOrigen);
	}

	/**
	 * @return the saldoCuentaDestino
	 */
	public String getSaldoCuentaDestino()
	{
		return saldoCuentaDestino;
	}

	/**
	 * @return the saldoCuentaDestino
	 */
	public String getSaldoCuentaDestinoScreen()
	{
		return Utils.parseImporte(saldoCuentaDestino, Constant.DIVISA, 2);
	}
	/**
	 * @return the saldoCuentaOrigen
	 */
	public String getSaldoCuentaOrigen()
	{
		return saldoCuentaOrigen;
	}

	/**
	 * @return the saldoCuentaOrigen
	 */
	public String getSaldoCuentaOrigenScreen()
	{
		return Utils.parseImporte(saldoCuentaOrigen, Constant.DIVISA, 2);
	}

	@Override
	public void parse(SoapObject soapResult) throws ErrorParseException
	{
		Object oOutput;
		Object oTmp;
		if (soapResult != null)
		{
			oOutput = soapResult.getProperty("OUTPUT"); // [OUTPUT]
			if (oOutput != null && oOutput instanceof SoapObject)
			{
				//Obtenemos el nodo INFO
				oTmp = ((SoapObject) oOutput).getProperty("INFO");
				if (oTmp != null)
				{
					info = new Info((SoapObject) oTmp);
				}
				//Obtenemos el nodo ESCALARES
				oTmp = ((SoapObject) oOutput).getProperty("ESCALARES");
				if (oTmp != null)
				{
					// Stored unformatted so the raw getters and the *Screen getters can both be
					// served from the same field.
					numCuentaOrigen = Utils.translateSoapObject("NUMCUENTAORIGEN", (SoapObject) oTmp);
					saldoCuentaOrigen = Utils.translateSoapObject("SLDCUENTAORIGEN", (SoapObject) oTmp);
					numCuentaDestino = Utils.translateSoapObject("NUMCUENTADESTINO", (SoapObject) oTmp);
					saldoCuentaDestino = Utils.translateSoapObject("SLDCUENTADESTINO", (SoapObject) oTmp);
					montoTransferido = Utils.translateSoapObject("MONTOTRANS", (SoapObject) oTmp);
					
				}
			}
		}
	}

}

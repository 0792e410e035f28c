/*
 * Parses a SOAP reply into an Info and three strings. parse reads OUTPUT/INFO into an Info, then
 * takes the transaction code, date and time from OUTPUT/ESCALARES.
 */
package cl.santander.santanderCL.response;

import cl.santander.santanderCL.data.response.Info;
import cl.santander.santanderCL.exceptions.ErrorParseException;
import cl.santander.santanderCL.utils.Utils;

import org.ksoap2.serialization.SoapObject;

public class PagoRecargaResponse implements ResponseBase
{
	
	String		  					numeroTransaccion;
	String		  					fecha;
	String		  					hora;
	Info		  					info;
	
	
	public PagoRecargaResponse()
	{	}

	/**
	 * @return the fecha
	 */
	public String getFecha()
	{
		return fecha;
	}

	/**
	 * @return the hora
	 */
	public String getHora()
	{
		return hora;
	}

	public Info getInfo()
	{
		return info;
	}

	/**
	 * @return the numeroTransaccion
	 */
	public String getNumeroTransaccion()
	{
		return numeroTransaccion;
	}

	@Override
	public void parse(SoapObject soapResult) throws ErrorParseException
	{
		// verificamos que el objeto exista
		if (soapResult != null)
		{
			Object output = soapResult.getProperty("OUTPUT"); // [OUTPUT]
			if (output != null && output instanceof SoapObject)
			{
				// parseamos el objeto INFO
				Object tmp = ((SoapObject) output).getProperty("INFO"); // [INFO]
				if (tmp != null)
				{
					info = new Info((SoapObject) tmp);
				}
				// obtenemos los escalares
				tmp = ((SoapObject) output).getProperty("ESCALARES");
				// Without ESCALARES the three transaction fields stay null. Their values are
				// stored as Utils.translateSoapObject returns them, with no formatting.
				if (tmp != null)
				{
					numeroTransaccion = Utils.translateSoapObject("CODIGOTRANSACCION", (SoapObject) tmp);
					fecha = Utils.translateSoapObject("FECHA_TRANSACCION", (SoapObject) tmp);
					hora = Utils.translateSoapObject("HORA_TRANSACCION", (SoapObject) tmp);
				}
			}
		}
	}
}

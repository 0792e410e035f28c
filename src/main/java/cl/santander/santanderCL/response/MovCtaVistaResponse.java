/*
 * Parses a SOAP reply into an Info and a MatrizCuentasAhorro. parse walks OUTPUT, reads INFO into
 * an Info, and reads MATRICES/MATRIZMOVIMIENTOSDEPOSITOS into the matrix, built with the current
 * divisa. Call setDivisa before parse, because the matrix receives whatever divisa holds at that
 * moment, which is null if it was never set.
 */
package cl.santander.santanderCL.response;

import cl.santander.santanderCL.data.MatrizCuentasAhorro;
import cl.santander.santanderCL.data.response.Info;
import cl.santander.santanderCL.exceptions.ErrorParseException;

import org.ksoap2.serialization.SoapObject;

public class MovCtaVistaResponse implements ResponseBase
{
	
	/**
	 * Currency handed to the movements matrix; it stays null unless setDivisa runs before parse.
	 */
	String		  	divisa;
	Info            info   	       = null;
	MatrizCuentasAhorro             movimientos            = null;

	public MovCtaVistaResponse()
	{	}

	public String getDivisa()
	{
		return divisa;
	}

	public Info getInfo()
	{
		return info;
	}

	public MatrizCuentasAhorro getMovimientos()
	{
		return movimientos;
	}

	@Override
	public void parse(SoapObject soapResult)
			throws ErrorParseException
	{
		if (soapResult != null)
		{
			// Obtenemos el OUTPUT
			Object output = soapResult.getProperty("OUTPUT"); // [OUTPUT]
			if (output != null)
			{
				// Obtenemos el objeto INFO
				Object tmp = ((SoapObject) output).getProperty("INFO"); // [INFO]
				if (tmp != null)
				{
					// convertimos el objeto en objeto de tipo soap
					info = new Info((SoapObject) tmp);
				}
				// obtenemos el objeto MATRICES
				tmp = ((SoapObject) output).getProperty("MATRICES"); // [MATRICES]
				if (tmp != null)
				{
					tmp = ((SoapObject) tmp).getProperty("MATRIZMOVIMIENTOSDEPOSITOS");
					// A node of any other type is skipped, leaving movimientos null.
					if (tmp != null && tmp instanceof SoapObject)
					{
						movimientos = new MatrizCuentasAhorro((SoapObject) tmp, divisa);
					}
				}
			}

		}

	}

	public void setDivisa(String value)
	{
		divisa = value;
	}

}

/*
 * Parses a SOAP reply into an Info and a MatrizMovSinFacturar. The one-argument parse delegates to
 * the two-argument form with Constant.DIVISA. That form reads OUTPUT/INFO into an Info and
 * OUTPUT/MATRICES/MatrizMovimientos into a matrix built with the given currency. A missing node
 * leaves its field null.
 */
package cl.santander.santanderCL.response;

import cl.santander.santanderCL.data.MatrizMovSinFacturar;
import cl.santander.santanderCL.data.response.Info;
import cl.santander.santanderCL.data.response.ItemMovimiento;
import cl.santander.santanderCL.exceptions.ErrorParseException;
import cl.santander.santanderCL.utils.Constant;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

public class MovSinFacturarResponse implements ResponseBase
{
	
	Info							info			= null;
	MatrizMovSinFacturar			movimientos		= null;

	public MovSinFacturarResponse()
	{

	}

	public Info getInfo()
	{
		return info;
	}
	
	public ArrayList<ItemMovimiento> getMovimientos()
	{
		// When no matrix was parsed, this returns a new empty list rather than null.
		return movimientos != null ? movimientos.getMovimientos() : new ArrayList<ItemMovimiento>();
	}

	@Override
	public void parse(SoapObject soapResult) throws ErrorParseException
	{
		parse(soapResult, Constant.DIVISA);
	}
	
	public void parse(SoapObject soapResult, String divisa) throws ErrorParseException
	{
		// verificamos que el objeto no sea nulo
		if (soapResult != null)
		{
			// obtenemos el OUTPUT
			Object output = soapResult.getProperty("OUTPUT"); // [OUTPUT]
			if (output != null && output instanceof SoapObject)
			{
				// obtenemos el INFO
				Object tmp = ((SoapObject) output).getProperty("INFO"); // [INFO]
				if (tmp != null)
				{
					info = new Info((SoapObject) tmp);
				}
				// obtenemos las matrices
				tmp = ((SoapObject) output).getProperty("MATRICES");
				if (tmp != null)
				{
					tmp = ((SoapObject) tmp).getProperty("MatrizMovimientos"); // [MATRIZ]
					// The matrix key is mixed case here, unlike the upper-case node names above; a
					// node of another type is skipped.
					if (tmp != null && tmp instanceof SoapObject)
					{
						movimientos = new MatrizMovSinFacturar((SoapObject) tmp, divisa);
					}
				}
			}
		}
	
	}

}

/*
 * Reads a SOAP reply under OUTPUT into an Info object and the investments found under
 * MATRICES/MATRIZCUSTODIA. getAcciones returns null if that matrix was absent or was not a
 * SoapObject.
 */
package cl.santander.santanderCL.response;

import cl.santander.santanderCL.data.MatrizAcciones;
import cl.santander.santanderCL.data.MatrizInversiones;
import cl.santander.santanderCL.data.response.Info;
import cl.santander.santanderCL.exceptions.ErrorParseException;

import org.ksoap2.serialization.SoapObject;

public class AccionesResponse implements ResponseBase
{
	Info info;

    MatrizInversiones acciones;
	
	public void parse(SoapObject response) throws ErrorParseException
	{
		if(response != null)
		{
			Object output = response.getProperty("OUTPUT");
			if(output != null)
			{
				Object info = ((SoapObject)output).getProperty("INFO");
				if(info != null)
				{
					this.info = new Info((SoapObject)info);
				}

				Object matrices = ((SoapObject)output).getProperty("MATRICES");
				if(matrices != null)
				{
					Object custodia = ((SoapObject)matrices).getProperty("MATRIZCUSTODIA");
					if(custodia != null && custodia instanceof SoapObject)
					{
						// The MatrizAcciones wrapper is built only to pull out its
						// MatrizInversiones. The wrapper itself is not kept.
						this.acciones = new MatrizAcciones((SoapObject) custodia).getAcciones();
					}
				}
			}
		}
	}

	public Info getInfo()
	{
		return info;
	}
	
	public MatrizInversiones getAcciones()
	{
		return acciones;
	}
}

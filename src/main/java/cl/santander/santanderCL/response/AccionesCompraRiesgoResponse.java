/*
 * Reads a SOAP reply under OUTPUT into an Info object and a risk flag. TIENERIESGO comes from the
 * ESCALARES section, and getters expose both results once parse has run.
 */
package cl.santander.santanderCL.response;

import cl.santander.santanderCL.data.response.Info;
import cl.santander.santanderCL.exceptions.ErrorParseException;
import cl.santander.santanderCL.utils.Utils;

import org.ksoap2.serialization.SoapObject;

public class AccionesCompraRiesgoResponse implements ResponseBase
{
	Info info;
    boolean tieneRiesgo;
    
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
				
				Object escalares = ((SoapObject)output).getProperty("ESCALARES");
				if( escalares != null)
				{
					// Only the exact text "SI" sets the flag. Any other value clears it, and a
					// missing ESCALARES keeps the default false.
					this.tieneRiesgo = Utils.translateSoapObject("TIENERIESGO", (SoapObject)escalares).equals("SI") ? true : false;
				}
			}
		}
	}

	
	public Info getInfo()
	{
		return info;
	}
	
	public boolean isTieneRiesgo()
	{
		return tieneRiesgo;
	}
}

/*
 * Reads a SOAP reply under OUTPUT into an Info object and the MSGID scalar. Getters expose them
 * after parse; a section missing from the reply leaves its field null.
 */
package cl.santander.santanderCL.response;

import cl.santander.santanderCL.data.response.Info;
import cl.santander.santanderCL.exceptions.ErrorParseException;
import cl.santander.santanderCL.utils.Utils;

import org.ksoap2.serialization.SoapObject;

public class AccionesCompraValidaResponse implements ResponseBase
{
	Info info;
    String msgid;
	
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
				if(escalares != null)
				{
					this.msgid = Utils.translateSoapObject("MSGID", (SoapObject) escalares);
				}
			}
		}
	}

	
	public Info getInfo()
	{
		return info;
	}
	
	public String getMsgid()
	{
		return msgid;
	}
}

/*
 * Parses the reply to validating a third-party transfer, keeping the Info block and the
 * NUMERO-TRANSACCION scalar. Both stay unset when their sections are missing or OUTPUT is not a
 * SoapObject.
 */
package cl.santander.santanderCL.response;

import cl.santander.santanderCL.data.response.Info;
import cl.santander.santanderCL.exceptions.ErrorParseException;
import cl.santander.santanderCL.utils.Utils;

import org.ksoap2.serialization.SoapObject;

public class Transf_Terceros_Valida_RealizarResponse implements ResponseBase{
	
	Info info;
	String numeroTransaccion;

	
	public Info getInfo() {
		return info;
	}

	
	public String getNumeroTransaccion() {
		return numeroTransaccion;
	}


	@Override
	public void parse(SoapObject jsonEntrada) throws ErrorParseException	{
		if (jsonEntrada != null) {
			Object obj = null;
	
			obj = jsonEntrada.getProperty("OUTPUT");
			// A null or non-SoapObject OUTPUT leaves both fields as they were.
			if((obj != null) && (obj instanceof SoapObject)) 
			{
				Object objInfo = ((SoapObject) obj).getProperty("INFO");
				if(objInfo != null){
					info = new Info((SoapObject) objInfo);
				}
	
				Object objEscalares = ((SoapObject) obj).getProperty("ESCALARES");
				if(objEscalares != null){
					numeroTransaccion = Utils.translateSoapObject("NUMERO-TRANSACCION", (SoapObject) objEscalares);
				}
			}
		}
	}
	
}

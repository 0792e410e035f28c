/*
 * Parses the list of recent third-party transfer recipients. parse reads INFO into an Info object
 * and MATRICES/MATRIZ-ULTIMOS-DESTINATARIOS into a MatrizUltTransf, which getUltTransf exposes.
 */
package cl.santander.santanderCL.response;

import cl.santander.santanderCL.data.MatrizUltTransf;
import cl.santander.santanderCL.data.response.Info;
import cl.santander.santanderCL.data.response.ItemUltTransf;
import cl.santander.santanderCL.exceptions.ErrorParseException;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

public class Transf_Terceros_Ultimas_TransfResponse implements ResponseBase{
	
	Info info;
	
	MatrizUltTransf ultTransf;
	
	public Info getInfo() {
		return info;
	}

	public ArrayList<ItemUltTransf> getUltTransf() {
		// parse sets ultTransf only when the recipients matrix is a SoapObject. Calling this
		// before parse, or after a reply without that matrix, throws NullPointerException.
		return ultTransf.getTransferencias();
	}

	@Override
	public void parse(SoapObject jsonEntrada) throws ErrorParseException	{
		if (jsonEntrada != null) {
			Object obj = null;
	
			obj = jsonEntrada.getProperty("OUTPUT");
			if((obj != null) && (obj instanceof SoapObject)) 
			{
				Object objInfo = ((SoapObject) obj).getProperty("INFO");
				if(objInfo != null){
					info = new Info((SoapObject) objInfo);
				}
				Object objMatriz = ((SoapObject) obj).getProperty("MATRICES");
				if((objMatriz != null)){
					Object objDestinatarios = ((SoapObject) objMatriz).getProperty("MATRIZ-ULTIMOS-DESTINATARIOS");
					if((objDestinatarios != null) && (objDestinatarios instanceof SoapObject))
						ultTransf = new MatrizUltTransf((SoapObject)objDestinatarios);
				}
			}
		}
	}
	
}

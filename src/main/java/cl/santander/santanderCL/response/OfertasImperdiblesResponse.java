/*
 * Parses a SOAP reply into an Info and a MatrizPOI, reading nodes directly from the root rather
 * than under OUTPUT. When the error list is present, the codError and descError of its first
 * element are copied into a new Info; otherwise info stays null. The listaImperdibles vector
 * becomes a MatrizPOI built with the caller's latitude and longitude.
 */
package cl.santander.santanderCL.response;

import cl.santander.santanderCL.data.MatrizPOI;
import cl.santander.santanderCL.data.response.Info;
import cl.santander.santanderCL.data.response.ItemPOI;
import cl.santander.santanderCL.exceptions.ErrorParseException;
import cl.santander.santanderCL.utils.AppLog;
import cl.santander.santanderCL.utils.Utils;

import java.util.ArrayList;
import java.util.Vector;

import org.ksoap2.serialization.SoapObject;

public class OfertasImperdiblesResponse
{
	
	MatrizPOI imperdibles;
	Info info;
	
	
	/**
	 * @return the imperdibles
	 */
	public ArrayList<ItemPOI> getImperdibles()
	{
		// Returns an empty list, never null, when parse found no list or the matrix holds none.
		return imperdibles != null && imperdibles.getPOIS() != null ? imperdibles.getPOIS() : new ArrayList<ItemPOI>(0);
	}
	
	/**
	 * @return the info
	 */
	public Info getInfo()
	{
		return info;
	}
	
	public void parse(SoapObject soap, double lat, double lon) throws ErrorParseException
	{
		//Obtenemos el codigo y mensaje de error proporcionado por el servicio
		Object oTmp = soap != null ? soap.getProperty("error") : null;
		if (oTmp != null && oTmp instanceof Vector)
		{
			//el SP regreso error
			Object oError = ((Vector<?>) oTmp).get(0);
			if (oError != null && oError instanceof SoapObject)
			{
				try
				{
					info = new Info();
					info.setCodError(Utils.translateSoapObject("codError", (SoapObject) oError));
					info.setDesErr(Utils.translateSoapObject("descError", (SoapObject) oError));
				}
				catch (Exception e)
				{
					AppLog.d(e.getMessage());
				}
			}
		}
		
		oTmp =  soap != null ? soap.getProperty("listaImperdibles") : null;
		if( oTmp != null && oTmp instanceof Vector) 
			imperdibles = new MatrizPOI((Vector<?>)oTmp, lat, lon);
		
	}

}

package cl.santander.santanderCL.response;

import cl.santander.santanderCL.exceptions.ErrorParseException;

import org.ksoap2.serialization.SoapObject;

/**
 * Parsers that need extra input, such as a currency, coordinates or a mode flag, add their own
 * parse overloads or skip this interface.
 */
public interface ResponseBase
{
	/**
	 * Metodo que realiza el parser del objeto SoapObject para extraer los datos obtenidos por el
	 * servicio
	 * 
	 * @param soap
	 *            objeto de tipo SoapObject contenido los datos obtenidos por el servicio
	 * @throws ErrorParseException
	 *             en caso de que ocurra algun error parseando el objeto SoapObject
	 */
	abstract void parse(SoapObject soap) throws ErrorParseException;
}

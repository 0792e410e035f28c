/*
 * Contract for response objects that fill themselves from a SOAP reply and signal failures with
 * ErrorParseException.
 */
package cl.santander.santanderCL.data.response;

import cl.santander.santanderCL.exceptions.ErrorParseException;

import org.ksoap2.serialization.SoapObject;

public interface ResponseBase
{
	void parse(SoapObject obj) throws ErrorParseException;
}

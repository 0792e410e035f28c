/*
 * Parses the consumer-credit data reply: INFO gives the status, and ESCALARES supplies the EMAIL
 * and NUMCELULAR values returned by getEmail and getNumTelefono.
 */
package cl.santander.santanderCL.response;

import cl.santander.santanderCL.data.response.Info;
import cl.santander.santanderCL.exceptions.ErrorParseException;
import cl.santander.santanderCL.utils.Utils;

import org.ksoap2.serialization.SoapObject;

public class CreditosConsumoDatosResponse implements ResponseBase {

	Info info;
	String numTelefono;
	String email;

	public String getEmail() {
		return email;
	}

	public Info getInfo() {
		return info;
	}

	public String getNumTelefono() {
		return numTelefono;
	}

	@Override
	public void parse(SoapObject objeto) throws ErrorParseException {
		// OUTPUT

		if (objeto != null) {
			// A null objeto is skipped, leaving all fields as they were.
			Object output = objeto.getProperty("OUTPUT");

			// With no OUTPUT all three fields stay unset; with OUTPUT but no ESCALARES, only info
			// can be set.
			if (output != null) {
				// INFO
				Object object = ((SoapObject) output).getProperty("INFO");

				if (object != null) {
					info = new Info((SoapObject) object);

				}

				// ESCALARES
				Object escalares = ((SoapObject) output)
						.getProperty("ESCALARES");

				if (escalares != null) {
					email = Utils.translateSoapObject("EMAIL",
							(SoapObject) escalares);
					numTelefono = Utils.translateSoapObject("NUMCELULAR",
							(SoapObject) escalares);
				}
			}

		}

	}

}

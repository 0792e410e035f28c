/*
 * Reads only the INFO block under OUTPUT into an Info object. getInfo returns it, or null if the
 * reply or either element is missing.
 */
package cl.santander.santanderCL.response;

import cl.santander.santanderCL.data.response.Info;
import cl.santander.santanderCL.exceptions.ErrorParseException;

import org.ksoap2.serialization.SoapObject;

public class AccionesVentaConfirmaResponse implements ResponseBase {
	Info info;

	@Override
	public void parse(SoapObject response) throws ErrorParseException {
		if (response != null) {
			Object output = response.getProperty("OUTPUT");
			if (output != null) {
				Object info = ((SoapObject) output).getProperty("INFO");
				if (info != null) {
					this.info = new Info((SoapObject) info);
				}
			}
		}
	}

	public Info getInfo() {
		return info;
	}
}

/*
 * Parses the consumer-credit request reply, keeping only the INFO status from OUTPUT. A missing
 * objeto, OUTPUT or INFO leaves info as it was, which is null unless setInfo has stored one.
 */
package cl.santander.santanderCL.response;

import cl.santander.santanderCL.data.response.Info;
import cl.santander.santanderCL.exceptions.ErrorParseException;

import org.ksoap2.serialization.SoapObject;

public class CreditosConsumoSolicitudResponse implements ResponseBase {

	Info info;

	public Info getInfo() {
		return info;
	}

	@Override
	public void parse(SoapObject objeto) throws ErrorParseException {
		// OUTPUT

		if (objeto != null) {
			Object output = objeto.getProperty("OUTPUT");

			if (output != null) {
				// INFO
				Object object = ((SoapObject) output).getProperty("INFO");

				if (object != null) {
					info = new Info((SoapObject) object);

				}

			}

		}

	}

	/**
	 * Lets a caller set the status directly; a later parse that finds INFO replaces it.
	 */
	public void setInfo(Info info) {
		this.info = info;
	}

}

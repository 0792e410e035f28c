/*
 * Parses a single-check query: INFO gives the status, and the whole ESCALARES block is handed to
 * ItemCheque, which getDetalleCheque returns. Both fields stay null when their part of the reply
 * is absent.
 */
package cl.santander.santanderCL.response;

import cl.santander.santanderCL.data.response.Info;
import cl.santander.santanderCL.data.response.ItemCheque;
import cl.santander.santanderCL.exceptions.ErrorParseException;

import org.ksoap2.serialization.SoapObject;

public class ConsultaChequesResponse implements ResponseBase {

	Info info;
	ItemCheque cheque;

	public ItemCheque getDetalleCheque() {
		return cheque;
	}

	public Info getInfo() {
		return info;
	}

	@Override
	public void parse(SoapObject objeto) throws ErrorParseException {
		if (objeto != null) {
			Object output = objeto.getProperty("OUTPUT");

			// INFO
			if (output != null) {
				Object object = ((SoapObject) output).getProperty("INFO");

				if (object != null) {
					info = new Info((SoapObject) object);
				}
			}

			// ESCALARES
			Object escalares = output == null ? null : ((SoapObject) output)
					.getProperty("ESCALARES");
			if (escalares != null) {
				cheque = new ItemCheque((SoapObject) escalares);
			}

		}
	}
}

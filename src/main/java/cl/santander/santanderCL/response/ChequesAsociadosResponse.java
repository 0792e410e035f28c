/*
 * Holds the checks linked to one deposit movement, parsed from OUTPUT. INFO gives the status,
 * ESCALARES gives the deposit account, amount and movement date, and MATRICES/MATRIZCARTOLA gives
 * the check list. parse takes the currency from the caller, and the Screen getters format the raw
 * strings for display through Utils.
 */
package cl.santander.santanderCL.response;

import cl.santander.santanderCL.data.MatrizChequesAsociados;
import cl.santander.santanderCL.data.response.Info;
import cl.santander.santanderCL.exceptions.ErrorParseException;
import cl.santander.santanderCL.utils.Utils;

import org.ksoap2.serialization.SoapObject;

public class ChequesAsociadosResponse {

	String cuentaDeposito;
	String fecha;
	String monto;
	String divisa;

	Info info;
	MatrizChequesAsociados cheques;

	public MatrizChequesAsociados getCheques() {
		return cheques;
	}

	public String getCuentaDeposito() {
		return cuentaDeposito;
	}

	public String getCuentaDepositoScreen() {
		return Utils.parseNumeroCuenta(cuentaDeposito);
	}

	public String getFecha() {
		return fecha;
	}

	public String getFechaScreen() {
		// Shows "-" for a null or empty date, and otherwise rewrites it from the yyyy-MM-dd
		// pattern to dd/MM/yyyy.
		return (fecha == null || fecha.equals("")) ? "-" : Utils.parseFecha(
				fecha, "yyyy-MM-dd", "dd/MM/yyyy");
	}

	public Info getInfo() {
		return info;
	}

	public String getMontoScreen() {
		return Utils.parseImporte(monto, divisa, 0);
	}

	public void parse(SoapObject objeto, String divisaARendir)
			throws ErrorParseException {

		// Stored before any parsing, so getMontoScreen has the currency even when the reply
		// carries no ESCALARES.
		divisa = divisaARendir;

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

				cuentaDeposito = Utils.translateSoapObject("CUENTADEPOS",
						(SoapObject) escalares);
				monto = Utils.translateSoapObject("MONTODOCUMENTO",
						(SoapObject) escalares);
				fecha = Utils.translateSoapObject("FECHAMOVIMIENTO",
						(SoapObject) escalares);
			}

			// MATRICES
			Object matrices = output == null ? null : ((SoapObject) output).getProperty("MATRICES");

			// Without MATRICES the list is set to an empty MatrizChequesAsociados rather than left
			// null, so getCheques returns an object whenever objeto was non-null.
			if (matrices == null) {
				cheques = new MatrizChequesAsociados();
			} else {
				Object matrizCartola = ((SoapObject) matrices)
						.getProperty("MATRIZCARTOLA");
				cheques = new MatrizChequesAsociados(
						(SoapObject) matrizCartola);
			}

		}
	}
}

/*
 * Parses an account balance reply into Info and an EscalaresConsultaSaldo, and offers raw and
 * Screen getters that read that scalars object. Raw getters pass its strings through. Screen
 * getters format amounts with Utils.parseImporte using the reply's own currency, and the account
 * number with Utils.parseNumeroCuenta. Every getter except getInfo returns null until parse has
 * found ESCALARES. It implements the ResponseBase from the data.response package rather than the
 * one in this package, and setInfo lets a caller replace the status.
 */
package cl.santander.santanderCL.response;

import cl.santander.santanderCL.data.response.EscalaresConsultaSaldo;
import cl.santander.santanderCL.data.response.Info;
import cl.santander.santanderCL.exceptions.ErrorParseException;
import cl.santander.santanderCL.utils.Utils;

import org.ksoap2.serialization.SoapObject;

public class ConsultaSaldoResponse implements cl.santander.santanderCL.data.response.ResponseBase {

	private Info info;
	private EscalaresConsultaSaldo escalares;

	public String getDivisa() {
		if (escalares != null) {
			return this.escalares.getPedivisa_r1();
		}

		return null;
	}

	public Info getInfo() {
		return info;
	}

	public String getMondoDisponible() {
		if (escalares != null) {
			return this.escalares.getPedisp_r1();
		}

		return null;
	}

	public String getMondoDisponibleScreen() {
		if (escalares != null) {
			if (escalares.getPesaltot_s_r1() != null) {
				return escalares.getPedisp_s_r1()
						+ Utils.parseImporte(escalares.getPedisp_r1(),
								escalares.getPedivisa_r1(), 2);
			} else {
				return Utils.parseImporte(escalares.getPedisp_r1(),
						escalares.getPedivisa_r1(), 2);
			}
		}

		return null;
	}

	public String getNumeroCuenta() {
		if (escalares != null) {
			return this.escalares.getPectacli_r1();
		}

		return null;
	}

	public String getNumeroCuentaScreen() {
		if (escalares != null) {
			return Utils.parseNumeroCuenta(escalares.getPectacli_r1());
		}

		return null;
	}

	public String getSaldoTotal() {
		if (escalares != null) {
			return escalares.getPesaltot_r1();
		}

		return null;
	}

	public String getSaldoTotalScreen() {
		if (escalares != null) {
			if (escalares.getPesaltot_s_r1() != null) {
				return Utils.parseImporte(escalares.getPesaltot_r1(),
						escalares.getPedivisa_r1(), 2);
			} else {
				return Utils.parseImporte(escalares.getPesaltot_r1(),
						escalares.getPedivisa_r1(), 2);
			}
		}

		return null;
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
			Object escalaresObject = output == null ? null : ((SoapObject) output)
					.getProperty("ESCALARES");
			if (escalaresObject != null) {
				// Built only when ESCALARES is present; otherwise escalares keeps its previous
				// value, which is null on a fresh object.
				this.escalares = new EscalaresConsultaSaldo(
						(SoapObject) escalaresObject);
			}

		}
	}

	/**
	 * Overwrites whatever parse stored; if called before parse, a reply with INFO replaces it
	 * again.
	 */
	public void setInfo(Info info) {
		this.info = info;
	}

}

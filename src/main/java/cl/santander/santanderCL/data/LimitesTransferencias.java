/*
 * Holds two transfer limits as doubles, one for the same bank and one for other banks. The getters
 * return each limit either raw or formatted by Utils.parseImporte with 0 as the second argument. A
 * limit that was never set stays at 0.0.
 */
package cl.santander.santanderCL.data;

import cl.santander.santanderCL.utils.Utils;

public class LimitesTransferencias {
	double mismoBanco, otrosBancos;

	public double getMismoBanco() {
		return mismoBanco;
	}

	public String getMismoBancoScreen() {
		return Utils.parseImporte(mismoBanco, 0);
	}

	public double getOtrosBancos() {
		return otrosBancos;
	}

	public String getOtrosBancosScreen() {
		return Utils.parseImporte(otrosBancos, 0);
	}

	public void setMismoBanco(double mismoBanco) {
		this.mismoBanco = mismoBanco;
	}

	public void setOtrosBancos(double otrosBancos) {
		this.otrosBancos = otrosBancos;
	}

}

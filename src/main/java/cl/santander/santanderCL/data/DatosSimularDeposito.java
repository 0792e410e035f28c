/*
 * Holds one term deposit chosen in the simulation flow: the deposit picked from the list plus the
 * string fields of its simulation, stored by the setters and read later by other calls. Raw values
 * are kept as received. getInteresesAGanar, getMontoACobrar, getTasaInteres and
 * getMontoAInvertirScreen build display strings from those values on every call, so the setters
 * must run before these getters give useful output. The number of decimals in both amounts depends
 * on divisa, so divisa should be set together with interesesPendientes and saldoTotal.
 */
package cl.santander.santanderCL.data;

import cl.santander.santanderCL.data.response.ItemInvDepositoPlazo;
import cl.santander.santanderCL.utils.Constant;
import cl.santander.santanderCL.utils.Utils;

/**
 * Objeto que contiene la informacion de un deposito a plazo que ha sido
 * seleccionado dentro del flujo, para ser enviado a la finalizacion del WS. Se
 * mantendra en un estado despues de simularDepositoPlazo para ser usados en
 * otros WS
 */
public class DatosSimularDeposito {
	ItemInvDepositoPlazo deposito;
	String descripcion;
	String descripcionFechaInversion;
	String divisa;
	String fechaInversion;
	String fechaVencimiento;
	String indicadorInversion;
	String interesesPendientes;
	String montoAInvertir;
	String plazo;
	String saldoTotal;
	String signoMoneda;
	String tipoAjustes;
	String tipoInteres;

	public ItemInvDepositoPlazo getDeposito() {
		return deposito;
	}

	/**
	 * @return Retorna solo en deposito a plazo seleccionado desde el listado,
	 *         no del simulado
	 */
	public ItemInvDepositoPlazo getDepositoSeleccionado() {
		// Returns the same field as getDeposito.
		return deposito;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public String getDescripcionFechaInversion() {
		return descripcionFechaInversion;
	}

	public String getDivisa() {
		return divisa;
	}

	public String getFechaInversion() {
		return fechaInversion;
	}

	public String getFechaVencimiento() {
		return fechaVencimiento;
	}

	public String getIndicadorInversion() {
		return indicadorInversion;
	}

	/**
	 * Formats interesesPendientes for display. When it is unset, the method returns null instead
	 * of calling the formatter.
	 */
	public String getInteresesAGanar() {

		int decimales;

		if (interesesPendientes != null) {
			// Only a divisa equal to Constant.DIVISA gives 0 decimals. A null divisa or any other
			// value gives 4. The second argument to parseCantidad is 4 in both cases.
			if (divisa != null && divisa.equals(Constant.DIVISA))
				decimales = 0;
			else
				decimales = 4;
			return Utils.parseCantidad(interesesPendientes, 4, decimales);
		} else
			return interesesPendientes;
	}

	public String getInteresesPendientes() {
		return interesesPendientes;
	}

	/**
	 * Applies the same rule as getInteresesAGanar to saldoTotal. A null value stays null,
	 * Constant.DIVISA gives 0 decimals, and anything else, including a null divisa, gives 4.
	 */
	public String getMontoACobrar() {
		int decimales;

		if (saldoTotal != null) {
			if (divisa != null && divisa.equals(Constant.DIVISA))
				decimales = 0;
			else
				decimales = 4;
			return Utils.parseCantidad(saldoTotal, 4,
					decimales);
		} else
			return saldoTotal;

	}

	public String getMontoAInvertir() {
		return montoAInvertir;
	}

	public String getMontoAInvertirScreen() {
		// Always formats with "CLP", whatever divisa holds.
		return Utils.parseImporte(montoAInvertir, "CLP");
	}

	public String getPlazo() {
		return plazo;
	}

	public String getSaldoTotal() {
		return saldoTotal;
	}

	public String getSignoMoneda() {
		return signoMoneda;
	}

	public String getTasaInteres() {

		if (tipoInteres != null) {
			// Formats tipoInteres with arguments 5 and 3 and appends " %" with a leading space. A
			// null tipoInteres comes back as null, not as " %".
			return Utils.parseCantidad(tipoInteres, 5, 3) + " %";
		} else
			return tipoInteres;

	}

	public String getTipoAjustes() {
		return tipoAjustes;
	}

	public String getTipoInteres() {
		return tipoInteres;
	}

	public boolean isIndicadorInversion() {
		// The match is case-sensitive. Only the exact text "SI" gives true, so "si", "NO" and null
		// all give false.
		if (indicadorInversion != null)
			return indicadorInversion.equals("SI");

		return false;
	}

	public void setDeposito(ItemInvDepositoPlazo deposito) {
		this.deposito = deposito;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	public void setDescripcionFechaInversion(String descripcionFechaInversion) {
		this.descripcionFechaInversion = descripcionFechaInversion;
	}

	public void setDivisa(String divisa) {
		this.divisa = divisa;
	}

	public void setFechaInversion(String fechaInversion) {
		this.fechaInversion = fechaInversion;
	}

	public void setFechaVencimiento(String fechaVencimiento) {
		this.fechaVencimiento = fechaVencimiento;
	}

	public void setIndicadorInversion(String indicadorInversion) {
		this.indicadorInversion = indicadorInversion;
	}

	public void setInteresesPendientes(String interesesPendientes) {
		this.interesesPendientes = interesesPendientes;
	}

	public void setMontoAInvertir(String montoAInvertir) {
		this.montoAInvertir = montoAInvertir;
	}

	public void setPlazo(String plazo) {
		this.plazo = plazo;
	}

	public void setSaldoTotal(String saldoTotal) {
		this.saldoTotal = saldoTotal;
	}

	public void setSignoMoneda(String signoMoneda) {
		this.signoMoneda = signoMoneda;
	}

	public void setTipoAjustes(String tipoAjustes) {
		this.tipoAjustes = tipoAjustes;
	}

	public void setTipoInteres(String tipoInteres) {
		this.tipoInteres = tipoInteres;
	}

}

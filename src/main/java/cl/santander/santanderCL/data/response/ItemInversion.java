/*
 * Plain holder for one investment line, built entirely from constructor arguments, with read-only
 * getters and a Constant.GRUPO value for grouping.
 */
package cl.santander.santanderCL.data.response;

import cl.santander.santanderCL.utils.Constant;

public class ItemInversion {

	String ccc, descripcion, saldo, saldoDisponible, moneda;
	String producto;
	Constant.GRUPO grupo;

	public ItemInversion(String producto, String ccc, String saldoCent,
			String saldo, String divisa, String descripcion, Constant.GRUPO grupo) {

		this.ccc = ccc;
		// The arguments cross over: saldoCent is stored in saldo and returned by getSaldo, while
		// saldo goes to saldoDisponible and is returned by getSaldoCentral.
		this.saldo = saldoCent;
		this.saldoDisponible = saldo;
		this.moneda = divisa;
		this.descripcion = descripcion;
		this.producto = producto;
		this.grupo = grupo;
	}

	public String getCcc() {
		return ccc;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public Constant.GRUPO getGrupo() {
		return grupo;
	}

	public String getMoneda() {
		return moneda;
	}

	public String getProducto() {
		return producto;
	}

	public String getSaldo() {
		return saldo;
	}

	public String getSaldoCentral() {
		return saldoDisponible;
	}

}

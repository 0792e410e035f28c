/*
 * Holds one operator agreement: its name, id, agreement number and an array of amount strings, all
 * supplied through the constructor.
 */
package cl.santander.santanderCL.data.response;

import java.io.Serializable;

public class ItemOperadora implements Serializable {

	String idConvenio, nombre, nroConvenio;

	String[] monto;

	public ItemOperadora(String nombre, String id, String nroConvenio,
			String[] montos) {

		this.nombre = nombre;
		this.idConvenio = id;
		this.nroConvenio = nroConvenio;
		// Only the array reference is stored, so changes the caller later makes to the array
		// appear through getMontos; setMonto replaces the reference the same way.
		this.monto = montos;

	}

	public String getIdConvenio() {
		return idConvenio;
	}

	public String[] getMontos() {
		return monto;
	}

	public String getNombre() {
		return nombre;
	}

	public String getNroConvenio() {
		return nroConvenio;
	}

	public void setMonto(String[] montos) {
		this.monto = montos;
	}

}

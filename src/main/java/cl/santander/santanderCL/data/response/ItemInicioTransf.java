/*
 * Holds one source product for a transfer, read field by field from a SOAP response object in the
 * constructor. It exposes the raw strings plus two amounts formatted for the screen. If the
 * SoapObject is null, every field stays null. The product name is not sent in the response; Utils
 * derives it from the product code.
 */
package cl.santander.santanderCL.data.response;

import cl.santander.santanderCL.utils.Constant;
import cl.santander.santanderCL.utils.Utils;

import java.io.Serializable;

import org.ksoap2.serialization.SoapObject;

/**
 * 
 * Clase que encapsula la información de productos origen para transferencia
 *
 */
public class ItemInicioTransf implements Serializable {

	String montoDisponible, nombreProducto, numeroContrato, numeroPan,
			producto;

	public ItemInicioTransf(SoapObject soapobject) {

		if (soapobject != null) {

			this.producto = Utils.translateSoapObject("PRODUCTO",
					soapobject);

			// Must run after producto is read, because the name is looked up from that code.
			this.nombreProducto = Utils.getProductoCuentaCliente(producto);

			this.numeroContrato = Utils.translateSoapObject(
					"NUMERO-CONTRATO", soapobject);

			this.montoDisponible = Utils.translateSoapObject(
					"MONTO-DISPONIBLE", soapobject);

			this.numeroPan = Utils.translateSoapObject("NUMERO-PAM",
					soapobject);
		}

	}

	public String getMontoDisponible() {
		return montoDisponible;
	}

	public String getNombreProducto() {
		return nombreProducto;
	}

	public String getNumeroContrato() {
		return numeroContrato;
	}

	public String getNumeroPan() {
		return numeroPan;
	}

	public String getProducto() {
		return producto;
	}

	public String getMontoDisponibleScreen() {
		return Utils.parseImporte(montoDisponible, Constant.DIVISA, 2);
	}

	public String getNumeroPanScreen() {
		// Removes every "L" from numeroPan, then formats the rest as an amount with two decimals.
		// This throws NullPointerException if the constructor received null.
		return Utils.parseImporte(numeroPan.replace("L", ""), Constant.DIVISA, 2);
	}
}

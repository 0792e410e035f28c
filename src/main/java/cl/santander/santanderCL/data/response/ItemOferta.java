/*
 * Holds the contact and description data of one commercial offer: opening hours, phone, web
 * address, mail, shop description and offer description. The constructor reads each value from the
 * SOAP object by its key, and the getters expose it unchanged. With a null SOAP object every field
 * stays null; nothing is formatted or validated after reading.
 */
package cl.santander.santanderCL.data.response;

import cl.santander.santanderCL.utils.Utils;

import java.io.Serializable;

import org.ksoap2.serialization.SoapObject;

public class ItemOferta implements Serializable {

	String horario, telefono, urlComercio, mail, descComercio, descOferta;

	public ItemOferta(SoapObject soapOferta) {
		if (soapOferta != null) {
			this.horario = Utils.translateSoapObject(
					"horario", soapOferta);
			this.telefono = Utils.translateSoapObject(
					"telefono", soapOferta);
			this.urlComercio = Utils.translateSoapObject(
					"urlComercio", soapOferta);
			this.mail = Utils.translateSoapObject(
					"mail", soapOferta);
			this.descComercio = Utils.translateSoapObject(
					"descComercio", soapOferta);
			this.descOferta = Utils.translateSoapObject(
					"descOferta", soapOferta);
		}

	}

	public String getDescComercio() {
		return descComercio;
	}

	public String getDescOferta() {
		return descOferta;
	}

	public String getHorario() {
		return horario;
	}

	public String getMail() {
		return mail;
	}

	public String getTelefono() {
		return telefono;
	}

	public String getUrlComercio() {
		return urlComercio;
	}

}

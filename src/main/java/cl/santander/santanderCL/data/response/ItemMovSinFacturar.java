/*
 * Holds one unbilled card movement read from a SOAP object by camel-case keys. Every field is kept
 * as a raw string, and a Date is also parsed from Fecha in dd/MM/yyyy form. ItemMovimiento turns
 * this into a display movement, using getFechaScreen for the date and getIndicadorDebeHaber for
 * the type. Setters change only the string fields.
 */
package cl.santander.santanderCL.data.response;

import cl.santander.santanderCL.utils.Utils;

import java.io.Serializable;
import java.util.Date;

import org.ksoap2.serialization.SoapObject;

public class ItemMovSinFacturar implements Serializable {

	String ciudad, comercio, descripcion, descripcionRubro, fecha,
			importe, indicadorDebeHaber, tipoBen;
	
	/**
	 * Date form of fecha, filled once in the constructor. It stays null if parsing fails or no
	 * SOAP object is given.
	 */
	Date dfecha;

	public ItemMovSinFacturar(SoapObject soapobject) {

		if (soapobject != null) {
			this.descripcion = Utils.translateSoapObject("Descripcion",
					soapobject);
			this.comercio = Utils.translateSoapObject("Comercio", soapobject);
			this.importe = Utils.translateSoapObject("Importe", soapobject);
			this.descripcionRubro = Utils.translateSoapObject(
					"DescripcionRubro", soapobject);
			this.ciudad = Utils.translateSoapObject("Ciudad", soapobject);
			this.tipoBen = Utils.translateSoapObject("TipoBen", soapobject);
			// Must be read before the conversion below, which takes this string as input.
			this.fecha = Utils.translateSoapObject("Fecha", soapobject);
			
			try {
				dfecha=Utils.convertToDate(fecha, "dd/MM/yyyy");
			} catch (Exception e) {
				// fecha no parseable: dfecha queda sin valor
			}
			
			this.indicadorDebeHaber = Utils.translateSoapObject(
					"IndicadorDebeHaber", soapobject);
		}

	}

	public String getCiudad() {
		return ciudad;
	}

	public String getComercio() {
		return comercio;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public String getDescripcionRubro() {
		return descripcionRubro;
	}

	public String getFecha() {
		return fecha;
	}
	
	/**
	 * Returns the date parsed at construction, not a new parse of the current fecha, so a later
	 * setFecha does not change it.
	 */
	public Date getFechaScreen() {
		return dfecha;
	}

	public String getImporte() {
		return importe;
	}

	public String getIndicadorDebeHaber() {
		return indicadorDebeHaber;
	}

	public String getTipoBen() {
		return tipoBen;
	}

	public void setCiudad(String ciudad) {
		this.ciudad = ciudad;
	}

	public void setComercio(String comercio) {
		this.comercio = comercio;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	public void setDescripcionRubro(String descripcionRubro) {
		this.descripcionRubro = descripcionRubro;
	}

	public void setFecha(String fecha) {
		this.fecha = fecha;
	}

	public void setImporte(String importe) {
		this.importe = importe;
	}

	public void setIndicadorDebeHaber(String indicadorDebeHaber) {
		this.indicadorDebeHaber = indicadorDebeHaber;
	}

	public void setTipoBen(String tipoBen) {
		this.tipoBen = tipoBen;
	}

}

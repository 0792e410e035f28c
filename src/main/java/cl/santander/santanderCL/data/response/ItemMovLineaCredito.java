/*
 * Represents one credit-line movement read from a SOAP object whose keys end in -R-M: amount,
 * value date, description, debit/credit type, movement number and reference. All values are stored
 * as received strings; the date is parsed into a Date only when getFecha is called. With the
 * no-argument constructor or a null SOAP object, tipo stays null and getFecha returns null.
 */
package cl.santander.santanderCL.data.response;

import cl.santander.santanderCL.utils.AppLog;
import cl.santander.santanderCL.utils.Constant;
import cl.santander.santanderCL.utils.Utils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.ksoap2.serialization.SoapObject;

/**
 * 
 * Clase que encapsula la descripcion de movimientos
 *
 */
public class ItemMovLineaCredito implements Serializable {

	String descripcion, fecha, importe, numeroMov, referencia;
	Constant.TIPO_MOVIMIENTO tipo;

	public ItemMovLineaCredito() {
	}

	public ItemMovLineaCredito(SoapObject soapObject) {

		if (soapObject != null) {

			this.importe = Utils.translateSoapObject(
					"IMPORTE-R-M", soapObject);
			this.fecha = Utils.translateSoapObject(
					"FECHVAL-R-M", soapObject);
			this.descripcion = Utils.translateSoapObject(
					"CODAMP-R-M", soapObject);

			String strTipoMov = Utils.translateSoapObject(
					"CARGABO-R-M", soapObject);
			// "D" marks a debit (CARGO), any other non-null value is treated as a credit (ABONO),
			// and a missing value gives SIN_TIPO.
			if (strTipoMov != null) {
				if (strTipoMov.equals("D")) {
					tipo = Constant.TIPO_MOVIMIENTO.CARGO;
				} else {
					tipo = Constant.TIPO_MOVIMIENTO.ABONO;
				}
			} else {

				tipo = Constant.TIPO_MOVIMIENTO.SIN_TIPO;

			}
			this.numeroMov = Utils.translateSoapObject(
					"NUMMOV-R-M", soapObject);
			this.referencia = Utils.translateSoapObject(
					"CODIGO-R-M", soapObject);

		}

	}

	public String getDescripcion() {
		return descripcion;
	}

	public Date getFecha() {

		Date valor = null;
		try {
			if (fecha != null) {
				// A new formatter is built on each call, so the text is parsed again every time.
				// Text with slashes in day/month/year order does not match this pattern; the
				// exception is caught and null is returned.
				SimpleDateFormat formatoDelTexto = new SimpleDateFormat(
						"yyyy-MM-dd");

				valor = formatoDelTexto.parse(fecha);
			}

		} catch (Exception e) {
			valor = null;
			AppLog.e("ITEM LINEA CREDITO VALOR DE FECHA: " + e.getMessage());
			e.printStackTrace();
		}

		return valor;

	}

	public String getImporte() {
		return importe;
	}

	public String getNumeroMovimiento() {
		return numeroMov;
	}

	public String getReferencia() {
		return referencia;
	}

	public Constant.TIPO_MOVIMIENTO getTipo() {
		return tipo;
	}

}

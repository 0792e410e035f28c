/*
 * Describes a time-deposit investment parsed from a SOAP object: sub-product code and its display
 * name, currency, adjustment unit and two indicator flags. The constructor reads the sub-product
 * first and maps it to a name through parseSubProducto, then turns the indicator strings into
 * booleans. Setters let callers overwrite the parsed values later, but setSubProducto does not
 * recompute nombre.
 */
package cl.santander.santanderCL.data.response;

import cl.santander.santanderCL.utils.AppLog;
import cl.santander.santanderCL.utils.Utils;

import org.ksoap2.serialization.SoapObject;

public class ItemInvDepositoPlazo {

	String divisa, nombre, subProducto, unidadReajuste;
	boolean reAjustabilidad, renovacionAutomatica;

	public ItemInvDepositoPlazo(SoapObject soapobject) {

		if (soapobject != null) {
			subProducto = Utils.translateSoapObject(
					"SUB-PRODUCTO", soapobject);
			parseSubProducto(subProducto);
			divisa = Utils.translateSoapObject("DIVISA",
					soapobject);

			String sIndicadorRA = Utils.translateSoapObject(
					"INDICADOR-RENOVACION-AUTOMATICA", soapobject);

			// Any value other than exactly "N" counts as true, so lowercase "n" also turns renewal
			// on. A null indicator leaves the default false.
			if (sIndicadorRA != null)
				renovacionAutomatica = !sIndicadorRA.equals("N");

			String sIndicadorReajustabilidad = Utils.translateSoapObject(
					"INDICADOR-REAJUSTABILIDAD", soapobject);

			if (sIndicadorReajustabilidad != null)
				reAjustabilidad = !sIndicadorReajustabilidad.equals("N");

			unidadReajuste = Utils.translateSoapObject(
					"UNIDAD-REAJUSTE", soapobject);

		}

	}

	private void parseSubProducto(String codigo) {
		int codInt;
		try {
			// If the code is null or not numeric, this throws before nombre is assigned, so nombre
			// stays null and only a log line is written.
			codInt = Integer.parseInt(codigo);
			nombre = "-";
			// Codes 220 and 1220 give "Fijo", and 240 and 1240 give "Renovable". Any other number,
			// for example 230, keeps "-".
			switch (codInt) {
			case 220:
			case 1220:
				nombre = "Fijo";
				break;

			case 240:
			case 1240:
				nombre = "Renovable";
				break;

			}

		} catch (Exception e) {
			AppLog.e("Error Parseo: codigo de subproducto:" + codigo);
		}
	}

	public String getDivisa() {
		return divisa;
	}

	public String getSubProducto() {
		return subProducto;
	}

	public boolean isReAjustabilidad() {
		return reAjustabilidad;
	}

	public boolean isRenovacionAutomatica() {
		return renovacionAutomatica;
	}

	public void setDivisa(String divisa) {
		this.divisa = divisa;
	}

	public void setReAjustabilidad(boolean reAjustabilidad) {
		this.reAjustabilidad = reAjustabilidad;
	}

	public void setRenovacionAutomatica(boolean renovacionAutomatica) {
		this.renovacionAutomatica = renovacionAutomatica;
	}

	public void setSubProducto(String subProducto) {
		this.subProducto = subProducto;
	}

}

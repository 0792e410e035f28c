/*
 * Parses the reply that confirms cashing a time deposit into the INFO status and fourteen strings
 * from ESCALARES. These include the deposit number, credited account, amounts, interest, dates and
 * the remaining failed-attempt count. No matrices are read. Every getter but
 * getSimboloTipoReajuste returns the stored string as is, which is null until parse sets it or
 * when the reply lacks ESCALARES.
 */
package cl.santander.santanderCL.response;

import cl.santander.santanderCL.data.response.Info;
import cl.santander.santanderCL.exceptions.ErrorParseException;
import cl.santander.santanderCL.utils.Utils;

import org.ksoap2.serialization.SoapObject;

public class Cobro_DepositoAPlazoConfirmarResponse implements ResponseBase {

	String cuentaAbono;
	String descripcionTipoDeposito;
	String descripcionTipoReajuste;
	String fechaCobro;
	String fechaInversion;
	String interesesGanados;
	/**
	 * Read from the INTENTOS_FALLIDOS_RESTANTES key and kept as the raw string the reply sends.
	 */
	String intentosFallidos;
	String montoCobrado;
	String montoInvertido;
	String nombreCliente;
	String numeroDeposito;
	String plazo;
	String simboloTipoReajuste;
	String tasaInteres;

	/**
	 * Status block from OUTPUT/INFO, which stays null when the reply has no INFO.
	 */
	Info info;

	public String getCuentaAbono() {
		return cuentaAbono;
	}

	public String getDescripcionTipoDeposito() {
		return descripcionTipoDeposito;
	}

	public String getDescripcionTipoReajuste() {
		return descripcionTipoReajuste;
	}

	public String getFechaCobro() {
		return fechaCobro;
	}

	public String getFechaInversion() {
		return fechaInversion;
	}

	public Info getInfo() {
		return info;
	}

	public String getIntentosFallidos() {
		return intentosFallidos;
	}

	public String getInteresesGanados() {
		return interesesGanados;
	}

	public String getMontoCobrado() {
		return montoCobrado;
	}

	public String getMontoInvertido() {
		return montoInvertido;
	}

	public String getNombreCliente() {
		return nombreCliente;
	}

	public String getNumeroDeposito() {
		return numeroDeposito;
	}

	public String getPlazo() {
		return plazo;
	}

	public String getSimboloTipoReajuste() {

		// Maps "(UF)" to "($)" and returns any other symbol unchanged, the same as the accept
		// reply. It needs parse to have stored a symbol first.
		if (simboloTipoReajuste.equals("(UF)")) {
			return "($)";

		} else {
			return simboloTipoReajuste;
		}
	}

	public String getTasaInteres() {
		return tasaInteres;
	}

	@Override
	public void parse(SoapObject objeto) throws ErrorParseException {
		// OUTPUT
		Object output = objeto.getProperty("OUTPUT");

		if (output != null) {
			// INFO
			Object object = ((SoapObject) output).getProperty("INFO");

			if (object != null) {
				info = new Info((SoapObject) object);
			}

			Object escalares = ((SoapObject) output).getProperty("ESCALARES");

			// Each scalar is looked up by its own key in ESCALARES; when that block is absent,
			// only info can be set.
			if (escalares != null) {
				intentosFallidos = Utils.translateSoapObject(
						"INTENTOS_FALLIDOS_RESTANTES", (SoapObject) escalares);
				numeroDeposito = Utils.translateSoapObject("NUMERO_DEPOSITO",
						(SoapObject) escalares);
				nombreCliente = Utils.translateSoapObject("NOMBRE_CLIENTE",
						(SoapObject) escalares);
				cuentaAbono = Utils.translateSoapObject("CUENTA_ABONO",
						(SoapObject) escalares);
				descripcionTipoDeposito = Utils.translateSoapObject(
						"DESCRIPCION_TIPO_DEPOSITO", (SoapObject) escalares);
				descripcionTipoReajuste = Utils.translateSoapObject(
						"DESCRIPCION_TIPO_REAJUSTE", (SoapObject) escalares);
				plazo = Utils.translateSoapObject("PLAZO",
						(SoapObject) escalares);
				tasaInteres = Utils.translateSoapObject("TASA_INTERES",
						(SoapObject) escalares);
				montoInvertido = Utils.translateSoapObject("MONTO_INVERTIDO",
						(SoapObject) escalares);
				montoCobrado = Utils.translateSoapObject("MONTO_COBRADO",
						(SoapObject) escalares);
				interesesGanados = Utils.translateSoapObject(
						"INTERESES_GANADOS", (SoapObject) escalares);
				fechaInversion = Utils.translateSoapObject("FECHA_INVERSION",
						(SoapObject) escalares);
				fechaCobro = Utils.translateSoapObject("FECHA_COBRO",
						(SoapObject) escalares);
				simboloTipoReajuste = Utils.translateSoapObject(
						"SIMBOLO_TIPO_REAJUSTE", (SoapObject) escalares);

			}
		}

	}

}

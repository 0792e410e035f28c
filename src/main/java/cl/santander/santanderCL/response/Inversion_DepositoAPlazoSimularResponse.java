/*
 * Reads a time-deposit simulation reply into a DatosSimularDeposito. parse(response, dias) must be
 * used: it creates the datos object and stores dias in it through setDivisa before the
 * single-argument parse fills the remaining fields from ESCALARES.
 */
package cl.santander.santanderCL.response;

import cl.santander.santanderCL.data.DatosSimularDeposito;
import cl.santander.santanderCL.data.response.Info;
import cl.santander.santanderCL.exceptions.ErrorParseException;
import cl.santander.santanderCL.utils.Utils;

import org.ksoap2.serialization.SoapObject;

public class Inversion_DepositoAPlazoSimularResponse implements ResponseBase {

	Info info;
	/**
	 * Created only by the two-argument parse; the single-argument parse writes into it without
	 * creating it.
	 */
	DatosSimularDeposito datos;
	
	

	public DatosSimularDeposito getDatos() {
		return datos;
	}

	// ****************************************************************

	public Info getInfo() {
		return info;
	}

	// ****************************************************************
	@Override
	public void parse(SoapObject response) throws ErrorParseException {
		// Leemos el OUTPUT
		Object pseoOutput = null;
		if (response != null)
			pseoOutput = response.getProperty("OUTPUT");

		if (pseoOutput != null) {
			if (pseoOutput instanceof SoapObject) {

				// *****************************************************************
				// Leemos la info
				// *****************************************************************
				Object soapAux = ((SoapObject) pseoOutput).getProperty("INFO");
				if (soapAux != null)
					info = new Info((SoapObject) soapAux);
				// *****************************************************************
				// *******************************************************************
				// Leemos los datos escalares
				// *******************************************************************
				soapAux = ((SoapObject) pseoOutput).getProperty("ESCALARES");
				// This block assumes datos already exists, which only the two-argument overload
				// guarantees.
				if (soapAux != null) {
					datos.setDescripcion(Utils.translateSoapObject("DESCRIPCION-SUB-PRODUCTO", (SoapObject) soapAux));
					datos.setPlazo(Utils.translateSoapObject("PLAZO", (SoapObject) soapAux));
					// The term is normalised through Integer.parseInt, so "030" becomes "30". A
					// value that is not numeric keeps its raw text, because the exception is
					// ignored.
					try {
						if (datos.getPlazo() != null)
							datos.setPlazo((Integer.parseInt(datos.getPlazo())) + "");
					} catch (Exception e) {
					}
					datos.setIndicadorInversion(Utils.translateSoapObject("INDICADOR_INVERSION", (SoapObject) soapAux));
					datos.setDescripcionFechaInversion(Utils.translateSoapObject("DESCRIPCION_FECHA_INVERSION", (SoapObject) soapAux));
					// Any exception while reading FECHA_INVERSION stores an empty string instead
					// of stopping the parse.
					try {
						String fecha = Utils.translateSoapObject("FECHA_INVERSION", (SoapObject) soapAux);
						datos.setFechaInversion(fecha);
					} catch (Exception e) {
						datos.setFechaInversion("");
					}
					datos.setSignoMoneda(Utils.translateSoapObject("SIGNO_MONEDA", (SoapObject) soapAux));
					datos.setTipoInteres(Utils.translateSoapObject("TIPO-INTERES", (SoapObject) soapAux));
					datos.setInteresesPendientes(Utils.translateSoapObject("INTERESES-PENDIENTES", (SoapObject) soapAux));
					datos.setSaldoTotal(Utils.translateSoapObject("SALDO-TOTAL", (SoapObject) soapAux));
					datos.setFechaVencimiento(Utils.translateSoapObject("FECHA-VENCIMIENTO", (SoapObject) soapAux));
				}
			}
		}
	}

	public void parse(SoapObject response, String dias) throws ErrorParseException {

		// A new datos object is created on each call, so values from an earlier simulation never
		// carry over. The dias argument goes into the divisa slot.
		datos = new DatosSimularDeposito();
		datos.setDivisa(dias);
		this.parse(response);
	}

	public void setInfo(Info info) {
		this.info = info;
	}
}

/*
 * Reads the confirmation reply of a time deposit into ten strings taken straight from ESCALARES,
 * plus an Info. The plain getters return the raw service values. The *Screen getters format them
 * for display and pick the number of decimals from signoMoneda, so they need a parse with
 * ESCALARES present before they are called.
 */
package cl.santander.santanderCL.response;

import cl.santander.santanderCL.data.response.Info;
import cl.santander.santanderCL.exceptions.ErrorParseException;
import cl.santander.santanderCL.utils.Utils;

import org.ksoap2.serialization.SoapObject;

public class Inversion_DepositoAPlazoConfirmarResponse implements ResponseBase {

	Info info;
	private String numeroDeposito;
	private String nombreCliente;
	private String divisa;
	private String fechaAlta;
	private String saldoAPagar;
	private String interesesPendiente;
	private String interesesEfectivo;
	private String tipoDeposito;
	private String fechaProxVencimiento;
	private String signoMoneda;
	
	public String getDivisa() {
		// Only the exact text "(UF)" maps to "UF", and anything else gives "Pesos". The result
		// comes from SIGNO_MONEDA, not from the parsed divisa field.
		if (signoMoneda.equals("(UF)")) return "UF";
		return "Pesos";
		
	}

	public String getFechaAlta() {
		return fechaAlta;
	}

	public String getFechaProxVencimiento() {
		return fechaProxVencimiento;
	}

//	 ****************************************************************

	public Info getInfo() {
		return info;
	}

	// ****************************************************************
	public String getInteresesEfectivo() {
		return interesesEfectivo;
	}
	

	public String getInteresesEfectivoScreen() {
		String cantidad = interesesEfectivo;
		try {
				// Formats with the arguments 5 and 3 and appends " %". If formatting throws, the
				// raw interesesEfectivo text is returned instead.
				return Utils.parseCantidad(interesesEfectivo, 5, 3)+" %";

		} catch (Exception e) {
		}
		return cantidad;
	}

	// ****************************************************************
	public String getInteresesPendiente() {
		return interesesPendiente;
	}

	public String getInteresesPendienteScreen() {
		String cantidad = interesesPendiente;
		try {
			// UF deposits are formatted with four trailing digits and peso deposits with none. On
			// any exception, the unformatted value is returned.
			if (signoMoneda.equals("(UF)")) {
				return Utils.parseCantidad(interesesPendiente, 4,4);
			}else {
				return Utils.parseCantidad(interesesPendiente, 4,0);
			}
		} catch (Exception e) {
		}
		return cantidad;
	}

	// ****************************************************************
	public String getNombreCliente() {
		return nombreCliente;
	}

	// ****************************************************************
	public String getNumeroDeposito() {
		return numeroDeposito;
	}

	// ****************************************************************
	public String getSaldoAPagar() {
		return saldoAPagar;
	}

	public String getSaldoAPagarScreen() {
		if (signoMoneda.equals("(UF)")) {
			// The raw balance is first given four decimals, then shown with four decimals for UF
			// or zero for pesos. Unlike the interest getters, there is no fallback here.
			return Utils.parseImporte(Utils.setDecimales(saldoAPagar, 4), 4);
		}else {
			return Utils.parseImporte(Utils.setDecimales(saldoAPagar, 4), 0);
		}
	}

	// ****************************************************************
	public String getSignoMoneda() {
		return signoMoneda;
	}

	// ****************************************************************
	public String getTipoDeposito() {
		return tipoDeposito;
	}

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
				// Leemos los escalares
				// *******************************************************************
				soapAux = ((SoapObject) pseoOutput).getProperty("ESCALARES");
				// When ESCALARES is missing, every field below, signoMoneda included, stays at its
				// previous value.
				if (soapAux != null) {
					numeroDeposito = Utils.translateSoapObject("NUMERO-DEPOSITO", (SoapObject) soapAux);
					nombreCliente = Utils.translateSoapObject("NOMBRE-CLIENTE", (SoapObject) soapAux);
					divisa = Utils.translateSoapObject("DIVISA", (SoapObject) soapAux);
					fechaAlta = Utils.translateSoapObject("FECHA-ALTA", (SoapObject) soapAux);
					fechaProxVencimiento = Utils.translateSoapObject("FECHA-PROXIMO-VCTO", (SoapObject) soapAux);
					saldoAPagar = Utils.translateSoapObject("SALDO-PAGAR", (SoapObject) soapAux);
					interesesPendiente = Utils.translateSoapObject("INTERES-PENDIENTE", (SoapObject) soapAux);
					interesesEfectivo = Utils.translateSoapObject("INTERES-EFECTIVO", (SoapObject) soapAux);
					tipoDeposito = Utils.translateSoapObject("TIPO-DEPOSITO", (SoapObject) soapAux);
					signoMoneda = Utils.translateSoapObject("SIGNO_MONEDA", (SoapObject) soapAux);
				}
			}
		}
	}
}

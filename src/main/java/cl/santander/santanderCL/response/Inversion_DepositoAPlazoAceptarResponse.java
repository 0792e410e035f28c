/*
 * Reads the reply for accepting a time deposit. It collects the investment date, the card number,
 * three challenge coordinates and a list of contracts that can fund it. Callers should use
 * parse(response, divisa): that overload stores the currency first, and the main parse uses it
 * both to build MatrizCaptaciones and to tag every ItemProducto it copies into the captaciones
 * field.
 */
package cl.santander.santanderCL.response;

import cl.santander.santanderCL.data.MatrizCaptaciones;
import cl.santander.santanderCL.data.MatrizProductos;
import cl.santander.santanderCL.data.response.Info;
import cl.santander.santanderCL.data.response.ItemCaptacion;
import cl.santander.santanderCL.data.response.ItemProducto;
import cl.santander.santanderCL.exceptions.ErrorParseException;
import cl.santander.santanderCL.utils.Constant;
import cl.santander.santanderCL.utils.Utils;

import org.ksoap2.serialization.SoapObject;

public class Inversion_DepositoAPlazoAceptarResponse implements ResponseBase {


	Info info;
	String coordenada1;
	String coordenada2;
	String coordenada3;	
	String numeroTarjera;
	/**
	 * Holds one ItemProduct for each captación in MATRIZ-CAPTACIONES; it stays null if that node
	 * is missing.
	 */
	MatrizProductos captaciones;

	String fechaInversion;
    String divisa;

	public MatrizProductos getCaptaciones() {
		// Returns an empty MatrizProductos(0) instead of null when no contracts were parsed.
		if (captaciones != null) {
			return captaciones;
		} else
			return new MatrizProductos(0);
	}

	public String getCoordenada1() {
		return coordenada1;
	}

	public String getCoordenada2() {
		return coordenada2;
	}

	public String getCoordenada3() {
		return coordenada3;
	}

	public String getDivisa() {
		return divisa;
	}

	public String getFechaInversion() {
		return fechaInversion;
	}

	public Info getInfo() {
		return info;
	}

	public String getNumeroTarjera() {
		return numeroTarjera;
	}

	// ****************************************************************
	@Override
	public void parse(SoapObject response) throws ErrorParseException {
		// Leemos el OUTPUT
		Object pseoOutput = null;
		Object pseoOutputMatriz = null;
		Object pseoOutputEscalares = null;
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
				pseoOutputEscalares = ((SoapObject) pseoOutput).getProperty("ESCALARES");
				if (pseoOutputEscalares != null) {
					
					fechaInversion = Utils.translateSoapObject("FECHA-INVERSION", (SoapObject) pseoOutputEscalares);
					numeroTarjera = Utils.translateSoapObject("NUMERO-TARJETA", (SoapObject) pseoOutputEscalares);
					// MATRIZ-DESAFIO is expected to hold three parts separated by ";". For
					// example, "A1;B2;C3" fills the three coordinates in order. Any other count
					// leaves all three unchanged, which is null on a fresh object.
					String matriz = Utils.translateSoapObject("MATRIZ-DESAFIO", (SoapObject) pseoOutputEscalares);
					String[] coordenadas = matriz.split(";");
					if (coordenadas.length == 3) {
						coordenada1 = coordenadas[0];
						coordenada2 = coordenadas[1];
						coordenada3 = coordenadas[2];
					}
				}
				// *******************************************************************

				// *******************************************************************
				// Leemos los datos de la matriz
				// *******************************************************************
				pseoOutputMatriz = ((SoapObject) pseoOutput).getProperty("MATRICES");
				if (pseoOutputMatriz != null) {

					Object pseoaux = ((SoapObject) pseoOutputMatriz).getProperty("MATRIZ-CAPTACIONES");
					if (pseoaux != null && pseoaux instanceof SoapObject) {
						// This local variable hides the captaciones field, so the field is only
						// reached through this.captaciones below. The divisa passed in is whatever
						// the two-argument overload stored, or null if parse was called directly.
						MatrizCaptaciones captaciones = new MatrizCaptaciones((SoapObject) pseoaux, divisa);

						if (captaciones != null) {
							this.captaciones = new MatrizProductos(captaciones.size());

							for (ItemCaptacion captacion : captaciones.getCaptaciones()) {
								// Every contract is mapped with the product type CUENTA_CORRIENTE
								// and the response's single divisa, whatever the source entry
								// held.
								ItemProducto contrato = new ItemProducto(captacion.getNumeroContrato(),
										captacion.getProducto(), captacion.getMontoDisponible(), divisa,
										captacion.getNumeroPan(), Constant.PRODUCTOS.CUENTA_CORRIENTE, captacion.getCupo());

								this.captaciones.add(contrato);
							}
						}
					}
				}
				// *******************************************************************
			}
		}

	}

	public void parse(SoapObject response, String divisa) throws ErrorParseException {
		// divisa must be set before parse runs, because the matrix and item construction read it
		// there.
		this.divisa = divisa;
		this.parse(response);
	}

}

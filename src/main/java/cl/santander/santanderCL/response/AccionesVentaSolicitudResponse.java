/*
 * Reads a SOAP reply under OUTPUT into a custody account, card number, coordinates and a portfolio
 * matrix. The quantity and market price are not parsed; callers supply them through setters.
 * getMontoFinal multiplies those two into a formatted amount. The Screen getters format the
 * account and card numbers through Utils.parseNumeroCuenta.
 */
package cl.santander.santanderCL.response;

import cl.santander.santanderCL.data.MatrizCartera;
import cl.santander.santanderCL.data.response.Info;
import cl.santander.santanderCL.data.response.ItemCartera;
import cl.santander.santanderCL.exceptions.ErrorParseException;
import cl.santander.santanderCL.utils.AppLog;
import cl.santander.santanderCL.utils.Constant;
import cl.santander.santanderCL.utils.Utils;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

public class AccionesVentaSolicitudResponse implements ResponseBase {
	Info info;
	String cuentaCustodia;
	String numeroTarjeta;
	String coordenada1;
	String coordenada2;
	String coordenada3;
	String cantidad;
	String precioMercado;

	MatrizCartera cartera;

	public String getCantidad() {
		return cantidad;
	}

	/**
	 * Returns an empty list instead of null when no MATRIZCARTERA was parsed, so callers can
	 * iterate without a check.
	 */
	public ArrayList<ItemCartera> getCartera() {
		if (cartera != null)
			return cartera.getCartera();
		else
			return new ArrayList<ItemCartera>(0);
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

	public String getCuentaCustodia() {
		return cuentaCustodia;
	}

	public String getCuentaCustodiaScreen() {
		return Utils.parseNumeroCuenta(cuentaCustodia);
	}

	public Info getInfo() {
		return info;
	}

	/**
	 * For example, a price of 1500 and a quantity of 10 give 15000.0, which is passed to
	 * parseImporte as "15000.0" together with Constant.DIVISA. Any exception while converting or
	 * formatting is logged, and the method returns an empty string.
	 */
	public String getMontoFinal() {
		try {
			double precio = Utils.convertirImporteADouble(this.precioMercado, 0);
			double cantidad = Utils.convertirImporteADouble(this.cantidad, 0);
			return Utils.parseImporte(precio * cantidad + "", Constant.DIVISA);
		} catch (Exception e) {
			AppLog.e("Error Calculo Monto final :" + precioMercado + "*" + cantidad);
			return "";
		}

	}

	public String getNumeroTarjeta() {
		return numeroTarjeta;
	}

	public String getNumeroTarjetaScreen() {
		return Utils.parseNumeroCuenta(numeroTarjeta);
	}

	public String getPrecioMercado() {
		return precioMercado;
	}

	@Override
	public void parse(SoapObject response) throws ErrorParseException {
		if (response != null) {
			Object output = response.getProperty("OUTPUT");
			if (output != null) {
				Object info = ((SoapObject) output).getProperty("INFO");
				if (info != null) {
					this.info = new Info((SoapObject) info);
				}

				Object escalares = ((SoapObject) output).getProperty("ESCALARES");
				if (escalares != null) {
					this.cuentaCustodia = Utils.translateSoapObject("CUENTA_CUSTODIA", (SoapObject) escalares);
					this.numeroTarjeta = Utils.translateSoapObject("NUMEROTARJETA", (SoapObject) escalares);
					String matrizdesafio = Utils.translateSoapObject("MATRIZDESAFIO", (SoapObject) escalares);
					// "A1;B2;C3" fills all three coordinates. Any other count, such as from
					// "A1;B2;" after trailing empty pieces are dropped, leaves them null.
					String[] coordenadas = matrizdesafio.split(";");
					if (coordenadas.length == 3) {
						this.coordenada1 = coordenadas[0];
						this.coordenada2 = coordenadas[1];
						this.coordenada3 = coordenadas[2];
					}
				}

				Object matrices = ((SoapObject) output).getProperty("MATRICES");
				if (matrices != null) {
					Object matrizCartera = ((SoapObject) matrices).getProperty("MATRIZCARTERA");
					if (matrizCartera != null && matrizCartera instanceof SoapObject) {
						this.cartera = new MatrizCartera((SoapObject) matrizCartera);
					}
				}
			}
		}
	}

	/**
	 * cantidad is set only here and never by parse, so set it before calling getMontoFinal.
	 */
	public void setCantidad(String cantidad) {
		this.cantidad = cantidad;
	}

	public void setPrecioMercado(String precioMercado) {
		this.precioMercado = precioMercado;
	}
}

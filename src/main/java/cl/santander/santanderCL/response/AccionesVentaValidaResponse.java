/*
 * Reads a SOAP reply under OUTPUT into fee scalars, contact data and a product matrix. INFO
 * becomes an Info object, and ESCALARES supplies commission, rights, expenses, VAT, phone and
 * email. MATRIZCAPTACIONES becomes a MatrizProductos, and each item gets a type chosen by matching
 * its commercial grouping against Constant.CODIGO_PRODUCTOS. The numeric getters parse the stored
 * strings on each call and can throw.
 */
package cl.santander.santanderCL.response;

import cl.santander.santanderCL.data.MatrizProductos;
import cl.santander.santanderCL.data.response.Info;
import cl.santander.santanderCL.data.response.ItemProducto;
import cl.santander.santanderCL.exceptions.ErrorParseException;
import cl.santander.santanderCL.utils.Constant;
import cl.santander.santanderCL.utils.Utils;

import org.ksoap2.serialization.SoapObject;

public class AccionesVentaValidaResponse implements ResponseBase {
	Info info;
	String email;
	String numCelular;
	String nComision;
	String nDerechos;
	String nGastos;
	String iva;

	MatrizProductos captaciones;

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
					nComision = Utils.translateSoapObject("NCOMISION", (SoapObject) escalares);
					nDerechos = Utils.translateSoapObject("NDERECHOS", (SoapObject) escalares);
					nGastos = Utils.translateSoapObject("NGASTOS", (SoapObject) escalares);
					numCelular = Utils.translateSoapObject("NUMCELULAR", (SoapObject) escalares);
					email = Utils.translateSoapObject("EMAIL", (SoapObject) escalares);
					iva = Utils.translateSoapObject("IVA", (SoapObject) escalares);
				}

				Object matrices = ((SoapObject) output).getProperty("MATRICES");
				if (matrices != null) {
					Object captaciones = ((SoapObject) matrices).getProperty("MATRIZCAPTACIONES");
					if (captaciones != null && captaciones instanceof SoapObject) {
						this.captaciones = new MatrizProductos((SoapObject) captaciones, Constant.TIPO_MATRIZ.CAPTACIONES);
						// A match at index i sets PRODUCTOS.values()[i], so both arrays must be in
						// the same order. With several matches the last one wins; with none, the
						// type is left unchanged.
						for (ItemProducto item : this.captaciones.getMatriz()) {
							if (item.getAgrupacionComercial() != null) {
								for (int i = 0; i < Constant.CODIGO_PRODUCTOS.length; i++) {
									if (item.getAgrupacionComercial().equals(Constant.CODIGO_PRODUCTOS[i])) {
										item.setTipo(Constant.PRODUCTOS.values()[i]);
									}
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Returns a new MatrizProductos(0) instead of null when no captaciones matrix was parsed.
	 */
	public MatrizProductos getCaptaciones() {
		if (this.captaciones != null)
			return this.captaciones;
		else
			return new MatrizProductos(0);
	}

	/**
	 * Throws NullPointerException if the commission was never parsed, and NumberFormatException
	 * for text that is not a number.
	 */
	public double getComisionDouble() throws Exception {
		return Double.parseDouble(nComision);
	}

	/**
	 * A decimal value such as "2.0" makes Integer.parseInt throw NumberFormatException, as does a
	 * null value.
	 */
	public int getDerechosInt() throws Exception {
		return Integer.parseInt(nDerechos);
	}

	public String getEmail() {
		return email;
	}

	public double getGastosDouble() throws Exception {
		return Double.parseDouble(nGastos);
	}

	public Info getInfo() {
		return info;
	}

	public String getIva() {
		return iva;
	}

	/**
	 * Throws in the same cases as getComisionDouble, here when IVA was missing or is not a number.
	 */
	public double getIvaDouble() throws Exception {
		return Double.parseDouble(iva);
	}

	public String getNumCelular() {
		return numCelular;
	}

	public String getnComision() {
		return nComision;
	}

	public String getnDerechos() {
		return nDerechos;
	}

	public String getnGastos() {
		return nGastos;
	}
}

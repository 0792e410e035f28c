/*
 * Parses the reply that prepares cashing a time deposit. Status comes from INFO, deposit details
 * come as strings from ESCALARES, three challenge coordinates are split out of the MATRIZ_DESAFIO
 * string, and a MatrizProductos of CAPTACIONES is built from MATRIZ-CAPTACIONES. After the matrix
 * is built, each product gets its type by looking up its commercial grouping code in
 * Constant.CODIGO_PRODUCTOS. parse reads objeto without a null check, so callers must pass a
 * non-null reply, and the getters return what the last parse stored.
 */
package cl.santander.santanderCL.response;

import cl.santander.santanderCL.data.MatrizProductos;
import cl.santander.santanderCL.data.response.Info;
import cl.santander.santanderCL.data.response.ItemProducto;
import cl.santander.santanderCL.exceptions.ErrorParseException;
import cl.santander.santanderCL.utils.Constant;
import cl.santander.santanderCL.utils.Utils;

import org.ksoap2.serialization.SoapObject;

public class Cobro_DepositoAPlazoAceptarResponse implements ResponseBase {

	String bis57;
	Info info;
	String numeroDeposito;
	String numeroTarjeta;
	String descripcionDeposito;
	String descripcionMoneda;
	String fechaInversion;
	String fechaVencimiento;
	String montoInversion;
	String montoACobrar;
	String tasaInteres;
	String plazo;
	String simboloTipoReajuste;
	String coordenada1;
	String coordenada2;
	String coordenada3;

	MatrizProductos listaDepositos;

	public String getBis57() {
		return bis57;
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

	public String getDescripcionDeposito() {
		return descripcionDeposito;
	}

	public String getDescripcionMoneda() {
		return descripcionMoneda;
	}

	public String getFechaInversion() {
		return fechaInversion;
	}

	public String getFechaVencimiento() {
		return fechaVencimiento;
	}

	public Info getInfo() {
		return info;
	}

	public MatrizProductos getListaDepositos() {
		return listaDepositos;
	}

	public String getMontoACobrar() {
		return montoACobrar;
	}

	public String getMontoInversion() {
		return montoInversion;
	}

	public String getNumeroDeposito() {
		return numeroDeposito;
	}

	public String getNumeroTarjeta() {
		return numeroTarjeta;
	}

	public String getPlazo() {
		return plazo;
	}

	public String getSimboloTipoReajuste() {

		// Returns "($)" when the parsed symbol is exactly "(UF)" and the symbol unchanged
		// otherwise. It reads the field directly, so parse must have stored a symbol first.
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

			if (escalares != null) {
				bis57 = Utils.translateSoapObject("BIS57",
						(SoapObject) escalares);
				numeroTarjeta = Utils.translateSoapObject("NUMERO_TARJETA",
						(SoapObject) escalares);
				numeroDeposito = Utils.translateSoapObject("NUMERO_DEPOSITO",
						(SoapObject) escalares);
				descripcionDeposito = Utils.translateSoapObject(
						"DESCRIPCION_TIPO_DEPOSITO", (SoapObject) escalares);
				descripcionMoneda = Utils.translateSoapObject(
						"DESCRIPCION_MONEDA", (SoapObject) escalares);
				montoInversion = Utils.translateSoapObject("MONTO_INVERSION",
						(SoapObject) escalares);
				plazo = Utils.translateSoapObject("PLAZO",
						(SoapObject) escalares);
				tasaInteres = Utils.translateSoapObject("TASA_INTERES",
						(SoapObject) escalares);
				fechaInversion = Utils.translateSoapObject("FECHA_INVERSION",
						(SoapObject) escalares);
				fechaVencimiento = Utils.translateSoapObject(
						"FECHA_VENCIMIENTO", (SoapObject) escalares);
				montoACobrar = Utils.translateSoapObject("MONTO_A_COBRAR",
						(SoapObject) escalares);
				simboloTipoReajuste = Utils.translateSoapObject(
						"SIMBOLO_TIPO_REAJUSTE", (SoapObject) escalares);

				// TRAMA MATRIZ DESAFIO
				String trama = Utils
						.translateSoapObject("MATRIZ_DESAFIO",
								(SoapObject) escalares);

				// The challenge string is split on semicolons, and the coordinates are set only
				// when there are exactly three parts. For example, "A1;B2;C3" gives coordenada1
				// "A1", coordenada2 "B2" and coordenada3 "C3", while two or four parts leave all
				// three coordinates unchanged.
				String[] array = trama.split(";");

				if (array.length == 3) {
					coordenada1 = array[0];
					coordenada2 = array[1];
					coordenada3 = array[2];
				}

			}

			// MATRICES
			Object matrices = ((SoapObject) output).getProperty("MATRICES");

			if (matrices != null) {
				// MATRIZ-CAPTACIONES is cast directly, so the matrix constructor receives null if
				// MATRICES lacks that entry.
				listaDepositos = new MatrizProductos(
						(SoapObject) ((SoapObject) matrices)
								.getProperty("MATRIZ-CAPTACIONES"),
						Constant.TIPO_MATRIZ.CAPTACIONES);

				for (ItemProducto producto : listaDepositos.getMatriz()) {

					// Products without a grouping code are skipped and keep their existing type.
					if (producto.getAgrupacionComercial() != null) {
						// The index into CODIGO_PRODUCTOS picks the enum constant at the same
						// position in PRODUCTOS.values(), so both must keep the same order; for
						// example, a grouping equal to CODIGO_PRODUCTOS[2] gets
						// PRODUCTOS.values()[2]. With repeated codes the last matching index wins,
						// and a code with no match leaves the type as it was.
						for (int i = 0; i < Constant.CODIGO_PRODUCTOS.length; i++) {
							if (producto.getAgrupacionComercial().equals(
									Constant.CODIGO_PRODUCTOS[i])) {
								producto.setTipo(Constant.PRODUCTOS.values()[i]);
							}
						}
					}
				}

			}
		}

	}

}

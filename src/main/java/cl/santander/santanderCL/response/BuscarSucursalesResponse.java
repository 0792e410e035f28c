/*
 * Parses a branch-search SOAP reply into an Info status block and a MatrizPOI of branches, which
 * getInfo and getSucursales return after parse. The status code picks the path. On the OK code the
 * branches come from OUTPUT/MATRICES/MATRIZ-GEOREFERENCIA, and on any other code sucursales
 * becomes an empty MatrizPOI. Any exception in that step falls back to reading the same branch
 * path without a status check.
 */
package cl.santander.santanderCL.response;

import cl.santander.santanderCL.data.MatrizPOI;
import cl.santander.santanderCL.data.response.Info;
import cl.santander.santanderCL.exceptions.ErrorParseException;
import cl.santander.santanderCL.utils.Constant;

import org.ksoap2.serialization.SoapObject;

public class BuscarSucursalesResponse implements ResponseBase {

	Info info;
	MatrizPOI sucursales;

	public Info getInfo() {
		return this.info;
	}

	public MatrizPOI getSucursales() {
		return this.sucursales;
	}

	@Override
	public void parse(SoapObject objeto) throws ErrorParseException {

		if (objeto != null) {

			Object output = objeto.getProperty("OUTPUT");

			// INFO
			if (output != null) {
				Object object = ((SoapObject) output).getProperty("INFO");

				if (object != null) {
					info = new Info((SoapObject) object);
				}
			}

			try {

				// When INFO was missing, info is still null and this call throws, so the catch
				// block below still fills sucursales from the same MATRICES path.
				if (info.getCodError().equals(Constant.COD_OK_00)) {
					// MATRICES
					Object matrices = ((SoapObject) output).getProperty("MATRICES");

					if (matrices != null) {
						Object matrizGeoreferencia = ((SoapObject) matrices).getProperty("MATRIZ-GEOREFERENCIA");

						if (matrizGeoreferencia != null && matrizGeoreferencia instanceof SoapObject) {
							sucursales = new MatrizPOI((SoapObject) matrizGeoreferencia);
						}
					}

				} else {
					sucursales = new MatrizPOI();

				}
			} catch (Exception e) {
				// si no viene el info entonces trata de configurar las
				// sucursales
				// MATRICES
				Object matrices = output != null ? ((SoapObject) output).getProperty("MATRICES") : null;

				if (matrices != null) {
					Object matrizGeoreferencia = ((SoapObject) matrices).getProperty("MATRIZ-GEOREFERENCIA");

					if (matrizGeoreferencia != null && matrizGeoreferencia instanceof SoapObject) {
						sucursales = new MatrizPOI((SoapObject) matrizGeoreferencia);
					}
				}
			}

		}

	}
}

/*
 * Parses a categories reply whose error and listaCategorias properties arrive as Vectors rather
 * than inside OUTPUT. The status comes from the first element of the error vector, and the
 * categories come from the whole listaCategorias vector.
 */
package cl.santander.santanderCL.response;

import cl.santander.santanderCL.data.MatrizCategorias;
import cl.santander.santanderCL.data.response.Info;
import cl.santander.santanderCL.exceptions.ErrorParseException;
import cl.santander.santanderCL.utils.AppLog;
import cl.santander.santanderCL.utils.Utils;

import java.util.Vector;

import org.ksoap2.serialization.SoapObject;

public class CategoriasResponse implements ResponseBase {

	MatrizCategorias categorias;
	Info info;

	public MatrizCategorias getCategorias() {
		return categorias;
	}

	public Info getInfo() {
		return info;
	}

	@Override
	public void parse(SoapObject objeto) throws ErrorParseException {
		if (objeto != null) {
			// INFO
			Object info = objeto.getProperty("error");
			if (info != null && info instanceof Vector<?>) {

				Object so = ((Vector<?>) info).get(0);

				if (so != null && so instanceof SoapObject) {

					// Info is created before its fields are read, so if a translation throws, the
					// message is only logged and info keeps whatever codes were set before the
					// failure.
					try {
						this.info = new Info();
						this.info
								.setCodError(Utils.translateSoapObject(
										"codError", (SoapObject) so));
						this.info
								.setDesErr(Utils.translateSoapObject(
										"descError", (SoapObject) so));
					} catch (Exception e) {
						AppLog.d(e.getMessage());
					}
				}
			}

			// Matriz de categorias
			Object vectorCategorias = objeto.getProperty("listaCategorias");

			if (vectorCategorias != null
					&& vectorCategorias instanceof Vector<?>) {
				categorias = new MatrizCategorias((Vector) vectorCategorias);
			}
		}
	}
}

/*
 * Parses the APV balances reply into the INFO status and a MatrizInversiones. The
 * MatrizInversiones is taken from a MatrizAPV built from OUTPUT/MATRICES/MATRIZSALDOS and is
 * returned by getAPVs.
 */
package cl.santander.santanderCL.response;

import cl.santander.santanderCL.data.MatrizAPV;
import cl.santander.santanderCL.data.MatrizInversiones;
import cl.santander.santanderCL.data.response.Info;
import cl.santander.santanderCL.exceptions.ErrorParseException;
import cl.santander.santanderCL.utils.Constant;

import org.ksoap2.serialization.SoapObject;

public class ConsultaAPVResponse implements ResponseBase {

	Info info;
	MatrizInversiones inversiones;

	public MatrizInversiones getAPVs() {
		return inversiones;
	}

	public Info getInfo() {
		return info;
	}

	@Override
	public void parse(SoapObject objeto) throws ErrorParseException {
		if (objeto != null) {

			// OUTPUT
			Object output = objeto.getProperty("OUTPUT");
			// The instanceof test makes an OUTPUT of another type leave both fields null instead
			// of failing the cast.
			if (output != null && output instanceof SoapObject) {

				// INFO
				Object object = ((SoapObject) output).getProperty("INFO");

				if (object != null) {
					info = new Info((SoapObject) object);
				}

				// MATRICES
				Object matrices = ((SoapObject) output).getProperty("MATRICES");

				if (matrices != null) {
					Object matrizSaldos = ((SoapObject) matrices)
							.getProperty("MATRIZSALDOS");

					if (matrizSaldos != null
							&& matrizSaldos instanceof SoapObject) {
						inversiones = new MatrizAPV(
								(SoapObject) matrizSaldos,
								Constant.GRUPO.INVERSIONES_APV)
								.getInversiones();
						// The group is set on the extracted MatrizInversiones itself, so getAPVs
						// returns it tagged INVERSIONES_APV whatever getInversiones set.
						inversiones.setGrupo(Constant.GRUPO.INVERSIONES_APV);
					}
				}

			}
		}
	}
}

/*
 * Parses the first step of cashing a time deposit: the INFO status, plus the list of deposits from
 * OUTPUT/MATRICES/MATRIZ_CONSULTA_IPF wrapped in a MatrizConsultaIPF.
 */
package cl.santander.santanderCL.response;

import cl.santander.santanderCL.data.MatrizConsultaIPF;
import cl.santander.santanderCL.data.response.Info;
import cl.santander.santanderCL.data.response.ItemIPF;
import cl.santander.santanderCL.exceptions.ErrorParseException;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

public class Cobro_DepositoAPlazoInicioResponse implements ResponseBase {

	Info info;
	MatrizConsultaIPF listaDepositos;

	public Info getInfo() {
		return info;
	}

	/**
	 * Returns a new empty list when parse found no MATRICES, so callers can iterate without a null
	 * check.
	 */
	public ArrayList<ItemIPF> getListaDepositos() {

		if (listaDepositos != null) {
			return listaDepositos.getDepositos();
		}

		return new ArrayList<ItemIPF>(0);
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

			// MATRICES
			Object matrices = ((SoapObject) output).getProperty("MATRICES");

			if (matrices != null) {
				// The entry is cast without a check, so a missing MATRIZ_CONSULTA_IPF reaches the
				// constructor as null.
				listaDepositos = new MatrizConsultaIPF(
						(SoapObject) ((SoapObject) matrices)
								.getProperty("MATRIZ_CONSULTA_IPF"));
			}
		}

	}

}

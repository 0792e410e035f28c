/*
 * Accepts a time-deposit investment through a secured SOAP service. init records the currency of
 * the simulated deposit and builds the input from the processed key and the current security
 * token. execute sends the request and parses the reply together with that currency, then checks
 * the returned code. getResult returns the parsed response.
 */
package cl.santander.santanderCL.operations;

import cl.santander.santanderCL.data.AlfaNumerico11;
import cl.santander.santanderCL.data.DatosSimularDeposito;
import cl.santander.santanderCL.data.request.InputInversion_DepositoAPlazoAceptar;
import cl.santander.santanderCL.exceptions.CertificationException;
import cl.santander.santanderCL.exceptions.InfoException;
import cl.santander.santanderCL.exceptions.SoapFaultException;
import cl.santander.santanderCL.request.Inversion_DepositoAPlazoAceptarRequest;
import cl.santander.santanderCL.response.Inversion_DepositoAPlazoAceptarResponse;
import cl.santander.santanderCL.utils.AppLog;
import cl.santander.santanderCL.utils.Constant;
import cl.santander.santanderCL.utils.Utils;
import cl.santander.santanderCL.ws.CommunicationWS;
import cl.santander.santanderCL.ws.security.SecurityHeader;

import java.util.HashMap;

public class Inversion_DepositoAPlazoAceptar implements IBusiness {

	InputInversion_DepositoAPlazoAceptar input;
	Inversion_DepositoAPlazoAceptarResponse resp;
	/**
	 * Set from the simulated deposit in init and handed to parse with the raw service result, so
	 * init must run before execute.
	 */
	String divisa;

	private Inversion_DepositoAPlazoAceptarResponse getInversion_DepositoAPlazoAceptar(
			Inversion_DepositoAPlazoAceptarRequest request) throws SoapFaultException,
			InfoException, Exception {
		Inversion_DepositoAPlazoAceptarResponse response = new Inversion_DepositoAPlazoAceptarResponse();
		IOperations operations = Utils.getOperations(Entorno.getInstance().getValue());		
		CommunicationWS com = new CommunicationWS(operations.getNAMESPACES(), operations.getINVERSIONES_DEPOSITOAPLAZO_ACEPTAR());
		com.setMethodName("Mvld_Deposito_a_Plazo_Aceptar_Inversion/Deposito_a_Plazo_Aceptar_Inversion");
		com.setHasSecurityHeader(true);

		HashMap<String, Object> objectMap = new HashMap<String, Object>();
		objectMap.put("Mvld_Deposito_a_Plazo_Aceptar_Inversion_Request", request);
		try {
			 // Expired sessions get no special handling here; every exception goes back to the
			 // caller.
			 response.parse(com.callWS(objectMap),divisa);
		} catch (SoapFaultException soe){
			if(soe != null) AppLog.d(soe.getFault().faultstring);
			throw soe;
		}
		 catch (Exception e) {
			throw e;
		}
		return response;
	}

	@Override
	public void execute() throws SoapFaultException, InfoException,
			CertificationException, Exception {
		Inversion_DepositoAPlazoAceptarRequest request = new Inversion_DepositoAPlazoAceptarRequest();
		request.setInput(input);
		resp = getInversion_DepositoAPlazoAceptar(request);
		// A null code counts as success. Any other code besides COD_OK_00 and COD_OK_04 raises
		// InfoException with the response info.
		if (resp.getInfo().getCodError() != null)
			if (!resp.getInfo().getCodError().equals(Constant.COD_OK_00))
				if (!resp.getInfo().getCodError().equals(Constant.COD_OK_04))
					throw new InfoException(resp.getInfo());
	}

	public Inversion_DepositoAPlazoAceptarResponse getResult() {
		return resp;
	}

	public void init(String claveSegura,DatosSimularDeposito item)
			throws InfoException {
		divisa = item.getDivisa();
		// The key goes through AlfaNumerico11. Its processed value, together with the token read
		// from SecurityHeader at this moment, forms the input.
		AlfaNumerico11 clave = new AlfaNumerico11();
		clave.setValue(claveSegura);
		input = new InputInversion_DepositoAPlazoAceptar(
				clave.getValue(),SecurityHeader
				.getInstance().getBinarySecurityToken());
	}
}

/*
 * Accepts the collection of a time deposit through one secured SOAP call. init passes numeroCobro
 * through AlfaNumerico11 and stores it with tipoCobro and the current binary security token in
 * input. execute sends it under the "Mvld_Deposito_a_Plazo_Aceptar_Cobro_Request" key, saves the
 * parsed reply in resp and throws InfoException when the status code is set and matches neither
 * accepted code. getResult returns resp, so init has to come before execute.
 */
package cl.santander.santanderCL.operations;

import cl.santander.santanderCL.data.AlfaNumerico11;
import cl.santander.santanderCL.data.request.InputCobro_DepositoAPlazoAceptar;
import cl.santander.santanderCL.exceptions.CertificationException;
import cl.santander.santanderCL.exceptions.InfoException;
import cl.santander.santanderCL.exceptions.SoapFaultException;
import cl.santander.santanderCL.request.Cobro_DepositoAPlazoAceptarRequest;
import cl.santander.santanderCL.response.Cobro_DepositoAPlazoAceptarResponse;
import cl.santander.santanderCL.utils.AppLog;
import cl.santander.santanderCL.utils.Constant;
import cl.santander.santanderCL.utils.Utils;
import cl.santander.santanderCL.ws.CommunicationWS;
import cl.santander.santanderCL.ws.security.SecurityHeader;

import java.util.HashMap;

public class Cobro_DepositoAPlazoAceptar implements IBusiness {


	InputCobro_DepositoAPlazoAceptar input;
	Cobro_DepositoAPlazoAceptarResponse resp;

	/**
	 * The endpoint is getCOBRO_DEPOSITOPLAZO_ACEPTAR of the IOperations selected by the Entorno
	 * value. A SOAP fault has its fault string logged at debug level and is rethrown, and other
	 * exceptions propagate.
	 */
	private Cobro_DepositoAPlazoAceptarResponse getCobro_DepositoAPlazoAceptar(Cobro_DepositoAPlazoAceptarRequest param) throws SoapFaultException, InfoException, Exception {
		Cobro_DepositoAPlazoAceptarResponse response = new Cobro_DepositoAPlazoAceptarResponse();
		IOperations op = Utils.getOperations(Entorno.getInstance().getValue());
		CommunicationWS ws = new CommunicationWS(op.getNAMESPACES(), op.getCOBRO_DEPOSITOPLAZO_ACEPTAR());
		ws.setMethodName("Mvld_Deposito_a_Plazo_Aceptar_Cobro/Deposito_a_Plazo_Aceptar_Cobro");
		ws.setHasSecurityHeader(true);
		HashMap m = new HashMap<>();
		m.put("Mvld_Deposito_a_Plazo_Aceptar_Cobro_Request", param);
		try {
			response.parse(ws.callWS(m));
		} catch (SoapFaultException sF) {
			if(sF != null){
				AppLog.d(sF.getFault().faultstring);
			}
			throw sF;
		} catch (Exception e) {
			throw e;
		}
		return response;
	}

	@Override
	public void execute() throws SoapFaultException, InfoException, CertificationException, Exception {
		Cobro_DepositoAPlazoAceptarRequest request = new Cobro_DepositoAPlazoAceptarRequest();
		request.setInput(input);
		// resp is set before the check, so callers handling InfoException can still inspect the
		// reply. A null code is treated as success.
		resp = getCobro_DepositoAPlazoAceptar(request);
		if (resp.getInfo().getCodError() != null
				&& !resp.getInfo().getCodError().equals(Constant.COD_OK_00)
				&& !resp.getInfo().getCodError().equals(Constant.COD_OK_04)) {
			throw new InfoException(resp.getInfo());
		}
	}

	public Cobro_DepositoAPlazoAceptarResponse getResult() {
		return resp;
	}

	/**
	 * tipoCobro is used as given. The token is captured at init time rather than when the call is
	 * sent.
	 */
	public void init(String numeroCobro, String tipoCobro) throws InfoException {
		
		AlfaNumerico11 aN11 = new AlfaNumerico11();
		aN11.setValue(numeroCobro);
		
		input = new InputCobro_DepositoAPlazoAceptar(aN11.getValue(), tipoCobro, SecurityHeader.getInstance().getBinarySecurityToken());
	}


}

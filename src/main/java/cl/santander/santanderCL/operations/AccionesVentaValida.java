/*
 * Validates a share sale by sending the rut, passed through AlfaNumerico11, the oficina and the
 * current binary security token in one SOAP call. init fills input. execute sends it under the
 * "ValidaVentasAcciones_Request" key, keeps the parsed reply in resp and raises InfoException for
 * a status code that is set and is neither COD_OK_00 nor COD_OK_04. getResult returns resp
 * afterwards.
 */
package cl.santander.santanderCL.operations;

import cl.santander.santanderCL.data.AlfaNumerico11;
import cl.santander.santanderCL.data.request.InputAccionesVentaValida;
import cl.santander.santanderCL.exceptions.CertificationException;
import cl.santander.santanderCL.exceptions.InfoException;
import cl.santander.santanderCL.exceptions.SoapFaultException;
import cl.santander.santanderCL.request.AccionesVentaValidaRequest;
import cl.santander.santanderCL.response.AccionesVentaValidaResponse;
import cl.santander.santanderCL.utils.AppLog;
import cl.santander.santanderCL.utils.Constant;
import cl.santander.santanderCL.utils.Utils;
import cl.santander.santanderCL.ws.CommunicationWS;
import cl.santander.santanderCL.ws.security.SecurityHeader;

import java.util.HashMap;

public class AccionesVentaValida implements IBusiness {


	InputAccionesVentaValida input;
	AccionesVentaValidaResponse resp;

	/**
	 * The endpoint is getACCIONES_VALIDA from the IOperations tied to the current Entorno value. A
	 * fault string is logged before a SOAP fault is rethrown.
	 */
	private AccionesVentaValidaResponse getAccionesVentaValida(AccionesVentaValidaRequest param) throws SoapFaultException, InfoException, Exception {
		AccionesVentaValidaResponse response = new AccionesVentaValidaResponse();
		IOperations op = Utils.getOperations(Entorno.getInstance().getValue());
		CommunicationWS ws = new CommunicationWS(op.getNAMESPACES(), op.getACCIONES_VALIDA());
		ws.setMethodName("Mvld_SP_Comision_Cliente/ValidaVentaAcciones");
		ws.setHasSecurityHeader(true);
		HashMap m = new HashMap<>();
		m.put("ValidaVentasAcciones_Request", param);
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
		AccionesVentaValidaRequest request = new AccionesVentaValidaRequest();
		request.setInput(input);
		// A null status code passes as success. resp is already assigned when the exception is
		// thrown, so the failing reply stays reachable through getResult.
		resp = getAccionesVentaValida(request);
		if (resp.getInfo().getCodError() != null
				&& !resp.getInfo().getCodError().equals(Constant.COD_OK_00)
				&& !resp.getInfo().getCodError().equals(Constant.COD_OK_04)) {
			throw new InfoException(resp.getInfo());
		}
	}

	public AccionesVentaValidaResponse getResult() {
		return resp;
	}

	/**
	 * oficina is passed as given, and only rut goes through AlfaNumerico11. The token is taken
	 * now, not at execute.
	 */
	public void init(String rut, String oficina) throws InfoException {
		
		AlfaNumerico11 aN11 = new AlfaNumerico11();
		aN11.setValue(rut);
		
		input = new InputAccionesVentaValida(aN11.getValue(), oficina, SecurityHeader.getInstance().getBinarySecurityToken());
	}


}

/*
 * Starts a share sale request by sending the client's rut, passed through AlfaNumerico11, together
 * with the current binary security token in one SOAP call. init builds input. execute sends it
 * under the "SolicitaVentasAcciones_Request" key, stores the parsed reply in resp and throws
 * InfoException when the status code is set and matches neither accepted OK code. getResult
 * returns resp, which stays null until execute has run.
 */
package cl.santander.santanderCL.operations;

import cl.santander.santanderCL.data.AlfaNumerico11;
import cl.santander.santanderCL.data.request.InputAccionesVentaSolicitud;
import cl.santander.santanderCL.exceptions.CertificationException;
import cl.santander.santanderCL.exceptions.InfoException;
import cl.santander.santanderCL.exceptions.SoapFaultException;
import cl.santander.santanderCL.request.AccionesVentaSolicitudRequest;
import cl.santander.santanderCL.response.AccionesVentaSolicitudResponse;
import cl.santander.santanderCL.utils.AppLog;
import cl.santander.santanderCL.utils.Constant;
import cl.santander.santanderCL.utils.Utils;
import cl.santander.santanderCL.ws.CommunicationWS;
import cl.santander.santanderCL.ws.security.SecurityHeader;

import java.util.HashMap;

public class AccionesVentaSolicitud implements IBusiness {


	InputAccionesVentaSolicitud input;
	AccionesVentaSolicitudResponse resp;

	/**
	 * The endpoint is getACCIONES_SOLICITA of the IOperations chosen by the Entorno value. A SOAP
	 * fault has its fault string logged at debug level and is rethrown, while other exceptions
	 * propagate untouched.
	 */
	private AccionesVentaSolicitudResponse getAccionesVentaSolicitud(AccionesVentaSolicitudRequest param) throws SoapFaultException, InfoException, Exception {
		AccionesVentaSolicitudResponse response = new AccionesVentaSolicitudResponse();
		IOperations op = Utils.getOperations(Entorno.getInstance().getValue());
		CommunicationWS ws = new CommunicationWS(op.getNAMESPACES(), op.getACCIONES_SOLICITA());
		ws.setMethodName("Mvld_SP_Consulta_Clte_Rut/SolicitaVentaAcciones");
		ws.setHasSecurityHeader(true);
		HashMap m = new HashMap<>();
		m.put("SolicitaVentasAcciones_Request", param);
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
		AccionesVentaSolicitudRequest request = new AccionesVentaSolicitudRequest();
		request.setInput(input);
		// resp is stored before the status check, so a caller catching InfoException can still
		// read the full reply through getResult.
		resp = getAccionesVentaSolicitud(request);
		if (resp.getInfo().getCodError() != null
				&& !resp.getInfo().getCodError().equals(Constant.COD_OK_00)
				&& !resp.getInfo().getCodError().equals(Constant.COD_OK_04)) {
			throw new InfoException(resp.getInfo());
		}
	}

	public AccionesVentaSolicitudResponse getResult() {
		return resp;
	}

	/**
	 * The token is captured when init runs, and execute reuses it.
	 */
	public void init(String rut) throws InfoException {
		
		AlfaNumerico11 aN11 = new AlfaNumerico11();
		aN11.setValue(rut);
		
		input = new InputAccionesVentaSolicitud(aN11.getValue(), SecurityHeader.getInstance().getBinarySecurityToken());
	}


}

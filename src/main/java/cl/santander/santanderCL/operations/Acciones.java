/*
 * Fetches a customer's consolidated share holdings by RUT through a SOAP call carrying a security
 * header. init must run first: it builds the input from the RUT and the current binary security
 * token. execute wraps that input in a request, sends it, stores the parsed response for
 * getResult, and turns an error code other than COD_OK_00 or COD_OK_04 into an InfoException.
 * getResult returns null until execute has finished once.
 */
package cl.santander.santanderCL.operations;

import cl.santander.santanderCL.data.AlfaNumerico11;
import cl.santander.santanderCL.data.request.InputAcciones;
import cl.santander.santanderCL.exceptions.CertificationException;
import cl.santander.santanderCL.exceptions.CommunicationException;
import cl.santander.santanderCL.exceptions.InfoException;
import cl.santander.santanderCL.exceptions.SoapFaultException;
import cl.santander.santanderCL.request.AccionesRequest;
import cl.santander.santanderCL.response.AccionesResponse;
import cl.santander.santanderCL.utils.AppLog;
import cl.santander.santanderCL.utils.Constant;
import cl.santander.santanderCL.utils.Utils;
import cl.santander.santanderCL.ws.CommunicationWS;
import cl.santander.santanderCL.ws.security.SecurityHeader;

import java.util.HashMap;

public class Acciones implements IBusiness{

	InputAcciones input;
	AccionesResponse resp;
	
	@Override
	public void execute() throws SoapFaultException, InfoException, CertificationException, Exception {

		AccionesRequest req = new AccionesRequest();
		req.setInput(input);
		resp = getAcciones(req);
		// A null error code counts as success, as do COD_OK_00 and COD_OK_04.
		if(resp.getInfo().getCodError()!=null && 
				!(resp.getInfo().getCodError().equals(Constant.COD_OK_00) || resp.getInfo().getCodError().equals(Constant.COD_OK_04))){
			throw new InfoException(resp.getInfo());
		}
		
	}

	public AccionesResponse getResult() {
		return resp;
	}
	
	public void init(String rut) throws InfoException{
		AlfaNumerico11 alfa = new AlfaNumerico11();
		// The input gets the value returned by AlfaNumerico11.getValue after setValue, not the raw
		// rut argument.
		alfa.setValue(rut);
		input = new InputAcciones(alfa.getValue(), SecurityHeader.getInstance().getBinarySecurityToken() );
	}

	private AccionesResponse getAcciones(AccionesRequest oRequest) throws SoapFaultException, InfoException, Exception {
		AccionesResponse out = new AccionesResponse();
		// The endpoint comes from the operations set chosen by the current Entorno value. The
		// method name and the map key identify the remote operation and its request element.
		IOperations oIOperations = Utils.getOperations(Entorno.getInstance().getValue());
		
		CommunicationWS service = new CommunicationWS(oIOperations.getNAMESPACES(), oIOperations.getACCIONES());
		service.setMethodName("Mvld_SP_Consulta_Clte_Rut/ConsolidadoAcciones");
		service.setHasSecurityHeader(true);

		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("Mvld_Sp_APVKX002_Request", oRequest);
		try {
			out.parse(service.callWS(params));
			
		} catch (SoapFaultException e) {
			AppLog.e(e.getFault().faultstring);
			throw e;
		} catch (CommunicationException e){
			// On an expired session the security header's dialog is shown and nothing is rethrown,
			// so this method returns the response object created above without it having been
			// parsed. Other communication errors propagate.
			if (e.getCode() == Constant.ERROR_SESION_EXPIRADA) {
				SecurityHeader.getInstance().getDialog().show();
			} else {
				throw e;
			}
		} catch (Exception e) {
			throw e;
		}
		
		return out;
	}
}

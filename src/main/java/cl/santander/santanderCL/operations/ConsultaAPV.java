/*
 * Queries the APV status for a customer RUT through a web service call. init validates the RUT
 * through AlfaNumerico11 and builds the input. execute wraps that input in a request, sends it
 * through getConsultaAPV and keeps the parsed response. getResult hands the response back, so
 * callers run init, then execute, then getResult. An expired-session communication error opens the
 * security dialog instead of failing the call.
 */
package cl.santander.santanderCL.operations;

import cl.santander.santanderCL.data.AlfaNumerico11;
import cl.santander.santanderCL.data.request.InputConsultaAPV;
import cl.santander.santanderCL.exceptions.CertificationException;
import cl.santander.santanderCL.exceptions.CommunicationException;
import cl.santander.santanderCL.exceptions.InfoException;
import cl.santander.santanderCL.exceptions.SoapFaultException;
import cl.santander.santanderCL.request.ConsultaAPVRequest;
import cl.santander.santanderCL.response.ConsultaAPVResponse;
import cl.santander.santanderCL.utils.AppLog;
import cl.santander.santanderCL.utils.Constant;
import cl.santander.santanderCL.utils.Utils;
import cl.santander.santanderCL.ws.CommunicationWS;
import cl.santander.santanderCL.ws.security.SecurityHeader;

import java.util.HashMap;

/**
 * Represents con operacion para consultar el estado de APV
 * 
 */
public class ConsultaAPV implements IBusiness {
	/** input */
	InputConsultaAPV input;
	/** respuesta */
	ConsultaAPVResponse resp;
		
	/**
	 * envia la solicitud al servicio consulta APV
	 * @return respuesta
	 * @throws SoapFaultException
	 * @throws InfoException
	 * @throws Exception
	 */
	private ConsultaAPVResponse getConsultaAPV(ConsultaAPVRequest request) throws SoapFaultException,InfoException,Exception {
		
		ConsultaAPVResponse response = new ConsultaAPVResponse();
		// Resolves the operation set for the current Entorno value; it supplies both the
		// namespaces and the service value handed to CommunicationWS.
		IOperations op = Utils.getOperations(Entorno.getInstance().getValue());
		CommunicationWS com = new CommunicationWS( op.getNAMESPACES(), op.getCONSULTA_APV());
		com.setMethodName("Mvld_Sp_APVKX002/APVKX002");
		com.setHasSecurityHeader(true);
		
		HashMap<String, Object> hm = new HashMap<String, Object>();
		hm.put("Mvld_Sp_APVKX002_Request", request);

		try {
			response.parse(com.callWS(hm));
		} catch (SoapFaultException e) {
			if(e!=null ){	AppLog.e( e.getFault().faultstring);	}
			throw e;
		} catch (CommunicationException e){
			// On an expired session the dialog is shown and no exception escapes, so the caller
			// gets the newly created, unparsed response object.
			if(e.getCode() == Constant.ERROR_SESION_EXPIRADA){
				SecurityHeader.getInstance().getDialog().show();
			}else{
				throw e;
			}
		} catch (Exception e) {
			throw e;
		}		
		return response;
	}
	
	public void execute() throws SoapFaultException, InfoException, CertificationException, Exception {
		ConsultaAPVRequest request = new ConsultaAPVRequest();
		request.setInput(input);	
						
		resp = getConsultaAPV(request);
		// A null code counts as success, as do COD_OK_00 and COD_OK_04; any other code, for
		// example "16", throws with the response's Info. resp is assigned before this check, so
		// getResult still returns the failed response.
		if(resp.getInfo().getCodError()!=null && !resp.getInfo().getCodError().equals(Constant.COD_OK_00) && !resp.getInfo().getCodError().equals(Constant.COD_OK_04)){
			throw new InfoException(resp.getInfo());
		}						
	}

	public ConsultaAPVResponse getResult() {
		return resp;
	}
	
	public void init(String aRut) throws InfoException{
		AlfaNumerico11 rut = new AlfaNumerico11();		
		rut.setValue(aRut);		
				
		input = new InputConsultaAPV(rut.getValue());
	}
}

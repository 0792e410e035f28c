/*
 * Starts a third-party transfer for an origin account. init wraps the account in AlfaNumerico11
 * and builds the input with the session's binary security token. execute places the input in a
 * Transf_Terceros_InicioRequest, sends it through getTransf_Terceros_Inicio and keeps the parsed
 * reply for getResult. It throws InfoException when the reply carries an error code other than
 * Constant.COD_OK_00. init must run first so execute has an input to send.
 */
package cl.santander.santanderCL.operations;

import cl.santander.santanderCL.data.AlfaNumerico11;
import cl.santander.santanderCL.data.request.InputTransf_Terceros_Inicio;
import cl.santander.santanderCL.exceptions.CertificationException;
import cl.santander.santanderCL.exceptions.CommunicationException;
import cl.santander.santanderCL.exceptions.InfoException;
import cl.santander.santanderCL.exceptions.SoapFaultException;
import cl.santander.santanderCL.request.Transf_Terceros_InicioRequest;
import cl.santander.santanderCL.response.Transf_Terceros_InicioResponse;
import cl.santander.santanderCL.utils.AppLog;
import cl.santander.santanderCL.utils.Constant;
import cl.santander.santanderCL.utils.Utils;
import cl.santander.santanderCL.ws.CommunicationWS;
import cl.santander.santanderCL.ws.security.SecurityHeader;

import java.util.HashMap;

public class Transf_Terceros_Inicio implements IBusiness {

	InputTransf_Terceros_Inicio inputTransf_Terceros_Inicio;
	
	Transf_Terceros_InicioResponse	resp;

	/**
	 * Resolves namespaces and endpoint from the IOperations for the current Entorno, turns the
	 * security header on and sends the request under its element key. An expired-session
	 * CommunicationException shows the session dialog and yields the unparsed response. SOAP
	 * faults are logged and then rethrown, and any other exception passes through.
	 */
	private Transf_Terceros_InicioResponse getTransf_Terceros_Inicio(Transf_Terceros_InicioRequest getTransf_Terceros_Inicio) throws SoapFaultException,
	InfoException, Exception {

		Transf_Terceros_InicioResponse response = new Transf_Terceros_InicioResponse();
		IOperations operations = Utils.getOperations(Entorno.getInstance().getValue());
		CommunicationWS ws = new CommunicationWS(operations.getNAMESPACES(),
		operations.getTRANSFERENCIA_TERCEROS_INICIO());
		ws.setMethodName("Mvld_Transferencias_a_Terceros_Inicio/Transferencias_a_Terceros_Inicio");

		ws.setHasSecurityHeader(true);
		
		//Data request
HashMap data = new HashMap();
		data.put("Mvld_Transferencias_a_Terceros_Inicio_Request", getTransf_Terceros_Inicio);
		
		try {
			response.parse(ws.callWS(data));
		} catch (SoapFaultException e) {
			if(e!=null)
				AppLog.d(e.getFault().faultstring);
			throw e;
		} catch (CommunicationException e) {
			if(e.getCode()==Constant.ERROR_SESION_EXPIRADA)
				SecurityHeader.getInstance().getDialog().show();
			else throw e;			
		} catch (Exception e) {
			throw e;
		}
	
		return response;
	}
	
	@Override
	public void execute() throws SoapFaultException, InfoException,
			CertificationException, Exception {
		Transf_Terceros_InicioRequest getTransf_Terceros_Inicio = new Transf_Terceros_InicioRequest();
		getTransf_Terceros_Inicio.setInput(inputTransf_Terceros_Inicio);
				resp = getTransf_Terceros_Inicio(getTransf_Terceros_Inicio);
		// A null code counts as success; only a different non-null code raises InfoException.
		if (resp.getInfo().getCodError()!=null && !resp.getInfo().getCodError().equals(Constant.COD_OK_00)) {
			// error
			throw new InfoException(resp.getInfo());
		}
	}
	
	public  Transf_Terceros_InicioResponse getResult(){
	return resp;
	}
	
	public void init(String cuentaOrigen) throws InfoException {
		
		AlfaNumerico11 cuentaOrigin = new AlfaNumerico11();
		cuentaOrigin.setValue(cuentaOrigen);
		
		// The token is captured when init runs. A token renewed later is not picked up unless init
		// is called again.
		inputTransf_Terceros_Inicio = new InputTransf_Terceros_Inicio(cuentaOrigin.getValue(),SecurityHeader.getInstance().getBinarySecurityToken());
	}
}

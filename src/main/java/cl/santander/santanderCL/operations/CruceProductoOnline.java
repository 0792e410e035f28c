/*
 * Retrieves the customer's products for a RUT through a web service call and, on success, installs
 * the session's binary security token. init validates the RUT into the input. execute calls
 * getCruceProductoOnline, checks the result code and then stores the response's msgid in
 * SecurityHeader; getResult returns the response. ConsultaSaldo, ConsultaCheques and DepositoPlazo
 * read that token in their init, so this execute must finish before they are initialised for them
 * to carry the new token.
 */
package cl.santander.santanderCL.operations;

import cl.santander.santanderCL.data.AlfaNumerico11;
import cl.santander.santanderCL.data.request.InputCruceProductoOnline;
import cl.santander.santanderCL.exceptions.CertificationException;
import cl.santander.santanderCL.exceptions.CommunicationException;
import cl.santander.santanderCL.exceptions.InfoException;
import cl.santander.santanderCL.exceptions.SoapFaultException;
import cl.santander.santanderCL.request.CruceProductoOnlineRequest;
import cl.santander.santanderCL.response.CruceProductoOnlineResponse;
import cl.santander.santanderCL.utils.AppLog;
import cl.santander.santanderCL.utils.Constant;
import cl.santander.santanderCL.utils.Utils;
import cl.santander.santanderCL.ws.CommunicationWS;
import cl.santander.santanderCL.ws.security.SecurityHeader;

import java.util.HashMap;

/**
 * Represents con operacion para consultar productos
 * 
 */
public class CruceProductoOnline implements IBusiness {

	/** input */
	InputCruceProductoOnline input;
	/** respuesta */
	CruceProductoOnlineResponse resp;
		
	/**
	 * envia la solicitud al servicio de consulta de productos
	 * @return respuesta
	 * @throws SoapFaultException
	 * @throws InfoException
	 * @throws Exception
	 */
	private CruceProductoOnlineResponse getCruceProductoOnline(CruceProductoOnlineRequest request) throws SoapFaultException,InfoException,Exception {
		
		CruceProductoOnlineResponse response = new CruceProductoOnlineResponse();
		IOperations op = Utils.getOperations(Entorno.getInstance().getValue());
		CommunicationWS com = new CommunicationWS( op.getNAMESPACES(), op.getPRODUCTOS());
		com.setMethodName("Mvld_HS_PNJPE338/Mvld_HS_PNJPE338");
		com.setHasSecurityHeader(true);
		
		HashMap<String, Object> hm = new HashMap<String, Object>();
		hm.put("Mvld_HS_PNJPE338Request", request);

		try {
			response.parse(com.callWS(hm));
		} catch (SoapFaultException e) {
			if(e!=null ){	AppLog.d( e.getFault().faultstring);	}
			throw e;
		}catch (CommunicationException e){
			// Session expiry shows the dialog and returns the unparsed response, and execute then
			// goes on to read its info and escalares.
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
		CruceProductoOnlineRequest request = new CruceProductoOnlineRequest();
		request.setInput(input);	
						
		resp = getCruceProductoOnline(request);
		// Null, COD_OK_00 and COD_OK_04 pass; any other code throws before the token is touched,
		// so a failed call leaves the previous token in place.
		if(resp.getInfo().getCodError()!=null && !resp.getInfo().getCodError().equals(Constant.COD_OK_00) && !resp.getInfo().getCodError().equals(Constant.COD_OK_04)){
			throw new InfoException(resp.getInfo());			
		}					
		// el msgid de la respuesta se usa como token de seguridad en las siguientes llamadas
		SecurityHeader.getInstance().setBinarySecurityToken(resp.getEscalares().getMsgid());
	}

	
	public CruceProductoOnlineResponse getResult() {
		return resp;
	}
	
	public void init(String aRut) throws InfoException {
		AlfaNumerico11 rut = new AlfaNumerico11();		
		// The RUT is validated through AlfaNumerico11, and any InfoException it raises propagates
		// out of init.
		rut.setValue(aRut);		
				
		input = new InputCruceProductoOnline(rut.getValue());
	}
}

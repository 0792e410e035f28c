/*
 * Lists the customer's time deposits for a RUT through a web service call. init validates the RUT
 * and pairs it with the binary security token that SecurityHeader holds at that moment. execute
 * sends the request through getDepositoPlazo and checks the result code, and getResult returns the
 * stored response. Its result check accepts one more code than the sibling operations do.
 */
package cl.santander.santanderCL.operations;

import cl.santander.santanderCL.data.AlfaNumerico11;
import cl.santander.santanderCL.data.request.InputDepositoPlazo;
import cl.santander.santanderCL.exceptions.CertificationException;
import cl.santander.santanderCL.exceptions.CommunicationException;
import cl.santander.santanderCL.exceptions.InfoException;
import cl.santander.santanderCL.exceptions.SoapFaultException;
import cl.santander.santanderCL.request.DepositoPlazoRequest;
import cl.santander.santanderCL.response.DepositoPlazoResponse;
import cl.santander.santanderCL.utils.AppLog;
import cl.santander.santanderCL.utils.Constant;
import cl.santander.santanderCL.utils.Utils;
import cl.santander.santanderCL.ws.CommunicationWS;
import cl.santander.santanderCL.ws.security.SecurityHeader;

import java.util.HashMap;

/**
 * Represents con operacion para consultar los depósitos a plazo asociados a un cliente
 * 
 */
public class DepositoPlazo implements IBusiness {
	/** input */
	InputDepositoPlazo input;
	/** respuesta */
	DepositoPlazoResponse resp;
		
	/**
	 * envia la solicitud al servicio de consulta de deposito a plazo 
	 * @return respuesta
	 * @throws SoapFaultException
	 * @throws InfoException
	 * @throws Exception
	 */
	private DepositoPlazoResponse getDepositoPlazo(DepositoPlazoRequest request) throws SoapFaultException,InfoException,Exception {
		
		DepositoPlazoResponse response = new DepositoPlazoResponse();
		IOperations op = Utils.getOperations(Entorno.getInstance().getValue());
		CommunicationWS com = new CommunicationWS( op.getNAMESPACES(), op.getDEPOSITOS_PLAZO());
		com.setMethodName("Mvld_HS_CAPBG525/DepositoPlazo");
		com.setHasSecurityHeader(true);
		
		HashMap<String, Object> hm = new HashMap<String, Object>();
		hm.put("DepositoPlazo_Request", request);

		
		try {
			response.parse(com.callWS(hm));
		} catch (SoapFaultException e) {
			if(e!=null ){	AppLog.d( e.getFault().faultstring);	}
			throw e;
		}catch (CommunicationException e){
			// An expired session shows the security dialog and returns the unparsed response
			// without an exception.
			if(e.getCode() == Constant.ERROR_SESION_EXPIRADA){
				SecurityHeader.getInstance().getDialog().show();
			}else{
				throw e;
			}
		}catch (Exception e) {
			throw e;
		}
		return response;
	}
	
	public void execute() throws SoapFaultException, InfoException, CertificationException, Exception {
		DepositoPlazoRequest request = new DepositoPlazoRequest();
		request.setInput(input);	
						
		resp = getDepositoPlazo(request);
		// Besides null, COD_OK_00 and COD_OK_04, the TARJETAS_ACTIVAS code also counts as success
		// here; any other code throws InfoException carrying the response Info, with resp already
		// assigned.
		if(resp.getInfo().getCodError()!=null && !resp.getInfo().getCodError().equals(Constant.COD_OK_00) && !resp.getInfo().getCodError().equals(Constant.COD_OK_04) && !resp.getInfo().getCodError().equals( Constant.TARJETAS_ACTIVAS ) ){
			throw new InfoException(resp.getInfo());
		}					
	}

	public DepositoPlazoResponse getResult() {
		return resp;
	}
	
	public void init(String aRut) throws InfoException {
		AlfaNumerico11 rut = new AlfaNumerico11();		
		rut.setValue(aRut);		
				
		// The token is captured here rather than in execute, so a token set after init is not sent
		// with this request.
		input = new InputDepositoPlazo(rut.getValue(), SecurityHeader.getInstance().getBinarySecurityToken());
	}
}

/*
 * Looks up the customer's email and mobile number through a web service call. init runs the RUT
 * through AlfaNumerico11 and stores the input. execute wraps the input, calls
 * getCreditosConsumoDatos and checks the result code on the stored response; getResult exposes
 * that response afterwards. The input holds only the RUT, although the security header is still
 * attached to the call.
 */
package cl.santander.santanderCL.operations;

import cl.santander.santanderCL.data.AlfaNumerico11;
import cl.santander.santanderCL.data.request.InputCreditosConsumoDatos;
import cl.santander.santanderCL.exceptions.CertificationException;
import cl.santander.santanderCL.exceptions.CommunicationException;
import cl.santander.santanderCL.exceptions.InfoException;
import cl.santander.santanderCL.exceptions.SoapFaultException;
import cl.santander.santanderCL.request.CreditosConsumoDatosRequest;
import cl.santander.santanderCL.response.CreditosConsumoDatosResponse;
import cl.santander.santanderCL.utils.AppLog;
import cl.santander.santanderCL.utils.Constant;
import cl.santander.santanderCL.utils.Utils;
import cl.santander.santanderCL.ws.CommunicationWS;
import cl.santander.santanderCL.ws.security.SecurityHeader;

import java.util.HashMap;

/**
 * Represents con operacion para consultar el email y celular del cliente
 * 
 */
public class CreditosConsumoDatos implements IBusiness  {
	
	/** input */
	InputCreditosConsumoDatos input;
	/** respuesta */
	CreditosConsumoDatosResponse resp;
		
	/**
	 * envia la solicitud al servicio de consulta de email y celular del cliente
	 * @return respuesta
	 * @throws SoapFaultException
	 * @throws InfoException
	 * @throws Exception
	 */
	private CreditosConsumoDatosResponse getCreditosConsumoDatos(CreditosConsumoDatosRequest request) throws SoapFaultException,InfoException,Exception {
		
		CreditosConsumoDatosResponse response = new CreditosConsumoDatosResponse();
		IOperations op = Utils.getOperations(Entorno.getInstance().getValue());
		CommunicationWS com = new CommunicationWS( op.getNAMESPACES(), op.getCREDITOSCONSUMODATOS());
		com.setMethodName("Mvld_Consulta_Email_Celu_Clte/ConsultaEmailCeluClte");
		com.setHasSecurityHeader(true);
		
		HashMap<String, Object> hm = new HashMap<String, Object>();
		hm.put("ConsultaEmailCeluClteRequest", request);

		try {
			response.parse(com.callWS(hm));
		} catch (SoapFaultException e) {
			// Faults are logged at debug level here and rethrown unchanged.
			if(e!=null ){	AppLog.d( e.getFault().faultstring);	}
			throw e;
		}catch (CommunicationException e){
			// Only the session-expired code is absorbed: the dialog opens and the caller receives
			// the unparsed response instead of an exception.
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
		CreditosConsumoDatosRequest request = new CreditosConsumoDatosRequest();
		request.setInput(input);	
						
		resp = getCreditosConsumoDatos(request);
		// Null, COD_OK_00 and COD_OK_04 are accepted; a code of "16", for instance, throws
		// InfoException with the response's Info.
		if(resp.getInfo().getCodError()!=null && !resp.getInfo().getCodError().equals(Constant.COD_OK_00) && !resp.getInfo().getCodError().equals(Constant.COD_OK_04)){
			throw new InfoException(resp.getInfo());			
		}					
	}

	
	public CreditosConsumoDatosResponse getResult() {
		return resp;
	}
	
	public void init(String aRut) throws InfoException {
		AlfaNumerico11 rut = new AlfaNumerico11();		
		// Any InfoException from setting the value propagates out of init and leaves the previous
		// input in place.
		rut.setValue(aRut);		
				
		input = new InputCreditosConsumoDatos(rut.getValue());
	}
}

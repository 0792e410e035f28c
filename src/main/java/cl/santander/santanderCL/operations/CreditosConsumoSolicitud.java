/*
 * Submits a consumer-credit application through a web service call. init validates the RUT and the
 * loan amount, joins the client's surnames and name, and stores the input. execute sends the input
 * through getCreditosConsumoSolicitud and throws on unexpected result codes; getResult returns the
 * kept response. An amount outside the accepted range is rejected in init, before any network
 * call.
 */
package cl.santander.santanderCL.operations;

import cl.santander.santanderCL.data.AlfaNumerico11;
import cl.santander.santanderCL.data.request.InputCreditosConsumoSolicitud;
import cl.santander.santanderCL.data.response.EscalaresCruceProductoOnline;
import cl.santander.santanderCL.data.response.Info;
import cl.santander.santanderCL.exceptions.CertificationException;
import cl.santander.santanderCL.exceptions.CommunicationException;
import cl.santander.santanderCL.exceptions.InfoException;
import cl.santander.santanderCL.exceptions.SoapFaultException;
import cl.santander.santanderCL.request.CreditosConsumoSolicitudRequest;
import cl.santander.santanderCL.response.CreditosConsumoSolicitudResponse;
import cl.santander.santanderCL.utils.AppLog;
import cl.santander.santanderCL.utils.Constant;
import cl.santander.santanderCL.utils.Utils;
import cl.santander.santanderCL.ws.CommunicationWS;
import cl.santander.santanderCL.ws.security.SecurityHeader;

import java.util.HashMap;

/**
 * Represents con operacion para solicitar un credito de consumo
 * 
 */
public class CreditosConsumoSolicitud implements IBusiness{
	
	/** input */
	InputCreditosConsumoSolicitud input;
	/** respuesta */
	CreditosConsumoSolicitudResponse resp;
		
	public void execute() throws SoapFaultException, InfoException, CertificationException, Exception {
		CreditosConsumoSolicitudRequest request = new CreditosConsumoSolicitudRequest();
		request.setInput(input);	
						
		resp = getCreditosConsumoSolicitud(request);
		// Null, COD_OK_00 and COD_OK_04 pass; any other code throws InfoException after resp has
		// already been assigned.
		if(resp.getInfo().getCodError()!=null && !resp.getInfo().getCodError().equals(Constant.COD_OK_00) && !resp.getInfo().getCodError().equals(Constant.COD_OK_04)){
			throw new InfoException(resp.getInfo());			
		}					
	}
	
	/**
	 * envia la solicitud al servicio de solicitud de credito de consumo
	 * @return respuesta
	 * @throws SoapFaultException
	 * @throws InfoException
	 * @throws Exception
	 */
	public CreditosConsumoSolicitudResponse getCreditosConsumoSolicitud(CreditosConsumoSolicitudRequest request) throws SoapFaultException,InfoException,Exception {
		
		CreditosConsumoSolicitudResponse response = new CreditosConsumoSolicitudResponse();
		IOperations op = Utils.getOperations(Entorno.getInstance().getValue());
		CommunicationWS com = new CommunicationWS( op.getNAMESPACES(), op.getCREDITOSCONSUMOSOLICITUD());
		com.setMethodName("Mvld_LC_Sol_Cred_Consumo_Movil/SolicitaCreditoConsumoMovil");
		com.setHasSecurityHeader(true);
		
		HashMap<String, Object> hm = new HashMap<String, Object>();
		hm.put("Mvld_LC_Sol_Cred_Consumo_Movil_Request", request);

		// There is no catch-all clause here, but exceptions other than the two caught types still
		// propagate to the caller unchanged.
		try {
			response.parse(com.callWS(hm));
		} catch (SoapFaultException e) {
			if(e!=null ){	AppLog.d( e.getFault().faultstring);	}
				throw e;
		} catch (CommunicationException e){
			// On an expired session the dialog is shown and the unparsed response is returned.
			if(e.getCode() == Constant.ERROR_SESION_EXPIRADA){
				SecurityHeader.getInstance().getDialog().show();
			}else{
				throw e;
			}
		} 
				
		return response;
	}

	
	public CreditosConsumoSolicitudResponse getResult() {
		return resp;
	}
	
	public void init(EscalaresCruceProductoOnline aCliente, String aTelefono, String aRut, String aNumCuotas, String aDiaPago,String aMontoPrestamo, String aCodigoDestino) throws InfoException {
				
		AlfaNumerico11 numero = new AlfaNumerico11();
		numero.setValue(aRut);
		// Thousands dots are stripped before parsing, so "1.500.000" becomes 1500000. Non-digit
		// text, or a value beyond the int range, throws NumberFormatException rather than
		// InfoException.
		int monto =  Integer.parseInt(aMontoPrestamo.replace(".", ""));  
		// Accepted amounts run from 5000 to 999999999 inclusive: 4999 fails the lower check and
		// 1000000000 fails the upper, each with code "16" and its own message.
		if( monto > 999999999 ){
			throw new InfoException(new Info( "16", Constant.ERROR_CREDITO_CONSUMO_SUP ) );
		}else if( monto < 5000 ){
			throw new InfoException(new Info( "16", Constant.ERROR_CREDITO_CONSUMO_INF ) );
		}
		
		// The full name is sent as paterno|materno|nombre, and the amount goes out in its original
		// dotted form, not as the parsed number.
		input = new InputCreditosConsumoSolicitud( aCliente.getApellidoPaterno()+"|"+aCliente.getApellidoMaterno()+"|"+aCliente.getNombrePersona(), numero.getValue(), aNumCuotas, aDiaPago, aMontoPrestamo, aCodigoDestino );
	
	}
}

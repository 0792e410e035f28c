/*
 * Requests a coordinate-card challenge before a mobile top-up. init pairs the password, wrapped as
 * an AlfaNumerico11, with the segment held by SecurityHeader. execute sends it to the challenge
 * endpoint and then stores the segment from the reply back into SecurityHeader. Later operations
 * read that value, so the order of init, execute and the next operation's init matters.
 */
package cl.santander.santanderCL.operations;

import cl.santander.santanderCL.data.AlfaNumerico11;
import cl.santander.santanderCL.data.request.InputRecargaPideDesafio;
import cl.santander.santanderCL.exceptions.CertificationException;
import cl.santander.santanderCL.exceptions.CommunicationException;
import cl.santander.santanderCL.exceptions.InfoException;
import cl.santander.santanderCL.exceptions.SoapFaultException;
import cl.santander.santanderCL.request.RecargaPedirDesafioRequest;
import cl.santander.santanderCL.response.RecargaPedirDesafioResponse;
import cl.santander.santanderCL.utils.AppLog;
import cl.santander.santanderCL.utils.Constant;
import cl.santander.santanderCL.utils.Utils;
import cl.santander.santanderCL.ws.CommunicationWS;
import cl.santander.santanderCL.ws.security.SecurityHeader;

import java.util.HashMap;

public class RecargaPedirDesafio implements IBusiness{

	InputRecargaPideDesafio input;
	RecargaPedirDesafioResponse resp;
	
	/**
	 * Sends one request under a single map key and parses the reply. SOAP faults are logged and
	 * rethrown. An expired-session communication error shows the session dialog, and any other
	 * error code is rethrown.
	 */
	private RecargaPedirDesafioResponse getPedirDesafio(RecargaPedirDesafioRequest request) throws SoapFaultException, InfoException, Exception {
		RecargaPedirDesafioResponse lRespuesta = new RecargaPedirDesafioResponse();
		IOperations operation = Utils.getOperations(Entorno.getInstance().getValue());
		CommunicationWS ws = new CommunicationWS(operation.getNAMESPACES(), operation.getDESAFIORECARGA());
		ws.setMethodName("Mvld_WS_Valida_Clte_Tarjeta_Coordenadas/ValidaClteTarjetaCoordenadas");
		ws.setHasSecurityHeader(true);
		
		HashMap<String, Object> lHmap = new HashMap<String, Object>();
		lHmap.put("ValidaClteTarjetaCoordenadasRequest", request);
		
		try {
			lRespuesta.parse(ws.callWS(lHmap));
		}
		catch(SoapFaultException e) {
			if (e!=null)
				AppLog.d(e.getFault().faultstring);
			throw e;
		}
		catch(CommunicationException e) {
			if (e.getCode()==Constant.ERROR_SESION_EXPIRADA)
				SecurityHeader.getInstance().getDialog().show();
			else
				throw e;
		}
		catch(Exception ex){
			throw ex;
		}
		
		return lRespuesta;
	}
	
	@Override
	public void execute() throws SoapFaultException, InfoException, CertificationException, Exception{
	
		RecargaPedirDesafioRequest lRequest = new RecargaPedirDesafioRequest();
		lRequest.setInput(input);
		resp = getPedirDesafio(lRequest);
		
		// The accepted codes are COD_OK_00, the literal "000001" and a null code. Any other code
		// raises InfoException before the segment is stored.
		if (resp.getInfo().getCodError()!=null)
			if (!resp.getInfo().getCodError().equals(Constant.COD_OK_00) && !resp.getInfo().getCodError().equals("000001"))
				throw new InfoException(resp.getInfo());
		
		// Replaces the shared segment that later init calls read.
		SecurityHeader.getInstance().setSegmento(resp.getSegmento());
		
	}
	
	public RecargaPedirDesafioResponse getResult() {
		return resp;
	}
	
	public void init(String passSuperClave) throws InfoException {
		
		AlfaNumerico11 lClave = new AlfaNumerico11();
		lClave.setValue(passSuperClave);
		
		input = new InputRecargaPideDesafio(
								lClave.getValue(),
								SecurityHeader.getInstance().getSegmento()
		);
		
	}
	
}

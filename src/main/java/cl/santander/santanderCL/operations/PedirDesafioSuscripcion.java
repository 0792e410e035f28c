/*
 * Requests a coordinate-card challenge for a subscription payment. init wraps the password as an
 * AlfaNumerico11 and pairs it with the segment currently held by the SecurityHeader singleton.
 * execute sends the input, checks the reply code, and writes the returned segment back into that
 * singleton, so the next operation's init picks it up. Because of that shared state, init must
 * read the segment before execute overwrites it.
 */
package cl.santander.santanderCL.operations;

import cl.santander.santanderCL.data.AlfaNumerico11;
import cl.santander.santanderCL.data.request.InputSuscripcionPideDesafio;
import cl.santander.santanderCL.exceptions.CertificationException;
import cl.santander.santanderCL.exceptions.CommunicationException;
import cl.santander.santanderCL.exceptions.InfoException;
import cl.santander.santanderCL.exceptions.SoapFaultException;
import cl.santander.santanderCL.request.DesafioSuscripcionRequest;
import cl.santander.santanderCL.response.PedirDesafioSuscripcionResponse;
import cl.santander.santanderCL.utils.AppLog;
import cl.santander.santanderCL.utils.Constant;
import cl.santander.santanderCL.utils.Utils;
import cl.santander.santanderCL.ws.CommunicationWS;
import cl.santander.santanderCL.ws.security.SecurityHeader;

import java.util.HashMap;

public class PedirDesafioSuscripcion implements IBusiness{

	InputSuscripcionPideDesafio input;
	PedirDesafioSuscripcionResponse resp;
	
	/**
	 * Uses the recharge challenge endpoint (getDESAFIORECARGA) and the same method and map key as
	 * RecargaPedirDesafio. SOAP faults are logged and rethrown. Expired sessions show the dialog,
	 * and other communication codes are rethrown.
	 */
	private PedirDesafioSuscripcionResponse getPedirDesafio(DesafioSuscripcionRequest request) throws SoapFaultException, InfoException, Exception {
		
		PedirDesafioSuscripcionResponse lRespuesta = new PedirDesafioSuscripcionResponse();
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
	
		DesafioSuscripcionRequest lRequest = new DesafioSuscripcionRequest();
		lRequest.setInput(input);
		resp = getPedirDesafio(lRequest);
		
		// Besides COD_OK_00 and a null code, the literal "000001" is also accepted as success.
		if (resp.getInfo().getCodError()!=null)
			if (!resp.getInfo().getCodError().equals(Constant.COD_OK_00) && !resp.getInfo().getCodError().equals("000001"))
				throw new InfoException(resp.getInfo());
		
		// Runs only when the code check passes, so a rejected reply leaves the stored segment
		// unchanged.
		SecurityHeader.getInstance().setSegmento(resp.getSegmento());
		
	}
	
	public PedirDesafioSuscripcionResponse getResult() {
		return resp;
	}
	
	public void init(String passSuperClave) throws InfoException {
		
		AlfaNumerico11 lClave = new AlfaNumerico11();
		lClave.setValue(passSuperClave);
		
		input = new InputSuscripcionPideDesafio(
				lClave.getValue(),
				SecurityHeader.getInstance().getSegmento()
		);
		
	}	
	
	
}

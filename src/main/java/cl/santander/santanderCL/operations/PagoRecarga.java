/*
 * Builds and sends a mobile top-up payment as a SOAP 1.1 call that carries the security header.
 * Callers run init first, which checks the amount for some operators and fills the input field;
 * execute then wraps that input in a request, sends it through getPagoRecarga and keeps the parsed
 * reply for getResult. Server codes other than COD_OK_00 and COD_OK_04 become an InfoException.
 */
package cl.santander.santanderCL.operations;

import cl.santander.santanderCL.data.AlfaNumerico11;
import cl.santander.santanderCL.data.request.InputPagoRecarga;
import cl.santander.santanderCL.data.response.Info;
import cl.santander.santanderCL.data.response.ItemOperadora;
import cl.santander.santanderCL.data.response.ItemProducto;
import cl.santander.santanderCL.exceptions.CertificationException;
import cl.santander.santanderCL.exceptions.CommunicationException;
import cl.santander.santanderCL.exceptions.InfoException;
import cl.santander.santanderCL.exceptions.SoapFaultException;
import cl.santander.santanderCL.request.PagoRecargaRequest;
import cl.santander.santanderCL.response.PagoRecargaResponse;
import cl.santander.santanderCL.utils.AppLog;
import cl.santander.santanderCL.utils.Constant;
import cl.santander.santanderCL.utils.Utils;
import cl.santander.santanderCL.ws.CommunicationWS;
import cl.santander.santanderCL.ws.security.SecurityHeader;

import java.util.HashMap;

public class PagoRecarga implements IBusiness{

	InputPagoRecarga input;
	PagoRecargaResponse resp;
	
	/**
	 * Picks the endpoint from the current Entorno value, sends the request under a single map key
	 * and parses the reply into a new response. SOAP faults are logged and rethrown. A
	 * CommunicationException carrying the expired-session code shows the security header's dialog
	 * instead of propagating, and any other code is rethrown.
	 */
	private PagoRecargaResponse getPagoRecarga(PagoRecargaRequest request) throws SoapFaultException, InfoException, Exception {
		PagoRecargaResponse lRespuesta = new PagoRecargaResponse();
		IOperations operation = Utils.getOperations(Entorno.getInstance().getValue());
		CommunicationWS ws = new CommunicationWS(operation.getNAMESPACES(), operation.getPAGORECARGA());
		ws.setMethodName("Mvld_Pago_Recarga_Celular/Pago_Recarga_Celular");
		ws.setHasSecurityHeader(true);
		ws.setVersionSOAP(CommunicationWS.VERSION_SOAP.VERSION_11);
		
		HashMap<String, Object> lHmap = new HashMap<String, Object>();
		lHmap.put("Pago_Recarga_Celular_Request", request);
		
		try {
			lRespuesta.parse(ws.callWS(lHmap));
		}
		catch(SoapFaultException e) {
			if (e!=null)
				AppLog.e(e.getFault().faultstring);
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
	
		PagoRecargaRequest lRequest = new PagoRecargaRequest();
		lRequest.setInput(input);
		resp = getPagoRecarga(lRequest);
		
		// A null error code counts as success, so no exception is raised.
		if (resp.getInfo().getCodError()!=null){
			if (!resp.getInfo().getCodError().equals(Constant.COD_OK_00) && !resp.getInfo().getCodError().equals(Constant.COD_OK_04))
				throw new InfoException(resp.getInfo());
		}
		
	}
	
	public PagoRecargaResponse getResult() {
		return resp;
	}
	
	public void init(String passSuperClave, ItemOperadora item, ItemProducto itemProd, String numero, String nroCelular, int monto, String datId, String mail, String numcvn) throws InfoException {
		
		AlfaNumerico11 lClave = new AlfaNumerico11();
		lClave.setValue(passSuperClave);
		
		String idCliente = datId + ";" + mail +";"+numcvn;
		// Two zeros are appended before the width-15 fill, so a monto of 5000 enters the call as
		// "500000".
		String lMonto = Utils.rellenarPorIzq(monto+"00",15,"0");
		// The number gets a "00" prefix and then the amount filled to width 6. For example, numero
		// "123" with monto 5000 gives "00123" followed by the filled "5000".
		String lNumero = ("00"+numero) + Utils.rellenarPorIzq(monto+"",6,"0");

		// The bounds are inclusive and apply only to these two exact operator names. A Movistar
		// amount of 1000 or 20000 passes and 999 fails. Other operators get no range check here.
		if (item.getNombre().equals("Movistar")){
			if (monto<1000 || monto > 20000)
				throw new InfoException(new Info("16",Constant.ERROR_RECARGA_CELULARES_MOVISTAR));
		}
		else if(item.getNombre().equals("Movistar (Banda Ancha)")){
			if (monto<1500 || monto > 20000)
				throw new InfoException(new Info("16",Constant.ERROR_RECARGA_CELULARES_MOVISTAR_BANDA_ANCHA));
		}
		
		input = new InputPagoRecarga(
				SecurityHeader.getInstance().getBinarySecurityToken(),
				itemProd.getNumeroContrato(),
				lClave.getValue(),
				idCliente,
				item.getIdConvenio(),
				item.getNroConvenio(),
				lNumero,
				lMonto,
				nroCelular,
				numero
		);
		
	}
	
}

/*
 * Asks the service for a risk check on a share purchase, using a RUT, an amount and a query date,
 * through a SOAP call carrying a security header. init must run before execute. execute sends the
 * request, keeps the parsed response for getResult, and throws InfoException unless the error code
 * is null, COD_OK_00 or COD_OK_04. getResult returns null until execute has finished once.
 */
package cl.santander.santanderCL.operations;

import cl.santander.santanderCL.data.AlfaNumerico11;
import cl.santander.santanderCL.data.request.InputAccionesCompraRiesgo;
import cl.santander.santanderCL.exceptions.CertificationException;
import cl.santander.santanderCL.exceptions.InfoException;
import cl.santander.santanderCL.exceptions.SoapFaultException;
import cl.santander.santanderCL.request.AccionesCompraRiesgoRequest;
import cl.santander.santanderCL.response.AccionesCompraRiesgoResponse;
import cl.santander.santanderCL.utils.AppLog;
import cl.santander.santanderCL.utils.Constant;
import cl.santander.santanderCL.utils.Utils;
import cl.santander.santanderCL.ws.CommunicationWS;
import cl.santander.santanderCL.ws.security.SecurityHeader;

import java.util.HashMap;

public class AccionesCompraRiesgo implements IBusiness {

	InputAccionesCompraRiesgo input;
	AccionesCompraRiesgoResponse resp;
	@Override
	public void execute() throws SoapFaultException, InfoException, CertificationException, Exception {
		AccionesCompraRiesgoRequest req = new AccionesCompraRiesgoRequest();
		req.setInput(input);
		resp = getAccionesCompraRiesgo(req);
		// A null error code counts as success, as do COD_OK_00 and COD_OK_04.
		if(resp.getInfo().getCodError()!=null && 
				!(resp.getInfo().getCodError().equals(Constant.COD_OK_00) || resp.getInfo().getCodError().equals(Constant.COD_OK_04))){
			throw new InfoException(resp.getInfo());
		}
	}

	public AccionesCompraRiesgoResponse getResult() {
		return resp;
	}
	
	public void init(	 String rut
						,String monto
						,String fechaConsulta) throws InfoException{
		AlfaNumerico11 oAlfaNumerico = new AlfaNumerico11();
		// Only the RUT passes through AlfaNumerico11; the amount and the date are sent as given.
		oAlfaNumerico.setValue(rut);
		input = new InputAccionesCompraRiesgo(	 
						 oAlfaNumerico.getValue()
						,monto
						,fechaConsulta
						,SecurityHeader.getInstance().getBinarySecurityToken()
		);
	}

	private AccionesCompraRiesgoResponse getAccionesCompraRiesgo(AccionesCompraRiesgoRequest oRequest) 
			throws SoapFaultException, InfoException, Exception {
		AccionesCompraRiesgoResponse out = new AccionesCompraRiesgoResponse();
		IOperations oIOperations = Utils.getOperations(Entorno.getInstance().getValue());
		
		// The endpoint comes from the operations set chosen by the current Entorno value, under
		// the purchase-risk address.
		CommunicationWS service = new CommunicationWS(oIOperations.getNAMESPACES(), oIOperations.getACCIONES_COMPRA_RIESGO());
		service.setMethodName("Mvld_SP_Valida_Riesgo/RiesgoCompraAcciones");
		service.setHasSecurityHeader(true);

		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("RiesgoComprasAcciones_Request", oRequest);
		try {
			out.parse(service.callWS(params));
		
		} catch (SoapFaultException e) {
			if(e != null)
				AppLog.d(e.getFault().faultstring);
			throw e;
		} 
		catch (Exception e) {
			throw e;
		}
		
		return out;
	}
}

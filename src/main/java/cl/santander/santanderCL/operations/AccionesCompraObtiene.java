/*
 * Retrieves share purchase data for a query date through a SOAP call carrying a security header.
 * init, which must run first, builds the input from that date and the current binary security
 * token. execute sends the request, keeps the parsed response for getResult, and throws
 * InfoException unless the error code is null, COD_OK_00 or COD_OK_04. getResult returns null
 * until execute has finished once.
 */
package cl.santander.santanderCL.operations;

import cl.santander.santanderCL.data.AlfaNumerico11;
import cl.santander.santanderCL.data.request.InputAccionesCompraObtiene;
import cl.santander.santanderCL.exceptions.CertificationException;
import cl.santander.santanderCL.exceptions.InfoException;
import cl.santander.santanderCL.exceptions.SoapFaultException;
import cl.santander.santanderCL.request.AccionesCompraObtieneRequest;
import cl.santander.santanderCL.response.AccionesCompraObtieneResponse;
import cl.santander.santanderCL.utils.AppLog;
import cl.santander.santanderCL.utils.Constant;
import cl.santander.santanderCL.utils.Utils;
import cl.santander.santanderCL.ws.CommunicationWS;
import cl.santander.santanderCL.ws.security.SecurityHeader;

import java.util.HashMap;

public class AccionesCompraObtiene implements IBusiness {

	InputAccionesCompraObtiene input;
	AccionesCompraObtieneResponse resp;
	@Override
	public void execute() throws SoapFaultException, InfoException, CertificationException, Exception {
		AccionesCompraObtieneRequest req = new AccionesCompraObtieneRequest();
		req.setInput(input);
		resp = getAccionesCompraObtiene(req);
		// A null error code counts as success, as do COD_OK_00 and COD_OK_04.
		if(resp.getInfo().getCodError()!=null && 
				!(resp.getInfo().getCodError().equals(Constant.COD_OK_00) || resp.getInfo().getCodError().equals(Constant.COD_OK_04))){
			throw new InfoException(resp.getInfo());
		}
	}

	public AccionesCompraObtieneResponse getResult() {
		return resp;
	}
	
	public void init(String fechaConsulta) throws InfoException{
		AlfaNumerico11 oAlfaNumerico = new AlfaNumerico11();
		// Here the query date itself is what passes through AlfaNumerico11, and its getValue
		// result becomes the first input field.
		oAlfaNumerico.setValue(fechaConsulta);
		input = new InputAccionesCompraObtiene(	 
												 oAlfaNumerico.getValue()
												,SecurityHeader.getInstance().getBinarySecurityToken()
		);
	}


	private AccionesCompraObtieneResponse getAccionesCompraObtiene(AccionesCompraObtieneRequest oRequest) 
			throws SoapFaultException, InfoException, Exception {
		AccionesCompraObtieneResponse out = new AccionesCompraObtieneResponse();
		IOperations oIOperations = Utils.getOperations(Entorno.getInstance().getValue());
		
		// The endpoint comes from the operations set chosen by the current Entorno value, under
		// the purchase-retrieval address.
		CommunicationWS service = new CommunicationWS(oIOperations.getNAMESPACES(), oIOperations.getACCIONES_COMPRA_OBTIENE());
		service.setMethodName("Mvld_SP_Consulta_Datos_Clte_rut/ObtieneCompraAcciones");
		service.setHasSecurityHeader(true);

		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("ObtieneComprasAcciones_Request", oRequest);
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

/*
 * Confirms a share purchase order through a SOAP call carrying a security header. init, which must
 * run first, builds the input from the order number, the query date and the current binary
 * security token. execute sends the request, keeps the parsed response for getResult, and throws
 * InfoException unless the error code is null, COD_OK_00 or COD_OK_04. getResult returns null
 * until execute has finished once.
 */
package cl.santander.santanderCL.operations;

import cl.santander.santanderCL.data.AlfaNumerico11;
import cl.santander.santanderCL.data.request.InputAccionesCompraConfirmar;
import cl.santander.santanderCL.exceptions.CertificationException;
import cl.santander.santanderCL.exceptions.InfoException;
import cl.santander.santanderCL.exceptions.SoapFaultException;
import cl.santander.santanderCL.request.AccionesCompraConfirmarRequest;
import cl.santander.santanderCL.response.AccionesCompraConfirmarResponse;
import cl.santander.santanderCL.utils.AppLog;
import cl.santander.santanderCL.utils.Constant;
import cl.santander.santanderCL.utils.Utils;
import cl.santander.santanderCL.ws.CommunicationWS;
import cl.santander.santanderCL.ws.security.SecurityHeader;

import java.util.HashMap;

public class AccionesCompraConfirmar implements IBusiness {

	InputAccionesCompraConfirmar input;
	AccionesCompraConfirmarResponse resp;
	@Override
	public void execute() throws SoapFaultException, InfoException, CertificationException, Exception {
		AccionesCompraConfirmarRequest req = new AccionesCompraConfirmarRequest();
		req.setInput(input);
		resp = getAccionesCompraConfirmar(req);
		// A null error code counts as success, as do COD_OK_00 and COD_OK_04.
		if(resp.getInfo().getCodError()!=null && 
				!(resp.getInfo().getCodError().equals(Constant.COD_OK_00) || resp.getInfo().getCodError().equals(Constant.COD_OK_04))){
			throw new InfoException(resp.getInfo());
		}
	}

	public AccionesCompraConfirmarResponse getResult() {
		return resp;
	}
	
	public void init(String numeroOrden, String fechaConsulta) throws InfoException{
		AlfaNumerico11 oAlfaNumerico = new AlfaNumerico11();
		// Only the order number goes through AlfaNumerico11; the query date is passed on exactly
		// as given.
		oAlfaNumerico.setValue(numeroOrden);
		input = new InputAccionesCompraConfirmar(	 
												 oAlfaNumerico.getValue()
												,fechaConsulta
												,SecurityHeader.getInstance().getBinarySecurityToken()
		);
	}

	private AccionesCompraConfirmarResponse getAccionesCompraConfirmar(AccionesCompraConfirmarRequest oRequest) 
			throws SoapFaultException, InfoException, Exception {
		AccionesCompraConfirmarResponse out = new AccionesCompraConfirmarResponse();
		IOperations oIOperations = Utils.getOperations(Entorno.getInstance().getValue());
		
		// The endpoint comes from the operations set chosen by the current Entorno value, under
		// the purchase-confirmation address.
		CommunicationWS service = new CommunicationWS(oIOperations.getNAMESPACES(), oIOperations.getACCIONES_COMPRA_CONFIRMA());
		service.setMethodName("Mvld_SP_Comision_Cliente/ConfirmaCompraAcciones");
		service.setHasSecurityHeader(true);

		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("ConfirmaComprasAcciones_Request", oRequest);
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

/*
 * Fetches a product's account statement from a secured service over SOAP 1.1. init builds the
 * input from the processed key, the fixed entity constant, and the product's office, currency and
 * contract number. execute passes that input straight to the service call and checks the returned
 * error code. getResult hands back the parsed response.
 */
package cl.santander.santanderCL.operations;

import cl.santander.santanderCL.data.AlfaNumerico11;
import cl.santander.santanderCL.data.request.InputEstadoDeCuenta;
import cl.santander.santanderCL.data.response.ItemProducto;
import cl.santander.santanderCL.exceptions.CertificationException;
import cl.santander.santanderCL.exceptions.CommunicationException;
import cl.santander.santanderCL.exceptions.InfoException;
import cl.santander.santanderCL.exceptions.SoapFaultException;
import cl.santander.santanderCL.request.EstadoDeCuentaRequest;
import cl.santander.santanderCL.response.EstadoDeCuentaResponse;
import cl.santander.santanderCL.utils.AppLog;
import cl.santander.santanderCL.utils.Constant;
import cl.santander.santanderCL.utils.Utils;
import cl.santander.santanderCL.ws.CommunicationWS;
import cl.santander.santanderCL.ws.security.SecurityHeader;

import java.util.HashMap;

public class EstadoDeCuenta implements IBusiness {

	private InputEstadoDeCuenta input;
	private EstadoDeCuentaResponse resp;

	/**
	 * Unlike the other calls shown, this one sets an explicit SOAP version and SOAPAction, and
	 * passes a prefix-to-namespace map to callWS.
	 */
	private EstadoDeCuentaResponse getEstadoDeCuenta(
			InputEstadoDeCuenta estadoDeCuentaRequest) throws SoapFaultException, InfoException,
			Exception {
		EstadoDeCuentaResponse estadoDeCuentaResponse = new EstadoDeCuentaResponse();
		IOperations operations = Utils.getOperations(Entorno.getInstance().getValue());		
		CommunicationWS com = new CommunicationWS(operations
				.getNAMESPACES(), operations.getESTADO_DE_CUENTA());
		com.setMethodName("estadoCuenta");
		com.setHasSecurityHeader(true);
		com.setVersionSOAP(CommunicationWS.VERSION_SOAP.VERSION_11);
		com.setSOAPAction("urn:estadoCuenta");

		HashMap<String, Object> objectMap = new HashMap<String, Object>();
		HashMap<String, String> mapNameSpace = null;
		// The "est" prefix in this element name must match the key that is put in mapNameSpace
		// below.
		objectMap.put("est:estadoCuenta", estadoDeCuentaRequest);
		try {
			mapNameSpace = new HashMap<String, String>();
			mapNameSpace.put("est","http://ws.bankservice.example");
			estadoDeCuentaResponse.parse(com.callWS(objectMap,mapNameSpace));
		} catch (SoapFaultException soe){
			if(soe != null) AppLog.d(soe.getFault().faultstring);
			throw soe;
		}
		catch (CommunicationException ce) {
			// expired session: show the session dialog and return the empty response
			if(ce.getCode() == Constant.ERROR_SESION_EXPIRADA){
				SecurityHeader.getInstance().getDialog().show();
				return estadoDeCuentaResponse;
			}
			throw ce;
		}
		 catch (Exception e) {

			throw e;
		}

		return estadoDeCuentaResponse;
	}

	@Override
	public void execute() throws SoapFaultException, InfoException, Exception, CertificationException {
		EstadoDeCuentaRequest estadoDeCuentaRequest = new EstadoDeCuentaRequest();
		// The input object itself is sent as the body, with no request wrapper around it.
		resp = getEstadoDeCuenta(input);
		// A null code counts as success. Any other code besides COD_OK_00 and COD_OK_04 raises
		// InfoException carrying the response info.
		if(resp.getInfo().getCodError() != null)
		if (!resp.getInfo().getCodError().equals(Constant.COD_OK_00))
				if (!resp.getInfo().getCodError().equals(Constant.COD_OK_04))
					throw new InfoException(resp.getInfo());
	}

	/**
	 * Null until execute assigns a response.
	 */
	public EstadoDeCuentaResponse getResult() {
		return resp;
	}
	
	public void init(ItemProducto item,String claveSegura)
			throws InfoException{
		
		AlfaNumerico11 clave = new AlfaNumerico11();
		clave.setValue(claveSegura);
		
		// Arguments go in this order: key, entity, office, currency, contract number. The order
		// must match the InputEstadoDeCuenta constructor.
		input = new InputEstadoDeCuenta(clave.getValue(),Constant.ENTIDAD,item.getOficinaContrato()
				,item.getCodigoMoneda(),
				item.getNumeroContrato());
				
				
	}
}

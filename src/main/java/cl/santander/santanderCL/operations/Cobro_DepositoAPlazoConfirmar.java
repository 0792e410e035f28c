/*
 * Confirms the collection of a time deposit through one secured SOAP call. init passes numeroCobro
 * through AlfaNumerico11 and joins rut, codigoMoneda and cuentaCargo into one semicolon-separated
 * string. It then stores these with tramo, correlativo, monto and the current token in input.
 * execute sends input under the "Mvld_Deposito_a_Plazo_Confirmar_Cobro_Request" key, keeps the
 * parsed reply in resp and throws InfoException for a status code outside COD_OK_00 and COD_OK_04.
 * getResult returns resp.
 */
package cl.santander.santanderCL.operations;

import cl.santander.santanderCL.data.AlfaNumerico11;
import cl.santander.santanderCL.data.request.InputCobro_DepositoAPlazoConfirmar;
import cl.santander.santanderCL.exceptions.CertificationException;
import cl.santander.santanderCL.exceptions.InfoException;
import cl.santander.santanderCL.exceptions.SoapFaultException;
import cl.santander.santanderCL.request.Cobro_DepositoAPlazoConfirmarRequest;
import cl.santander.santanderCL.response.Cobro_DepositoAPlazoConfirmarResponse;
import cl.santander.santanderCL.utils.AppLog;
import cl.santander.santanderCL.utils.Constant;
import cl.santander.santanderCL.utils.Utils;
import cl.santander.santanderCL.ws.CommunicationWS;
import cl.santander.santanderCL.ws.security.SecurityHeader;

import java.util.HashMap;

public class Cobro_DepositoAPlazoConfirmar implements IBusiness {


	InputCobro_DepositoAPlazoConfirmar input;
	Cobro_DepositoAPlazoConfirmarResponse resp;

	/**
	 * The endpoint is getCOBRO_DEPOSITOPLAZO_CONFIRMAR for the current Entorno value. A SOAP fault
	 * is logged, then rethrown.
	 */
	private Cobro_DepositoAPlazoConfirmarResponse getCobro_DepositoAPlazoConfirmar(Cobro_DepositoAPlazoConfirmarRequest param) throws SoapFaultException, InfoException, Exception {
		Cobro_DepositoAPlazoConfirmarResponse response = new Cobro_DepositoAPlazoConfirmarResponse();
		IOperations op = Utils.getOperations(Entorno.getInstance().getValue());
		CommunicationWS ws = new CommunicationWS(op.getNAMESPACES(), op.getCOBRO_DEPOSITOPLAZO_CONFIRMAR());
		ws.setMethodName("Mvld_Deposito_a_Plazo_Confirmar_Cobro/Deposito_a_Plazo_Confirmar_Cobro");
		ws.setHasSecurityHeader(true);
		HashMap m = new HashMap<>();
		m.put("Mvld_Deposito_a_Plazo_Confirmar_Cobro_Request", param);
		try {
			response.parse(ws.callWS(m));
		} catch (SoapFaultException sF) {
			if(sF != null){
				AppLog.d(sF.getFault().faultstring);
			}
			throw sF;
		} catch (Exception e) {
			throw e;
		}
		return response;
	}

	@Override
	public void execute() throws SoapFaultException, InfoException, CertificationException, Exception {
		Cobro_DepositoAPlazoConfirmarRequest request = new Cobro_DepositoAPlazoConfirmarRequest();
		request.setInput(input);
		// The response stays in resp even when InfoException is thrown, and a null code is
		// accepted as success.
		resp = getCobro_DepositoAPlazoConfirmar(request);
		if (resp.getInfo().getCodError() != null
				&& !resp.getInfo().getCodError().equals(Constant.COD_OK_00)
				&& !resp.getInfo().getCodError().equals(Constant.COD_OK_04)) {
			throw new InfoException(resp.getInfo());
		}
	}

	public Cobro_DepositoAPlazoConfirmarResponse getResult() {
		return resp;
	}

	public void init(String numeroCobro, String tramo, String rut, String codigoMoneda, String cuentaCargo, String monto, String correlativo) throws InfoException {
		
		AlfaNumerico11 aN11 = new AlfaNumerico11();
		aN11.setValue(numeroCobro);
		
		// For example, rut "1", codigoMoneda "2" and cuentaCargo "3" give "1;2;3".
		String data = rut + ";" + codigoMoneda + ";" + cuentaCargo;
		
		// The constructor takes correlativo before monto, which is the reverse of their order in
		// init's parameter list, so argument order matters when editing this call.
		input = new InputCobro_DepositoAPlazoConfirmar(aN11.getValue(), tramo, data, correlativo, monto, SecurityHeader.getInstance().getBinarySecurityToken());
	}


}

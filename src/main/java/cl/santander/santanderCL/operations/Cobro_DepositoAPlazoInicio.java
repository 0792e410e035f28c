/*
 * Starts the collection of a time deposit for one account through one secured SOAP call. init
 * passes cuentaCompleta through AlfaNumerico11 and stores its value with the current binary
 * security token in input. execute sends it under the
 * "Mvld_Deposito_a_Plazo_Iniciar_Cobro_Request" key, saves the parsed reply in resp and throws
 * InfoException when the status code is set and is neither accepted value. getResult returns resp,
 * which is null until execute has run.
 */
package cl.santander.santanderCL.operations;

import cl.santander.santanderCL.data.AlfaNumerico11;
import cl.santander.santanderCL.data.request.InputCobro_DepositoAPlazoInicio;
import cl.santander.santanderCL.exceptions.CertificationException;
import cl.santander.santanderCL.exceptions.InfoException;
import cl.santander.santanderCL.exceptions.SoapFaultException;
import cl.santander.santanderCL.request.Cobro_DepositoAPlazoInicioRequest;
import cl.santander.santanderCL.response.Cobro_DepositoAPlazoInicioResponse;
import cl.santander.santanderCL.utils.AppLog;
import cl.santander.santanderCL.utils.Constant;
import cl.santander.santanderCL.utils.Utils;
import cl.santander.santanderCL.ws.CommunicationWS;
import cl.santander.santanderCL.ws.security.SecurityHeader;

import java.util.HashMap;

public class Cobro_DepositoAPlazoInicio implements IBusiness {


	InputCobro_DepositoAPlazoInicio input;
	Cobro_DepositoAPlazoInicioResponse resp;

	/**
	 * The endpoint is getCOBRO_DEPOSITOPLAZO_INICIO of the IOperations matching the Entorno value.
	 * A SOAP fault has its fault string logged at debug level before it is rethrown.
	 */
	private Cobro_DepositoAPlazoInicioResponse getCobro_DepositoAPlazoInicio(Cobro_DepositoAPlazoInicioRequest param) throws SoapFaultException, InfoException, Exception {
		Cobro_DepositoAPlazoInicioResponse response = new Cobro_DepositoAPlazoInicioResponse();
		IOperations op = Utils.getOperations(Entorno.getInstance().getValue());
		CommunicationWS ws = new CommunicationWS(op.getNAMESPACES(), op.getCOBRO_DEPOSITOPLAZO_INICIO());
		ws.setMethodName("Mvld_Deposito_a_Plazo_Iniciar_Cobro/Deposito_a_Plazo_Iniciar_Cobro");
		ws.setHasSecurityHeader(true);
		HashMap m = new HashMap<>();
		m.put("Mvld_Deposito_a_Plazo_Iniciar_Cobro_Request", param);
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
		Cobro_DepositoAPlazoInicioRequest request = new Cobro_DepositoAPlazoInicioRequest();
		request.setInput(input);
		// resp is assigned before the status check, so the rejected reply stays available through
		// getResult after InfoException.
		resp = getCobro_DepositoAPlazoInicio(request);
		if (resp.getInfo().getCodError() != null
				&& !resp.getInfo().getCodError().equals(Constant.COD_OK_00)
				&& !resp.getInfo().getCodError().equals(Constant.COD_OK_04)) {
			throw new InfoException(resp.getInfo());
		}
	}

	public Cobro_DepositoAPlazoInicioResponse getResult() {
		return resp;
	}

	/**
	 * The security token is read once here, and execute sends whatever token was current when init
	 * ran.
	 */
	public void init(String cuentaCompleta) throws InfoException {
		
		AlfaNumerico11 aN11 = new AlfaNumerico11();
		aN11.setValue(cuentaCompleta);
		
		input = new InputCobro_DepositoAPlazoInicio(aN11.getValue(), SecurityHeader.getInstance().getBinarySecurityToken());
	}


}

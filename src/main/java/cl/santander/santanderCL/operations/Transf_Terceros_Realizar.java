/*
 * Carries out a third-party transfer by calling the service's OTP validation method with the
 * Valida_OTP request type. init takes origin, destination, beneficiary and transfer details, turns
 * the amount into a string and builds the input with the session security token. execute wraps the
 * input, calls getTransf_Terceros_Valida_OTP and throws InfoException for any error code other
 * than Constant.COD_OK_00. It leaves the parsed reply for getResult.
 */
package cl.santander.santanderCL.operations;

import cl.santander.santanderCL.data.AlfaNumerico11;
import cl.santander.santanderCL.data.request.InputTransf_Terceros_Realizar;
import cl.santander.santanderCL.exceptions.CertificationException;
import cl.santander.santanderCL.exceptions.CommunicationException;
import cl.santander.santanderCL.exceptions.InfoException;
import cl.santander.santanderCL.exceptions.SoapFaultException;
import cl.santander.santanderCL.request.Transf_Terceros_Valida_OTPRequest;
import cl.santander.santanderCL.response.Transf_Terceros_Valida_RealizarResponse;
import cl.santander.santanderCL.utils.AppLog;
import cl.santander.santanderCL.utils.Constant;
import cl.santander.santanderCL.utils.Utils;
import cl.santander.santanderCL.ws.CommunicationWS;
import cl.santander.santanderCL.ws.security.SecurityHeader;

import java.util.HashMap;

public class Transf_Terceros_Realizar implements IBusiness {

	InputTransf_Terceros_Realizar inputTransf_Terceros_Realizar;

  Transf_Terceros_Valida_RealizarResponse	resp;

	/**
	 * The endpoint comes from getTRANSFERENCIA_TERCEROS_VALIDA_OTP of the IOperations for the
	 * current Entorno. An expired session shows the dialog and returns the unparsed response
	 * without throwing. SOAP faults are logged before being rethrown, and other errors propagate
	 * unchanged.
	 */
	private Transf_Terceros_Valida_RealizarResponse getTransf_Terceros_Valida_OTP(Transf_Terceros_Valida_OTPRequest getTransf_Terceros_Inicio) throws SoapFaultException,
	InfoException, Exception {

		Transf_Terceros_Valida_RealizarResponse response = new Transf_Terceros_Valida_RealizarResponse();
		IOperations operations = Utils.getOperations(Entorno.getInstance().getValue());
		CommunicationWS ws = new CommunicationWS(operations.getNAMESPACES(),
		operations.getTRANSFERENCIA_TERCEROS_VALIDA_OTP());
		ws.setMethodName("Mvld_Transferencias_a_Terceros_Valida_OTP/Transferencias_a_Terceros_Valida_OTP");

		ws.setHasSecurityHeader(true);
		
		//Data request
HashMap data = new HashMap();
		data.put("Mvld_Transferencias_a_Terceros_Valida_OTP_Request", getTransf_Terceros_Inicio);
		
		try {
			response.parse(ws.callWS(data));
		} catch (SoapFaultException e) {
			if(e!=null)
				AppLog.d(e.getFault().faultstring);
			throw e;
		} catch (CommunicationException e) {
			if(e.getCode()==Constant.ERROR_SESION_EXPIRADA)
				SecurityHeader.getInstance().getDialog().show();
			else throw e;			
		} catch (Exception e) {
			throw e;
		}
	
		return response;
	}
	
	@Override
	public void execute() throws SoapFaultException, InfoException,
			CertificationException, Exception {
		Transf_Terceros_Valida_OTPRequest getTransf_Terceros_Inicio = new Transf_Terceros_Valida_OTPRequest();
		getTransf_Terceros_Inicio.setInput(inputTransf_Terceros_Realizar);
				resp = getTransf_Terceros_Valida_OTP(getTransf_Terceros_Inicio);
		// Null error codes are let through as success.
		if (resp.getInfo().getCodError()!=null && !resp.getInfo().getCodError().equals(Constant.COD_OK_00)) {
			// error
			throw new InfoException(resp.getInfo());
		}
	}

	public  Transf_Terceros_Valida_RealizarResponse getResult(){
		return resp;
	}

	public void init(String cuentaorigen, 
									String codigobanco,
									String tipocuentaorigen,
									String identificadordestinorealizar,
									String cuentadestinorealizar,
									String codigoBcoRealizar,
									String tipoCuentaRealizar,
									String nombreirecep,
									String emailRealizar,
									String rutBenRealizar,
									String glosaTransf,
									String origen,
									String calendario,
									int montoRealizar 	) throws InfoException {

		// Only the origin and destination accounts pass through AlfaNumerico11; the other strings
		// go into the input as given.
		AlfaNumerico11 cuentaOrigen = new AlfaNumerico11();
		cuentaOrigen.setValue(cuentaorigen);

		AlfaNumerico11 cuentaDestino = new AlfaNumerico11();
		cuentaDestino.setValue(cuentadestinorealizar);

		// The amount is multiplied by 100 in int arithmetic, so it must stay at or below 21474836
		// to be exact. For example, 1500 becomes "150000", which Utils.rellenarPorIzq receives
		// with width 15 and fill "0". The security token is read now, when init runs.
		inputTransf_Terceros_Realizar = new InputTransf_Terceros_Realizar(
			cuentaOrigen.getValue(),
			codigobanco,
			tipocuentaorigen,
			identificadordestinorealizar,
			cuentaDestino.getValue(),
			codigoBcoRealizar,
			tipoCuentaRealizar,
			nombreirecep,
			emailRealizar,
			rutBenRealizar,
			glosaTransf,
			origen,
			calendario,
			Utils.rellenarPorIzq(montoRealizar*100+"", 15, "0"),
			SecurityHeader.getInstance().getBinarySecurityToken()
		);
	}
}

/*
 * Fetches the recent third-party transfer recipients for an origin account. init wraps the account
 * in AlfaNumerico11 and builds the input from it alone. execute wraps the input in a
 * Transf_Terceros_Ultimas_TransfRequest, calls getTransf_Terceros_Ultimas_Transf and stores the
 * parsed reply. It raises InfoException for an error code other than Constant.COD_OK_00. getResult
 * returns the stored reply, or null before the first execute.
 */
package cl.santander.santanderCL.operations;

import cl.santander.santanderCL.data.AlfaNumerico11;
import cl.santander.santanderCL.data.request.InputTransf_Terceros_Ultimas_Transf;
import cl.santander.santanderCL.exceptions.CertificationException;
import cl.santander.santanderCL.exceptions.CommunicationException;
import cl.santander.santanderCL.exceptions.InfoException;
import cl.santander.santanderCL.exceptions.SoapFaultException;
import cl.santander.santanderCL.request.Transf_Terceros_Ultimas_TransfRequest;
import cl.santander.santanderCL.response.Transf_Terceros_Ultimas_TransfResponse;
import cl.santander.santanderCL.utils.AppLog;
import cl.santander.santanderCL.utils.Constant;
import cl.santander.santanderCL.utils.Utils;
import cl.santander.santanderCL.ws.CommunicationWS;
import cl.santander.santanderCL.ws.security.SecurityHeader;

import java.util.HashMap;

public class Transf_Terceros_Ultimas_Transf implements IBusiness {

	InputTransf_Terceros_Ultimas_Transf inputTransf_Terceros_Ultimas_Transf;

	Transf_Terceros_Ultimas_TransfResponse	resp;

	/**
	 * Calls the consult method named below with the security header on. A CommunicationException
	 * with Constant.ERROR_SESION_EXPIRADA shows the session dialog, and the method then returns
	 * the unparsed response. SOAP faults are logged and rethrown, and other errors propagate
	 * unchanged.
	 */
	private Transf_Terceros_Ultimas_TransfResponse getTransf_Terceros_Ultimas_Transf(Transf_Terceros_Ultimas_TransfRequest getTransf_Terceros_Ultimas_Transf) throws SoapFaultException,
	InfoException, Exception {

		Transf_Terceros_Ultimas_TransfResponse response = new Transf_Terceros_Ultimas_TransfResponse();
		IOperations operations = Utils.getOperations(Entorno.getInstance().getValue());
		CommunicationWS ws = new CommunicationWS(operations.getNAMESPACES(),
		operations.getTRANSFERENCIA_TERCEROS_ULTIMAS_TRANSF());
		ws.setMethodName("Mvld_SP_Consulta_Ult_Destinatarios/Consulta_Ultimos_Destinatarios");

		ws.setHasSecurityHeader(true);

/** Data request */
		HashMap data = new HashMap();
		data.put("Mvld_Consulta_Ultimos_Destinatarios_Request", getTransf_Terceros_Ultimas_Transf);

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
		Transf_Terceros_Ultimas_TransfRequest getTransf_Terceros_Ultimas_Transf = new Transf_Terceros_Ultimas_TransfRequest();
		getTransf_Terceros_Ultimas_Transf.setInput(inputTransf_Terceros_Ultimas_Transf);
				resp = getTransf_Terceros_Ultimas_Transf(getTransf_Terceros_Ultimas_Transf);
		// Null codes pass as success; any other code than Constant.COD_OK_00 stops here.
		if (resp.getInfo().getCodError()!=null && !resp.getInfo().getCodError().equals(Constant.COD_OK_00)) {
			/* error */
			throw new InfoException(resp.getInfo());
		}
	}

	public  Transf_Terceros_Ultimas_TransfResponse getResult(){
	return resp;
	}

	public void init(String cuentaOrigen) throws InfoException {

		AlfaNumerico11 cuentaOrigin = new AlfaNumerico11();
		cuentaOrigin.setValue(cuentaOrigen);

		// Unlike the other transfer inputs, this one is built without the binary security token,
		// although the call itself still asks for the security header.
		inputTransf_Terceros_Ultimas_Transf = new InputTransf_Terceros_Ultimas_Transf(cuentaOrigin.getValue());
	}
}

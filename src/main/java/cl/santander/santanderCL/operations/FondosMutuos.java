/*
 * Queries mutual funds through a secured SOAP service. init passes the secure key through
 * AlfaNumerico11 and keeps the resulting value in rut. execute wraps that value in
 * InputFondosMutuos, sends it, and rejects error codes other than the two OK constants. getResult
 * returns the parsed response.
 */
package cl.santander.santanderCL.operations;

import cl.santander.santanderCL.data.AlfaNumerico11;
import cl.santander.santanderCL.data.request.InputFondosMutuos;
import cl.santander.santanderCL.exceptions.CertificationException;
import cl.santander.santanderCL.exceptions.CommunicationException;
import cl.santander.santanderCL.exceptions.InfoException;
import cl.santander.santanderCL.exceptions.SoapFaultException;
import cl.santander.santanderCL.request.FondosMutuosRequest;
import cl.santander.santanderCL.response.FondosMutuosResponse;
import cl.santander.santanderCL.utils.AppLog;
import cl.santander.santanderCL.utils.Constant;
import cl.santander.santanderCL.utils.Utils;
import cl.santander.santanderCL.ws.CommunicationWS;
import cl.santander.santanderCL.ws.security.SecurityHeader;

import java.util.HashMap;

public class FondosMutuos implements IBusiness {

	/**
	 * Set only by init. If init was skipped, execute builds InputFondosMutuos with null.
	 */
	String rut;
	FondosMutuosResponse resp;

	private FondosMutuosResponse getFondosMutuos(FondosMutuosRequest request)
			throws SoapFaultException, InfoException, Exception {
		FondosMutuosResponse fondosMutuosResponse = new FondosMutuosResponse();
		IOperations operations = Utils.getOperations(Entorno.getInstance().getValue());		
		CommunicationWS com = new CommunicationWS(operations.getNAMESPACES(), operations
				.getFONDOS_MUTUOS());
		com.setMethodName("Mvld_Sp_FMUKX058/FMUKX058");
		com.setHasSecurityHeader(true);

		HashMap<String, Object> objectMap = new HashMap<String, Object>();
		objectMap.put("Mvld_Sp_FMUKX058_Request", request);
		try {
			fondosMutuosResponse.parse(com.callWS(objectMap));
		} catch (SoapFaultException soe){
			if(soe != null) AppLog.d(soe.getFault().faultstring);
			throw soe;
		}
		catch (CommunicationException ce) {
			// expired session: show the session dialog and return the empty response
			if(ce.getCode() == Constant.ERROR_SESION_EXPIRADA){
				SecurityHeader.getInstance().getDialog().show();
				// The object returned here was never parsed, so execute checks the info of a
				// freshly constructed response.
				return fondosMutuosResponse;
			}
			throw ce;
		}
		 catch (Exception e) {
			throw e;
		}

		return fondosMutuosResponse;
	}

	@Override
	public void execute() throws SoapFaultException, InfoException,
			CertificationException, Exception {
		FondosMutuosRequest request = new FondosMutuosRequest();
		request.setInput(new InputFondosMutuos(rut));
		resp = getFondosMutuos(request);
		// A null code counts as success. Any other code besides COD_OK_00 and COD_OK_04 raises
		// InfoException with the response info.
		if (resp.getInfo().getCodError() != null)
			if (!resp.getInfo().getCodError().equals(Constant.COD_OK_00))
				if (!resp.getInfo().getCodError().equals(Constant.COD_OK_04))
					throw new InfoException(resp.getInfo());
	}

	/**
	 * Null before execute. After an expired-session return it holds the unparsed response object.
	 */
	public FondosMutuosResponse getResult() {
		return resp;
	}

	public void init(String claveSegura)
			throws InfoException {
		AlfaNumerico11 clave = new AlfaNumerico11();
		clave.setValue(claveSegura);
		rut = clave.getValue();
	}
}

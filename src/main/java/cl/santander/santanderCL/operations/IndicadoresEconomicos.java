/*
 * Retrieves financial indicators for the current day from a public SOAP service. init builds the
 * input from today's date and the current binary security token. execute sends it and checks the
 * returned code, and getResult returns the parsed response.
 */
package cl.santander.santanderCL.operations;

import cl.santander.santanderCL.data.request.InputIndicadoresEconomicos;
import cl.santander.santanderCL.exceptions.CertificationException;
import cl.santander.santanderCL.exceptions.InfoException;
import cl.santander.santanderCL.exceptions.SoapFaultException;
import cl.santander.santanderCL.request.IndicadoresEconomicosRequest;
import cl.santander.santanderCL.response.IndicadoresEconomicosResponse;
import cl.santander.santanderCL.utils.AppLog;
import cl.santander.santanderCL.utils.Constant;
import cl.santander.santanderCL.utils.Utils;
import cl.santander.santanderCL.ws.CommunicationWS;
import cl.santander.santanderCL.ws.security.SecurityHeader;

import java.util.Date;
import java.util.HashMap;

public class IndicadoresEconomicos implements IBusiness {

	InputIndicadoresEconomicos input;
	IndicadoresEconomicosResponse resp;

	private IndicadoresEconomicosResponse getIndicadoresEconomicos(
			IndicadoresEconomicosRequest request) throws SoapFaultException, InfoException,
			Exception {
		IndicadoresEconomicosResponse indicadoresEconomicosResponse = new IndicadoresEconomicosResponse();
		IOperations operations = Utils.getOperations(Entorno.getInstance().getValue());		
		CommunicationWS com = new CommunicationWS(operations
				.getNAMESPACES(), operations.getINDICADORES_FINANCIEROS());
		com.setMethodName("Mvld_HS_Consulta_Indices_Financieros/IndicadoresFinancieros");
		// The call is marked public and sends no security header, yet the SecurityHeader token
		// still travels inside the input built by init.
		com.setHasSecurityHeader(false);
		com.setPublic(true);

		HashMap<String, Object> objectMap = new HashMap<String, Object>();
		objectMap.put("IndicadoresFinancierosRequest", request);
		// There is no expired-session branch here, so any CommunicationException reaches the
		// caller through the generic catch.
		try {
			indicadoresEconomicosResponse.parse(com.callWS(objectMap));
		} catch (SoapFaultException soe){
			if(soe != null) AppLog.d(soe.getFault().faultstring);
			throw soe;
		}
		 catch (Exception e) {
			throw e;
		}

		return indicadoresEconomicosResponse;
	}

	@Override
	public void execute() throws SoapFaultException, InfoException,
			CertificationException, Exception {
		IndicadoresEconomicosRequest request = new IndicadoresEconomicosRequest();
		request.setInput(input);
		resp = getIndicadoresEconomicos(request);
		// A null code counts as success. Any other code besides COD_OK_00 and COD_OK_04 raises
		// InfoException.
		if (resp.getInfo().getCodError() != null)
			if (!resp.getInfo().getCodError().equals(Constant.COD_OK_00))
				if (!resp.getInfo().getCodError().equals(Constant.COD_OK_04))
					throw new InfoException(resp.getInfo());
	}

	public IndicadoresEconomicosResponse getResult() {
		return resp;
	}

	public void init() {
		// The date is formatted as dd-MM-yyyy (two-digit day, two-digit month, four-digit year)
		// each time init runs, so a reused instance keeps the date from its last init.
		input = new InputIndicadoresEconomicos(Utils.parseFecha(new Date(),
				"dd-MM-yyyy"), SecurityHeader.getInstance()
				.getBinarySecurityToken());
	}
}

/*
 * Fetches map points near a coordinate from an environment-specific SOAP endpoint and exposes them
 * as a list of ItemPOI. Call order matters: init stores the coordinate and builds the request,
 * execute sends it and parses the reply, and getResult then hands out the parsed list. The lat and
 * lng kept by init are passed to the response parser as well as being sent in the request.
 */
package cl.santander.santanderCL.operations.maps;

import android.util.DisplayMetrics;

import cl.santander.santanderCL.data.response.ItemPOI;
import cl.santander.santanderCL.exceptions.InfoException;
import cl.santander.santanderCL.exceptions.SoapFaultException;
import cl.santander.santanderCL.operations.Entorno;
import cl.santander.santanderCL.operations.IBusiness;
import cl.santander.santanderCL.request.OfertasImperdiblesRequest;
import cl.santander.santanderCL.response.OfertasImperdiblesResponse;
import cl.santander.santanderCL.utils.AppLog;
import cl.santander.santanderCL.utils.Utils;
import cl.santander.santanderCL.ws.CommunicationWS;

import java.util.ArrayList;
import java.util.HashMap;

import org.ksoap2.serialization.SoapObject;

class OfertasImperdibles implements IBusiness {

	OfertasImperdiblesRequest req;
	OfertasImperdiblesResponse resp;
	/**
	 * Set by init and reused during parsing, so the parser gets the same coordinate that was sent.
	 */
	double lat, lng;

	private OfertasImperdiblesResponse getOfertasImperdibles(
			OfertasImperdiblesRequest request) throws SoapFaultException,
			InfoException, Exception {
		OfertasImperdiblesResponse response = new OfertasImperdiblesResponse();

		// The URL comes from the operations for the environment value currently held by the
		// Entorno singleton.
		String url = Utils.getOperations(Entorno.getInstance().getValue())
				.getIMPERDIBLES();

		CommunicationWS ws = new CommunicationWS(url);
		ws.setMethodName("getOfertasImperdibles");
		// The call goes out without a security header, using SOAP 1.1.
		ws.setHasSecurityHeader(false);
		HashMap<String, Object> body = new HashMap<String, Object>();

		body.put("getOfertasImperdibles", request);

		try {
			ws.setVersionSOAP(CommunicationWS.VERSION_SOAP.VERSION_11);

			SoapObject result = ws.callWS(body);
			// Parsing gets the stored lat and lng, so init must run before execute.
			response.parse(result, lat, lng);
		} catch (SoapFaultException e) {
			if (e != null) {
				// Only the fault string is logged; the original exception is then rethrown
				// unchanged.
				AppLog.d(e.getFault().faultstring);
			}
			throw e;
		} catch (Exception e) {
			throw e;
		}
		return response;
	}

	@Override
	public void execute() throws SoapFaultException, InfoException, Exception {
		resp = getOfertasImperdibles(req);
		// A null error code counts as success. Only a non-null code other than "0" raises
		// InfoException, and resp stays assigned even then.
		if (resp.getInfo().getCodError() != null
				&& !resp.getInfo().getCodError().equals("0")) {
			throw new InfoException(resp.getInfo());
		}
	}

	/**
	 * Returns null until execute has assigned resp.
	 */
	public ArrayList<ItemPOI> getResult() {
		if (resp != null) {
			return resp.getImperdibles();
		}
		return null;
	}

	public void init(double lat, double lng, int tipo,
			ArrayList<String> servicios, DisplayMetrics displayMetrics,
			int radio) {
		this.lat = lat;
		this.lng = lng;

		// Numbers are sent as their string forms: lat -33.45 becomes "-33.45" and tipo 2 becomes
		// "2". Screen density is sent as the ordinal of the enum that Utils.parserDisplayMetrics
		// returns.
		req = new OfertasImperdiblesRequest(lat + "", lng + "", tipo + "",
				servicios,
				Utils.parserDisplayMetrics(displayMetrics).ordinal() + "", radio);
	}

}

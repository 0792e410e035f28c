/*
 * Fetches the list of offer categories from the offers SOAP service, matched to the screen
 * density. init only stores the display metrics. execute turns them into a density index, sends it
 * and checks the result code, and getResult returns the parsed categories.
 */
package cl.santander.santanderCL.operations.maps;

import android.util.DisplayMetrics;

import cl.santander.santanderCL.data.response.ItemCategoria;
import cl.santander.santanderCL.exceptions.InfoException;
import cl.santander.santanderCL.exceptions.SoapFaultException;
import cl.santander.santanderCL.operations.Entorno;
import cl.santander.santanderCL.operations.IBusiness;
import cl.santander.santanderCL.request.CategoriasRequest;
import cl.santander.santanderCL.response.CategoriasResponse;
import cl.santander.santanderCL.utils.AppLog;
import cl.santander.santanderCL.utils.Utils;
import cl.santander.santanderCL.ws.CommunicationWS;

import java.util.ArrayList;
import java.util.HashMap;

public class Categorias implements IBusiness {
	DisplayMetrics ratio;
	CategoriasResponse resp;

	private CategoriasResponse getCategorias(CategoriasRequest request) throws SoapFaultException, InfoException, Exception {
		CategoriasResponse response = new CategoriasResponse();
		CommunicationWS ws = new CommunicationWS(Utils.getOperations(Entorno.getInstance().getValue()).getIMPERDIBLES());
    	ws.setMethodName("getCategorias");
		ws.setHasSecurityHeader(false);
		// This service is called with SOAP 1.1 and no security header, on the IMPERDIBLES
		// endpoint.
		ws.setVersionSOAP(CommunicationWS.VERSION_SOAP.VERSION_11);
		HashMap<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("getCategorias", request);

		try {
			response.parse(ws.callWS(parameters));
		} catch (SoapFaultException e) {
			if (e != null) {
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
		// The request carries the ordinal of the density enum as text, so ordinal 2 becomes "2".
		// ratio must already have been set by init.
		CategoriasRequest request= new CategoriasRequest("" + Utils.parserDisplayMetrics(ratio).ordinal());
		resp = getCategorias(request);
		// Success here is the string "0", not the Constant OK codes used by the transfer
		// operations.
		if(!resp.getInfo().getCodError().equals("0")){
			throw new InfoException(resp.getInfo());
		}
	}

	public ArrayList<ItemCategoria> getResult() {
		// Before execute has stored a response, an empty list is returned instead of null.
		if(resp != null){
			return resp.getCategorias().getCategorias();
		}
		return new ArrayList<ItemCategoria>();
	}

	public void init(DisplayMetrics ratio){
		this.ratio = ratio;
	}
}

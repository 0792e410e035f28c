/*
 * Loads the detail of one offer from the offers SOAP service. init builds the request from the
 * offer id and the screen density index. execute sends it as is and checks the result code, and
 * getResult returns the parsed offer, or null before execute.
 */
package cl.santander.santanderCL.operations.maps;

import android.util.DisplayMetrics;

import cl.santander.santanderCL.data.response.ItemOferta;
import cl.santander.santanderCL.exceptions.InfoException;
import cl.santander.santanderCL.exceptions.SoapFaultException;
import cl.santander.santanderCL.operations.Entorno;
import cl.santander.santanderCL.operations.IBusiness;
import cl.santander.santanderCL.request.DetalleImperdiblesRequest;
import cl.santander.santanderCL.response.DetalleImperdiblesResponse;
import cl.santander.santanderCL.utils.AppLog;
import cl.santander.santanderCL.utils.Utils;
import cl.santander.santanderCL.ws.CommunicationWS;

import java.util.HashMap;

public class DetalleOferta implements IBusiness{
    /**
     * Holds the ready request itself, built in init, rather than an input that execute wraps.
     */
    DetalleImperdiblesRequest input;

	DetalleImperdiblesResponse resp;

	private DetalleImperdiblesResponse getDetalleImperdibles(DetalleImperdiblesRequest request) throws SoapFaultException, InfoException, Exception {
        DetalleImperdiblesResponse response = new DetalleImperdiblesResponse();
        CommunicationWS ws = new CommunicationWS(Utils.getOperations(Entorno.getInstance().getValue()).getIMPERDIBLES());
    	ws.setMethodName("getDetalleOfertasImperdibles");
        ws.setHasSecurityHeader(false);
        HashMap<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("getDetalleOfertasImperdibles", request);

        try {
        	// SOAP 1.1 is set inside the try, just before the call, and it must come before
        	// callWS.
        	ws.setVersionSOAP(CommunicationWS.VERSION_SOAP.VERSION_11);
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

        resp = getDetalleImperdibles(input);
        // Only the string "0" counts as success. resp is kept even when this throws, so getResult
        // still returns its offer.
        if(!resp.getInfo().getCodError().equals("0")){
        	throw new InfoException(resp.getInfo());
        }
    }

    public ItemOferta getResult(){
    	if(resp != null){
    		return resp.getOferta();
    	}
    	return null;
    }

	public void init(String idImperdible, DisplayMetrics ratio){
		// Density is sent as the enum ordinal in text, the same encoding Categorias uses.
		input = new DetalleImperdiblesRequest(idImperdible, Utils.parserDisplayMetrics(ratio).ordinal() + "");
	}
}

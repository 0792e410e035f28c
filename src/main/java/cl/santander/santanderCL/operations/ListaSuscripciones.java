/*
 * Lists a customer's subscriptions through a SOAP call. init wraps the rut into the query input,
 * execute sends it and checks the error code, and getResult unwraps the list. An expired session
 * shows the dialog held by SecurityHeader instead of throwing.
 */
package cl.santander.santanderCL.operations;

import cl.santander.santanderCL.data.AlfaNumerico11;
import cl.santander.santanderCL.data.request.InputConsultaSuscripciones;
import cl.santander.santanderCL.data.response.ItemSuscripcion;
import cl.santander.santanderCL.exceptions.CertificationException;
import cl.santander.santanderCL.exceptions.CommunicationException;
import cl.santander.santanderCL.exceptions.InfoException;
import cl.santander.santanderCL.exceptions.SoapFaultException;
import cl.santander.santanderCL.request.ListaSuscripcionesRequest;
import cl.santander.santanderCL.response.ListaSuscripcionesResponse;
import cl.santander.santanderCL.utils.AppLog;
import cl.santander.santanderCL.utils.Constant;
import cl.santander.santanderCL.utils.Utils;
import cl.santander.santanderCL.ws.CommunicationWS;
import cl.santander.santanderCL.ws.security.SecurityHeader;

import java.util.ArrayList;
import java.util.HashMap;

import org.ksoap2.serialization.SoapObject;

public class ListaSuscripciones implements IBusiness {
	InputConsultaSuscripciones input;
	ListaSuscripcionesResponse resp;
	
	private ListaSuscripcionesResponse getListaSuscripciones(
			ListaSuscripcionesRequest reqOut)throws SoapFaultException, InfoException, Exception
	{
		IOperations ops;
		ListaSuscripcionesResponse reqIn;
		CommunicationWS cWS;
		HashMap<String, Object> mapWS;
		   
		reqIn = new ListaSuscripcionesResponse();
		ops = Utils.getOperations(Entorno.getInstance().getValue());
	    
	    cWS = new CommunicationWS(ops.getNAMESPACES(),
	    		ops.getLISTASUSCRIPCIONES());
	    
	    cWS.setMethodName("Mvld_HS_Lista_Suscripciones_Cliente/SuscripcionesCliente");
	    cWS.setHasSecurityHeader(true);
	    mapWS = new HashMap<String, Object>();
	    // The request goes under this element name, which must match the service's subscriptions
	    // operation.
	    mapWS.put("SuscripcionesClienteRequest", reqOut);
	    try {
	    	SoapObject tmp = cWS.callWS(mapWS);
			
			reqIn.parse(tmp);
			return reqIn;
		} catch (SoapFaultException e) {
			if (e != null)
				AppLog.d(e.getFault().faultstring);
			
			throw e;
		}
		catch(CommunicationException e){
			// On an expired session the dialog is shown and the fresh response is returned without
			// being parsed, so execute goes on to check its Info.
			if (e.getCode() == Constant.ERROR_SESION_EXPIRADA)
			{
				SecurityHeader.getInstance().getDialog().show();
				return reqIn;
			}
			else throw e;
		}
		catch(Exception e){
			throw e;
		}
	}
    @Override
	public void execute() throws SoapFaultException, InfoException,
			CertificationException, Exception 
	{
    	ListaSuscripcionesRequest req = new ListaSuscripcionesRequest();
    	req.setInput(input);
    	
    	resp  = this.getListaSuscripciones(req);

    	// A null code, COD_OK_00 or COD_OK_04 passes; any other code is thrown as an
    	// InfoException.
    	if (resp.getInfo().getCodError() != null && !resp.getInfo().getCodError().equals(Constant.COD_OK_00) 
				&& !resp.getInfo().getCodError().equals(Constant.COD_OK_04)) 
		{
    		throw new InfoException(resp.getInfo());		
		}
	}
    
    /**
     * Returns null when execute has not stored a response or the response has no subscriptions
     * wrapper; otherwise it returns the inner list.
     */
    public ArrayList<ItemSuscripcion> getResult() {
    	if (resp != null && resp.getSuscripciones() != null )
    		return resp.getSuscripciones().getSuscripciones();
    	else
    		return null;
	}

	public void init(String rut) throws InfoException {
		AlfaNumerico11 rutAux = new AlfaNumerico11();
		rutAux.setValue(rut);
		// The input receives the value normalized by AlfaNumerico11, not the raw rut.
		input = new InputConsultaSuscripciones(rutAux.getValue());
	}
}

/*
 * Starts the term-deposit flow with one SOAP call. Its parsed response carries the list of deposit
 * kinds that the simulation step indexes into. init sets the input, execute sends it and checks
 * the error code, and getResult returns the parsed response. The class is package-private and is
 * driven from Inversion_DepositoAPlazoSimular.
 */
package cl.santander.santanderCL.operations;

import cl.santander.santanderCL.data.AlfaNumerico11;
import cl.santander.santanderCL.data.request.InputInversion_DepositoAPlazoIniciar;
import cl.santander.santanderCL.exceptions.CertificationException;
import cl.santander.santanderCL.exceptions.InfoException;
import cl.santander.santanderCL.exceptions.SoapFaultException;
import cl.santander.santanderCL.request.Inversion_DepositoAPlazoIniciarRequest;
import cl.santander.santanderCL.response.Inversion_DepositoAPlazoIniciarResponse;
import cl.santander.santanderCL.utils.AppLog;
import cl.santander.santanderCL.utils.Constant;
import cl.santander.santanderCL.utils.Utils;
import cl.santander.santanderCL.ws.CommunicationWS;
import cl.santander.santanderCL.ws.security.SecurityHeader;

import java.util.HashMap;

import org.ksoap2.serialization.SoapObject;

class Inversion_DepositoAPlazoIniciar implements IBusiness{
	/**
	 * Built by init and sent by execute.
	 */
	InputInversion_DepositoAPlazoIniciar input;
	/**
	 * Null until execute has parsed a reply; the simulation reads getInversiones from it.
	 */
	Inversion_DepositoAPlazoIniciarResponse resp;
	
	private Inversion_DepositoAPlazoIniciarResponse getInversion_DepositoAPlazoIniciar(
			Inversion_DepositoAPlazoIniciarRequest reqOut)throws SoapFaultException, InfoException, Exception
	{
		IOperations ops;
		Inversion_DepositoAPlazoIniciarResponse reqIn;
		CommunicationWS cWS;
		HashMap<String, Object> mapWS;
		   
		reqIn = new Inversion_DepositoAPlazoIniciarResponse();
		ops = Utils.getOperations(Entorno.getInstance().getValue());
	    
	    cWS = new CommunicationWS(ops.getNAMESPACES(),ops.getINVERSIONES_DEPOSITOAPLAZO_INICIAR());
	    // The method name and the request element below must match what the service expects for
	    // the start operation.
	    cWS.setMethodName("Mvld_Deposito_a_Plazo_Inicio/Deposito_a_Plazo_Inicio");
	    cWS.setHasSecurityHeader(true);
	    mapWS = new HashMap<String, Object>();
	    mapWS.put("Mvld_Deposito_a_Plazo_Inicio_Request", reqOut);
	    
	    try {
	    	// A SOAP fault has its fault string logged and is rethrown; any other exception passes
	    	// up unchanged.
	    	SoapObject tmp = cWS.callWS(mapWS);
			reqIn.parse(tmp);
			return reqIn;
		} catch (SoapFaultException e) {
			if (e != null)
				AppLog.d(e.getFault().faultstring);
			
			throw e;
		}
		catch(Exception e){
			throw e;
		}			
	}
    @Override
	public void execute() throws SoapFaultException, InfoException,
			CertificationException, Exception 
	{
    	Inversion_DepositoAPlazoIniciarRequest req = new Inversion_DepositoAPlazoIniciarRequest ();
    	req.setInput(input);
    	
    	resp  = this.getInversion_DepositoAPlazoIniciar(req);
    	
    	// Only a null code, COD_OK_00 or COD_OK_04 is accepted; any other code raises an
    	// InfoException with the response's Info.
    	if (resp.getInfo().getCodError() != null && !resp.getInfo().getCodError().equals(Constant.COD_OK_00) 
				&& !resp.getInfo().getCodError().equals(Constant.COD_OK_04)) 
		{
    		throw new InfoException(resp.getInfo());		
		}
	}
    
    public Inversion_DepositoAPlazoIniciarResponse getResult() {
		return resp;
	}

	/**
	 * The rut is set on an AlfaNumerico11 and is not used afterwards.
	 */
	public void init(String rut) throws InfoException {
		AlfaNumerico11 rutAux = new AlfaNumerico11();
		rutAux.setValue(rut);
		// The first input argument is null, so the only value sent is the binary security token
		// taken from SecurityHeader.
		input = new InputInversion_DepositoAPlazoIniciar(null,
				SecurityHeader.getInstance().getBinarySecurityToken());
	}
}

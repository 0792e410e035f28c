/*
 * Confirms a term-deposit investment through a SOAP call. init builds the request input from the
 * customer id, the chosen product and the simulated deposit data. execute wraps that input in a
 * request, sends it through the private call and checks the returned error code. getResult then
 * hands back the parsed response. init must run before execute, because execute sends whatever
 * input holds at that moment.
 */
package cl.santander.santanderCL.operations;

import cl.santander.santanderCL.data.AlfaNumerico11;
import cl.santander.santanderCL.data.DatosSimularDeposito;
import cl.santander.santanderCL.data.request.InputInversion_DepositoAPlazoConfirmar;
import cl.santander.santanderCL.data.response.ItemProducto;
import cl.santander.santanderCL.exceptions.CertificationException;
import cl.santander.santanderCL.exceptions.InfoException;
import cl.santander.santanderCL.exceptions.SoapFaultException;
import cl.santander.santanderCL.request.Inversion_DepositoAPlazoConfirmarRequest;
import cl.santander.santanderCL.response.Inversion_DepositoAPlazoConfirmarResponse;
import cl.santander.santanderCL.utils.AppLog;
import cl.santander.santanderCL.utils.Constant;
import cl.santander.santanderCL.utils.Utils;
import cl.santander.santanderCL.ws.CommunicationWS;
import cl.santander.santanderCL.ws.security.SecurityHeader;

import java.util.HashMap;

import org.ksoap2.serialization.SoapObject;

public class Inversion_DepositoAPlazoConfirmar implements IBusiness{
	/**
	 * Set only by init; execute sends it as is.
	 */
	InputInversion_DepositoAPlazoConfirmar input;
	/**
	 * Holds the last parsed response, and stays null until execute has received one.
	 */
	Inversion_DepositoAPlazoConfirmarResponse resp;
	
	
	/**
	 * Picks the endpoint from the operations set that matches the current Entorno value. Marks the
	 * call as needing the security header and sends reqOut under the request element name.
	 */
	private Inversion_DepositoAPlazoConfirmarResponse getInversion_DepositoAPlazoConfirmar(
			Inversion_DepositoAPlazoConfirmarRequest reqOut)throws SoapFaultException, InfoException, Exception
	{
		IOperations ops;
		Inversion_DepositoAPlazoConfirmarResponse reqIn;
		CommunicationWS cWS;
		HashMap<String, Object> mapWS;
		   
		reqIn = new Inversion_DepositoAPlazoConfirmarResponse();
		ops = Utils.getOperations(Entorno.getInstance().getValue());
	    
	    cWS = new CommunicationWS(ops.getNAMESPACES(),ops.getINVERSIONES_DEPOSITOAPLAZO_CONFIRMAR());
	    cWS.setMethodName("Mvld_Deposito_a_Plazo_Confirmar_Inversion/Deposito_a_Plazo_Confirmar_Inversion");
	    cWS.setHasSecurityHeader(true);
	    mapWS = new HashMap<String, Object>();
	    mapWS.put("Mvld_Deposito_a_Plazo_Confirmar_Inversion_Request", reqOut);
	    
	    try {
	    	// callWS returns the raw SoapObject, which parse loads into the fresh response; a SOAP
	    	// fault has its fault string logged and is then rethrown unchanged.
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
    	Inversion_DepositoAPlazoConfirmarRequest req = new Inversion_DepositoAPlazoConfirmarRequest ();
    	req.setInput(input);
    	
    	resp  = this.getInversion_DepositoAPlazoConfirmar(req);
    	
    	// A null error code counts as success, and so do COD_OK_00 and COD_OK_04. Any other code
    	// is thrown as an InfoException that carries the response's Info, and resp still keeps
    	// that response for the caller.
    	if (resp.getInfo().getCodError() != null && !resp.getInfo().getCodError().equals(Constant.COD_OK_00) 
				&& !resp.getInfo().getCodError().equals(Constant.COD_OK_04)) 
		{
    		throw new InfoException(resp.getInfo());		
		}
	}
    
    public Inversion_DepositoAPlazoConfirmarResponse getResult() {
		return resp;
	}

	public void init(String rut, DatosSimularDeposito datos, ItemProducto producto,
			String tipoAjustes, String monto, String plazoDeposito, String serie) throws InfoException {
		// The rut goes through AlfaNumerico11, and the input receives its getValue, not the raw
		// string.
		AlfaNumerico11 rutAux = new AlfaNumerico11();
		rutAux.setValue(rut);
		// Adjustment type, amount and term are joined with semicolons, so "UF", "100000" and "90"
		// become "UF;100000;90". The currency is fixed to "CLP", and datos' term is passed to
		// rellenarPorIzq with width 4 and fill "0".
		input = new InputInversion_DepositoAPlazoConfirmar(rutAux.getValue(), 
				producto.getNumeroContrato(), datos.getMontoAInvertir(), tipoAjustes + ";" + monto + ";" + plazoDeposito, 
				datos.getDepositoSeleccionado().getSubProducto(), Utils.rellenarPorIzq(datos.getPlazo(), 4, "0"), 
				"CLP", serie,  
				SecurityHeader.getInstance().getBinarySecurityToken(), datos.getIndicadorInversion(), datos.getFechaInversion());
	}
}

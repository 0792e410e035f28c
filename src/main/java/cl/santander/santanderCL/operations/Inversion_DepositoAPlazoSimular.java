/*
 * Simulates a term deposit. init checks amount and term against the rules for the chosen deposit
 * and adjustment type, and picks which entry of the start-step list to use. execute then gets that
 * list: on first use it runs Inversion_DepositoAPlazoIniciar and stores the result in
 * SecurityHeader, and later calls read the stored copy. It sends the simulation request and copies
 * the adjustment label, amount and deposit into the response data. init must run first, since it
 * sets rutAux, the amounts and the list index.
 */
package cl.santander.santanderCL.operations;

import cl.santander.santanderCL.data.AlfaNumerico11;
import cl.santander.santanderCL.data.request.InputInversion_DepositoAPlazoSimular;
import cl.santander.santanderCL.data.response.Info;
import cl.santander.santanderCL.data.response.ItemInvDepositoPlazo;
import cl.santander.santanderCL.exceptions.CertificationException;
import cl.santander.santanderCL.exceptions.InfoException;
import cl.santander.santanderCL.exceptions.SoapFaultException;
import cl.santander.santanderCL.request.Inversion_DepositoAPlazoSimularRequest;
import cl.santander.santanderCL.response.Inversion_DepositoAPlazoIniciarResponse;
import cl.santander.santanderCL.response.Inversion_DepositoAPlazoSimularResponse;
import cl.santander.santanderCL.utils.AppLog;
import cl.santander.santanderCL.utils.Constant;
import cl.santander.santanderCL.utils.Constant.TIPO_AJUSTE;
import cl.santander.santanderCL.utils.Constant.TIPO_DEPOSITO;
import cl.santander.santanderCL.utils.Utils;
import cl.santander.santanderCL.ws.CommunicationWS;
import cl.santander.santanderCL.ws.security.SecurityHeader;

import java.util.HashMap;

import org.ksoap2.serialization.SoapObject;

public class Inversion_DepositoAPlazoSimular implements IBusiness{
	AlfaNumerico11 rutAux;
	InputInversion_DepositoAPlazoSimular input;
	Inversion_DepositoAPlazoSimularResponse resp;
	TIPO_DEPOSITO tipoDeposito;
	TIPO_AJUSTE tipoAjuste;
	/**
	 * Validated in init and sent to the service as text through string concatenation.
	 */
	Integer monto, plazo;
	/**
	 * Display label for the adjustment, copied into the simulation data after the call.
	 */
	String ajustes;
	/**
	 * Position in the start-step list, set by init to 0, 1 or 2; it stays -1 if init has not run.
	 */
	int indexCodigoDeposito = -1;
	
	private Inversion_DepositoAPlazoSimularResponse getInversion_DepositoAPlazoSimular(
			Inversion_DepositoAPlazoSimularRequest reqOut, String terminal)throws SoapFaultException, InfoException, Exception
	{
		IOperations ops;
		Inversion_DepositoAPlazoSimularResponse reqIn;
		CommunicationWS cWS;
		HashMap<String, Object> mapWS;
		   
		reqIn = new Inversion_DepositoAPlazoSimularResponse();
		ops = Utils.getOperations(Entorno.getInstance().getValue());
	    
	    cWS = new CommunicationWS(ops.getNAMESPACES(),ops.getINVERSIONES_DEPOSITOAPLAZO_SIMULAR());
	    cWS.setMethodName("Mvld_Deposito_a_Plazo_Simular/Deposito_a_Plazo_Simular");
	    cWS.setHasSecurityHeader(true);
	    mapWS = new HashMap<String, Object>();
	    mapWS.put("Mvld_Deposito_a_Plazo_Simular_Request", reqOut);
	    
	    try {
	    	SoapObject tmp = cWS.callWS(mapWS);
			reqIn.parse(tmp, terminal);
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
    	ItemInvDepositoPlazo deposito;
    	
    	
    	// The start-step list is fetched once and kept in SecurityHeader, so later simulations
    	// skip that call.
    	if (SecurityHeader.getInstance().getDepositoPlazoIniciar() == null) 
		{
    		Inversion_DepositoAPlazoIniciar inicia_dap = new Inversion_DepositoAPlazoIniciar();
    		inicia_dap.init(rutAux.getValue());
    		inicia_dap.execute();
    		
    		Inversion_DepositoAPlazoIniciarResponse result = inicia_dap.getResult();
    		SecurityHeader.getInstance().setDepositoPlazoIniciar(result.getInversiones());
    		deposito = result.getInversiones().get(indexCodigoDeposito);
		}
    	else
    	{
    		deposito = SecurityHeader.getInstance().getDepositoPlazoIniciar().get(indexCodigoDeposito);
    	}
    	
    	
    	// Subproduct and currency come from the selected deposit entry, and the term and amount
    	// are turned into strings.
    	input = new InputInversion_DepositoAPlazoSimular(rutAux.getValue(), 
    			SecurityHeader.getInstance().getBinarySecurityToken(), 
    			deposito.getSubProducto(),
    			plazo + "", monto + "", deposito.getDivisa());
    	Inversion_DepositoAPlazoSimularRequest req = new Inversion_DepositoAPlazoSimularRequest ();
    	req.setInput(input);
    	
    	// For the UDF adjustment the response is parsed with "UF"; otherwise the deposit's own
    	// currency is used. The check looks only at tipoAjuste, whatever the deposit type.
    	if (tipoAjuste == TIPO_AJUSTE.UDF)
    		resp  = this.getInversion_DepositoAPlazoSimular(req, "UF");
    	else
    		resp  = this.getInversion_DepositoAPlazoSimular(req, deposito.getDivisa());
    	
    	// These values are stored in the response data so that the confirmation step can read them
    	// back from DatosSimularDeposito.
    	resp.getDatos().setTipoAjustes(ajustes);
    	resp.getDatos().setMontoAInvertir(monto + "");
		resp.getDatos().setDeposito(deposito);
    	
    	// The data above is set before the error check, so even a rejected response carries it; a
    	// null code, COD_OK_00 or COD_OK_04 passes.
    	if (resp.getInfo().getCodError() != null && !resp.getInfo().getCodError().equals(Constant.COD_OK_00) 
				&& !resp.getInfo().getCodError().equals(Constant.COD_OK_04)) 
		{
    		throw new InfoException(resp.getInfo());		
		}
	}
    
    public Inversion_DepositoAPlazoSimularResponse getResult() {
		return resp;
	}

	public void init(String rut, TIPO_DEPOSITO tipoInversion, TIPO_AJUSTE tipoAjuste, Integer monto, Integer plazo) throws InfoException {
		rutAux = new AlfaNumerico11();
		rutAux.setValue(rut);
		
		this.tipoDeposito = tipoInversion;
		this.tipoAjuste = tipoAjuste;
		this.monto = monto;
		this.plazo = plazo;
		
		// Each branch checks the minimum amount first and then the term range, throwing
		// InfoException with code "16" on the first failure.
		if (tipoInversion == TIPO_DEPOSITO.FIJO)
		{
			ajustes = "Pesos";
			
			if (tipoAjuste == TIPO_AJUSTE.PESOS)
			{
				this.indexCodigoDeposito = 0; 
				 // With FIJO and PESOS, an amount of 4000 is rejected; a term of 6 or 366 fails,
				 // while 7 and 365 pass.
				 if (monto < 5000)
					 throw new InfoException(new Info("16",Constant.ERROR_FIJO_PESOS_MONTO));
				 if (plazo < 7 || plazo > 365)
					 throw new InfoException(new Info("16",Constant.ERROR_FIJO_PESOS_PLAZO));
			}
			else
			{
				// Replaces the "Pesos" label set above. This branch takes every adjustment other
				// than PESOS and needs a term from 90 to 365, so 60 is rejected.
				ajustes = "UF";
				this.indexCodigoDeposito = 2;
				if (monto < 5000)
					 throw new InfoException(new Info("16",Constant.ERROR_FIJO_UDF_MONTO));
				 if (plazo < 90 || plazo > 365)
					 throw new InfoException(new Info("16",Constant.ERROR_FIJO_UDF_PLAZO));
			}
		}
		else if (tipoInversion == TIPO_DEPOSITO.RENOVABLE)
		{
			// RENOVABLE ignores tipoAjuste for validation, uses index 1 and needs a term from 30
			// to 365.
			ajustes = "PESOS";
			indexCodigoDeposito = 1;
			if (monto < 5000)
				 throw new InfoException(new Info("16",Constant.ERROR_RENOVABLE_PESOS_MONTO));
			 if (plazo < 30 || plazo > 365)
				 throw new InfoException(new Info("16",Constant.ERROR_RENOVABLE_PESOS_PLAZO));
		}
		else throw new InfoException(new Info("16",Constant.ERROR_SELECCION_TIPODEPOSITO));
	}
}

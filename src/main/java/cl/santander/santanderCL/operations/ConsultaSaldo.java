/*
 * Fetches the balance of one product through a web service call. init builds the input from the
 * product's contract number and currency, plus the binary security token that SecurityHeader holds
 * at that moment. execute sends the input through getConsultaSaldo, keeps the parsed response and
 * rejects unexpected result codes. getResult returns what execute stored, or null before execute
 * runs. Because the token is read in init, init must run again to pick up a token changed after
 * it.
 */
package cl.santander.santanderCL.operations;

import cl.santander.santanderCL.data.request.InputConsultaSaldo;
import cl.santander.santanderCL.data.response.ItemProducto;
import cl.santander.santanderCL.exceptions.CertificationException;
import cl.santander.santanderCL.exceptions.CommunicationException;
import cl.santander.santanderCL.exceptions.InfoException;
import cl.santander.santanderCL.exceptions.SoapFaultException;
import cl.santander.santanderCL.request.ConsultaSaldoRequest;
import cl.santander.santanderCL.response.ConsultaSaldoResponse;
import cl.santander.santanderCL.utils.AppLog;
import cl.santander.santanderCL.utils.Constant;
import cl.santander.santanderCL.utils.Utils;
import cl.santander.santanderCL.ws.CommunicationWS;
import cl.santander.santanderCL.ws.security.SecurityHeader;

import java.util.HashMap;

/**
 * Represents con operacion para consultar el saldo de un producto
 * 
 */
public class ConsultaSaldo  implements IBusiness {

	/** input */
	InputConsultaSaldo input;
	/** respuesta */
	ConsultaSaldoResponse resp;
		
	/**
	 * envia la solicitud al servicio consulta saldo
	 * @return respuesta
	 * @throws SoapFaultException
	 * @throws InfoException
	 * @throws Exception
	 */
	private ConsultaSaldoResponse getConsultaSaldo(ConsultaSaldoRequest request) throws SoapFaultException,InfoException,Exception {
		
		ConsultaSaldoResponse response = new ConsultaSaldoResponse();
		IOperations op = Utils.getOperations(Entorno.getInstance().getValue());
		CommunicationWS com = new CommunicationWS( op.getNAMESPACES(), op.getCONSULTASALDO());
		com.setMethodName("Mvld_HS_Consulta_Saldo/ConsultaSldo");
		com.setHasSecurityHeader(true);
		
		HashMap<String, Object> hm = new HashMap<String, Object>();
		hm.put("ConsultaSaldoRequest", request);
		
		
		try {
			response.parse(com.callWS(hm));
		} catch (SoapFaultException e) {			
			AppLog.e( e.getFault().faultstring);	
			throw e;
		}catch (CommunicationException e){
			// A session-expired code shows the security dialog and lets the method return the
			// unparsed response; any other communication error is rethrown.
			if(e.getCode() == Constant.ERROR_SESION_EXPIRADA){
				SecurityHeader.getInstance().getDialog().show();
			}else{
				throw e;
			}
		}catch (Exception e) {
			throw e;
		}
		return response;
	}
	
	public void execute() throws SoapFaultException, InfoException, CertificationException, Exception {
		ConsultaSaldoRequest request = new ConsultaSaldoRequest();
		request.setInput(input);
						
		resp = getConsultaSaldo(request);
		// Codes COD_OK_00 and COD_OK_04 and a null code all pass; anything else becomes an
		// InfoException built from the response Info, while resp keeps the failed response.
		if(resp.getInfo().getCodError()!=null && !resp.getInfo().getCodError().equals(Constant.COD_OK_00) && !resp.getInfo().getCodError().equals(Constant.COD_OK_04)){
			throw new InfoException(resp.getInfo());
		}					
	}

	public ConsultaSaldoResponse getResult() {
		return resp;
	}
	
	
	
	/**
	 * 
	 * @param aProducto producto a consultar
	 */
	public void init(ItemProducto aProducto) {
		// Here the token argument sits between the contract number and the currency, unlike the
		// cheque input, where it comes last.
		input = new InputConsultaSaldo( aProducto.getNumeroContrato(), SecurityHeader.getInstance().getBinarySecurityToken(), aProducto.getCodigoMoneda() );
	}

}

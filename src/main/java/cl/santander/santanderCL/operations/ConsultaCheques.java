/*
 * Queries the state of one cheque or document for a product through a web service call. init picks
 * which account to query and stores the on-screen account number. execute sends the request
 * through getConsultaCheque, copies that screen account into the returned cheque detail and then
 * checks the result code; getResult returns the kept response. The input captures the binary
 * security token that SecurityHeader holds when init runs, and CruceProductoOnline.execute is the
 * shown code that sets that token.
 */
package cl.santander.santanderCL.operations;

import cl.santander.santanderCL.data.request.InputConsultaCheques;
import cl.santander.santanderCL.data.response.ItemChequeAsociado;
import cl.santander.santanderCL.data.response.ItemProducto;
import cl.santander.santanderCL.exceptions.CertificationException;
import cl.santander.santanderCL.exceptions.CommunicationException;
import cl.santander.santanderCL.exceptions.InfoException;
import cl.santander.santanderCL.exceptions.SoapFaultException;
import cl.santander.santanderCL.request.ConsultaChequesRequest;
import cl.santander.santanderCL.response.ConsultaChequesResponse;
import cl.santander.santanderCL.utils.AppLog;
import cl.santander.santanderCL.utils.Constant;
import cl.santander.santanderCL.utils.Utils;
import cl.santander.santanderCL.ws.CommunicationWS;
import cl.santander.santanderCL.ws.security.SecurityHeader;

import java.util.HashMap;

/**
 * Represents con operacion para consultar el estado de cheques
 * 
 */
public class ConsultaCheques implements IBusiness {
	/** input */
	InputConsultaCheques input;
	/** respuesta */
	ConsultaChequesResponse resp;	
	/** cuenta del producto, tal como se muestra en pantalla */
	String cuenta;
		
	/**
	 * envia la solicitud al servicio consulta cheque
	 * @return respuesta
	 * @throws SoapFaultException
	 * @throws InfoException
	 * @throws Exception
	 */
	private ConsultaChequesResponse getConsultaCheque(ConsultaChequesRequest request) throws SoapFaultException,InfoException,Exception {
		
		ConsultaChequesResponse response = new ConsultaChequesResponse();
		IOperations op = Utils.getOperations(Entorno.getInstance().getValue());
		// The cheque service value comes from the same environment-selected IOperations used by
		// the other operations.
		CommunicationWS com = new CommunicationWS( op.getNAMESPACES(), op.getCONSULTACHEQUE());
		com.setMethodName("Mvld_HS_Consulta_Cheque/ConsultaCheque");
		com.setHasSecurityHeader(true);
		
		HashMap<String, Object> hm = new HashMap<String, Object>();
		hm.put("ConsultaCheque_Request", request);
		
		try {
			response.parse(com.callWS(hm));
		} catch (SoapFaultException e) {
			AppLog.e( e.getFault().faultstring);	
			throw e;
		}catch (CommunicationException e){
			if(e.getCode() == Constant.ERROR_SESION_EXPIRADA){
				// On an expired session the dialog is shown and the unparsed response object is
				// returned without an exception.
				SecurityHeader.getInstance().getDialog().show();
			}else{
				throw e;
			}
		} catch (Exception e) {
			throw e;
		}
		return response;
	}
	
	public void execute() throws SoapFaultException, InfoException, CertificationException, Exception {
		ConsultaChequesRequest request = new ConsultaChequesRequest();
		request.setInput(input);
						
		resp = getConsultaCheque(request);
		// This runs before the result-code check, so even a response that then raises
		// InfoException carries the screen account.
		resp.getDetalleCheque().setCuenta(cuenta);
		if(resp.getInfo().getCodError()!=null && !resp.getInfo().getCodError().equals(Constant.COD_OK_00) && !resp.getInfo().getCodError().equals(Constant.COD_OK_04)){
			throw new InfoException(resp.getInfo());
		}					
	}

	public ConsultaChequesResponse getResult() {
		return resp;
	}
	
	public void init(ItemProducto aProducto, ItemChequeAsociado aItemChequeAsociado) {
		
		cuenta = aProducto.getNumeroContratoScreen();
		
		// Anything other than a BOLETA queries the account stored on the cheque item, while a
		// BOLETA is queried against the product's own contract number. Currency, document series
		// and token come from the same sources in both cases.
		if (aItemChequeAsociado.getTipo() !=  Constant.TIPO_DOCUMENTO.BOLETA) {
			input = new InputConsultaCheques( aItemChequeAsociado.getCuenta(), aProducto.getCodigoMoneda(), aItemChequeAsociado.getSerieDocumento(), SecurityHeader.getInstance().getBinarySecurityToken());
		}else {
			input = new InputConsultaCheques( aProducto.getNumeroContrato(), aProducto.getCodigoMoneda(), aItemChequeAsociado.getSerieDocumento(), SecurityHeader.getInstance().getBinarySecurityToken() );
		}		
	}
}

/*
 * Fetches the checks tied to one account movement, and when the movement has a boleta, puts a
 * built boleta entry at the head of the returned list. init reads the currency from the product
 * and the boleta data from the movement, then builds input from the contract number, currency,
 * movement number and security token. execute sends the request, parses the reply using that
 * currency, inserts the boleta and checks the status code, and getResult returns resp. init must
 * run first, because divisa and boleta are set only there.
 */
package cl.santander.santanderCL.operations;

import cl.santander.santanderCL.data.request.InputChequesAsociados;
import cl.santander.santanderCL.data.response.ItemChequeAsociado;
import cl.santander.santanderCL.data.response.ItemMovimiento;
import cl.santander.santanderCL.data.response.ItemProducto;
import cl.santander.santanderCL.exceptions.CertificationException;
import cl.santander.santanderCL.exceptions.CommunicationException;
import cl.santander.santanderCL.exceptions.InfoException;
import cl.santander.santanderCL.exceptions.SoapFaultException;
import cl.santander.santanderCL.request.ChequesAsociadosRequest;
import cl.santander.santanderCL.response.ChequesAsociadosResponse;
import cl.santander.santanderCL.utils.AppLog;
import cl.santander.santanderCL.utils.Constant;
import cl.santander.santanderCL.utils.Utils;
import cl.santander.santanderCL.ws.CommunicationWS;
import cl.santander.santanderCL.ws.security.SecurityHeader;

import java.util.HashMap;

public class ChequesAsociados implements IBusiness {


	InputChequesAsociados input;
	ChequesAsociadosResponse resp;

	/**
	 * A SOAP fault is logged at error level and rethrown. A CommunicationException whose code
	 * equals ERROR_SESION_EXPIRADA is not rethrown: the SecurityHeader dialog is shown and the
	 * response built at the start of the method is returned to execute. Any other communication
	 * code is rethrown.
	 */
	private ChequesAsociadosResponse getChequeAsociados(ChequesAsociadosRequest param) throws SoapFaultException, InfoException, Exception {
		ChequesAsociadosResponse response = new ChequesAsociadosResponse();
		IOperations op = Utils.getOperations(Entorno.getInstance().getValue());
		CommunicationWS ws = new CommunicationWS(op.getNAMESPACES(), op.getCHEQUES_ASOCIADOS());
		ws.setMethodName("Mvld_HS_CCCKC206/CartolaExplicativa");
		ws.setHasSecurityHeader(true);
		HashMap m = new HashMap<>();
		m.put("CartolaExplicativa_Request", param);
		try {
			response.parse(ws.callWS(m), divisa);
		} catch (SoapFaultException sF) {
			AppLog.e(sF.getFault().faultstring);
			throw sF;
		} catch (CommunicationException cE) {
			if(cE.getCode() == Constant.ERROR_SESION_EXPIRADA){
				SecurityHeader.getInstance().getDialog().show();
			} else {
				throw cE;
			}
		} catch (Exception e) {
			throw e;
		}
		return response;
	}

	@Override
	public void execute() throws SoapFaultException, InfoException, CertificationException, Exception {
		ChequesAsociadosRequest request = new ChequesAsociadosRequest();
		request.setInput(input);
		resp = getChequeAsociados(request);
		// The boleta is added at index 0 before the status check, so it is already in the list
		// when an InfoException follows.
		if(tieneBoleta){
			resp.getCheques().getDetalle().add(0, boleta);
		}
		if (resp.getInfo().getCodError() != null
				&& !resp.getInfo().getCodError().equals(Constant.COD_OK_00)
				&& !resp.getInfo().getCodError().equals(Constant.COD_OK_04)) {
			throw new InfoException(resp.getInfo());
		}
	}

	public ChequesAsociadosResponse getResult() {
		return resp;
	}
	
	/**
	 * These fields are set by init and read later by getChequeAsociados, which passes divisa to
	 * parse, and by execute, which inserts boleta.
	 */
	String divisa;
	boolean tieneBoleta;
	ItemChequeAsociado boleta;
	
	public void init(ItemProducto producto, ItemMovimiento movimiento){
		divisa = producto.getCodigoMoneda();
		tieneBoleta = movimiento.tieneBoleta();
		// The amount comes from getImporte through String.valueOf, and both type fields get the
		// same "Boleta Depósito" label. Without a boleta, the field keeps whatever it held before.
		if(movimiento.tieneBoleta()){
			boleta = new ItemChequeAsociado();
			boleta.setMontoDocumento(String.valueOf(movimiento.getImporte()));
			boleta.setSerieDocumento(movimiento.getNumeroPapeleta());
			boleta.setTipoDocto("Boleta Depósito");
			boleta.setTipoDoctoScreen("Boleta Depósito");
		}
		
		input = new InputChequesAsociados(producto.getNumeroContrato(), divisa,  movimiento.getNumeroMov(), SecurityHeader.getInstance().getBinarySecurityToken());
	}

}

/*
 * Registers a "supergiro" transfer from a product to a destination RUT. init validates the amount
 * and builds the input, using the product's description and contract, Constant.BANCO and the
 * session token. execute sends the input, requires COD_OK_00 or a null code, copies both RUTs from
 * the input into the response, and stores the returned segment in SecurityHeader for later calls.
 */
package cl.santander.santanderCL.operations;

import cl.santander.santanderCL.data.AlfaNumerico11;
import cl.santander.santanderCL.data.request.InputTranf_Supergiro_Ingreso;
import cl.santander.santanderCL.data.response.Info;
import cl.santander.santanderCL.data.response.ItemProducto;
import cl.santander.santanderCL.exceptions.CertificationException;
import cl.santander.santanderCL.exceptions.CommunicationException;
import cl.santander.santanderCL.exceptions.InfoException;
import cl.santander.santanderCL.exceptions.SoapFaultException;
import cl.santander.santanderCL.request.Tranf_Supergiro_IngresoRequest;
import cl.santander.santanderCL.response.Transf_Supergiro_IngresoResponse;
import cl.santander.santanderCL.utils.AppLog;
import cl.santander.santanderCL.utils.Constant;
import cl.santander.santanderCL.utils.Utils;
import cl.santander.santanderCL.ws.CommunicationWS;
import cl.santander.santanderCL.ws.security.SecurityHeader;

import java.util.HashMap;

public class Transf_Supergiro_Ingreso implements IBusiness{

	InputTranf_Supergiro_Ingreso input;
	Transf_Supergiro_IngresoResponse resp;

	/**
	 * Sends the request under the "IngresoSuperGiro_Request" key and parses the reply. SOAP faults
	 * are logged and rethrown. An expired-session communication error shows the dialog, and any
	 * other code is rethrown.
	 */
	private Transf_Supergiro_IngresoResponse getTranf_Supergiro_Ingreso(Tranf_Supergiro_IngresoRequest request) throws SoapFaultException, InfoException, Exception {
		Transf_Supergiro_IngresoResponse lRespuesta = new Transf_Supergiro_IngresoResponse();
		IOperations operation = Utils.getOperations(Entorno.getInstance().getValue());
		CommunicationWS ws = new CommunicationWS(operation.getNAMESPACES(), operation.getTRANSFERENCIA_SUPERGIRO_INGRESO());
		ws.setMethodName("Mvld_WS_Consulta_Deuda_Valida_TarjCoordenadas/IngresoSuperGiro");
		ws.setHasSecurityHeader(true);
		
		HashMap<String, Object> lHmap = new HashMap<String, Object>();
		lHmap.put("IngresoSuperGiro_Request", request);
		
		try {
			lRespuesta.parse(ws.callWS(lHmap));
		}
		catch(SoapFaultException e) {
			if (e!=null)
				AppLog.d(e.getFault().faultstring);
			throw e;
		}
		catch(CommunicationException e) {
			if (e.getCode()==Constant.ERROR_SESION_EXPIRADA)
				SecurityHeader.getInstance().getDialog().show();
			else
				throw e;
		}
		catch(Exception ex){
			throw ex;
		}
		
		return lRespuesta;
	}

	@Override
	public void execute() throws SoapFaultException, InfoException, CertificationException, Exception{
		Tranf_Supergiro_IngresoRequest lRequest = new Tranf_Supergiro_IngresoRequest ();
		lRequest.setInput(input);
		resp = getTranf_Supergiro_Ingreso(lRequest);
		
		if (resp.getInfo().getCodError()!=null) {
			if (!resp.getInfo().getCodError().equals(Constant.COD_OK_00))
				throw new InfoException(resp.getInfo());
		}
		
		// The service reply is not relied on for the RUTs; they are taken from the input built in
		// init.
		resp.setRutDestino(input.getRutDestino());
		resp.setRutOrigen(input.getRutOrigen());
		
		// Runs only after the code check passes, and it replaces the shared segment.
		SecurityHeader.getInstance().setSegmento(resp.getSegmento());
	}

	public Transf_Supergiro_IngresoResponse getResult() {
		return resp;
	}

	public void init(ItemProducto itemProd, String rutDestino, String rutOrigen, int monto) throws InfoException {

		// Both RUTs pass through AlfaNumerico11 and are read back with getValue, the same way
		// passwords are handled in the other operations.
		AlfaNumerico11 lRutDestino = new AlfaNumerico11();
		lRutDestino.setValue(rutDestino);

		AlfaNumerico11 lRutOrigen = new AlfaNumerico11();
		lRutOrigen.setValue(rutOrigen);

		// The checks run in order: positive, then a multiple of 5000, then at most 200000. For
		// example, 7500 fails the multiple check, 205000 fails the limit, and 200000 passes.
		if(monto <= 0){
			throw new InfoException(new Info("16", Constant.ERROR_SUPERGIROS_MAYOR_CERO));
		}
		else if(monto%5000 != 0){
			throw new InfoException(new Info("16", Constant.ERROR_SUPERGIROS_MULTIPLO));
		}
		else if(monto > 200000){
			throw new InfoException(new Info("16", Constant.ERROR_SUPERGIROS_LIMITE));
		}
		
		input = new InputTranf_Supergiro_Ingreso(
				lRutDestino.getValue(),
				itemProd.getDescripcion(),
				itemProd.getNumeroContrato(),
				Constant.BANCO,
				lRutOrigen.getValue(),
				monto+"",
				SecurityHeader.getInstance().getBinarySecurityToken()
		);
		
	}

}

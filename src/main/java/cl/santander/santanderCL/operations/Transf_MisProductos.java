/*
 * Transfers an amount between two of the client's own products. init checks that the amount is
 * positive and within the origin's available balance, then builds the input from both products,
 * the password and the session token. execute sends it, keeps the parsed response for getResult,
 * and accepts only COD_OK_00 or a null code.
 */
package cl.santander.santanderCL.operations;

import cl.santander.santanderCL.data.AlfaNumerico11;
import cl.santander.santanderCL.data.request.InputTransf_MisProductos;
import cl.santander.santanderCL.data.response.Info;
import cl.santander.santanderCL.data.response.ItemProducto;
import cl.santander.santanderCL.exceptions.CertificationException;
import cl.santander.santanderCL.exceptions.CommunicationException;
import cl.santander.santanderCL.exceptions.InfoException;
import cl.santander.santanderCL.exceptions.SoapFaultException;
import cl.santander.santanderCL.request.Transf_MisProductosRequest;
import cl.santander.santanderCL.response.Transf_MisProductosResponse;
import cl.santander.santanderCL.utils.AppLog;
import cl.santander.santanderCL.utils.Constant;
import cl.santander.santanderCL.utils.Utils;
import cl.santander.santanderCL.ws.CommunicationWS;
import cl.santander.santanderCL.ws.security.SecurityHeader;

import java.util.HashMap;

public class Transf_MisProductos implements IBusiness {

	InputTransf_MisProductos input;
	Transf_MisProductosResponse resp;

	/**
	 * Uses the transfer endpoint and method name with the usual handling. SOAP faults are logged
	 * and rethrown. Expired sessions show the dialog, and other communication codes are rethrown.
	 */
	private Transf_MisProductosResponse getTransf_MisProductos(Transf_MisProductosRequest request)
			throws SoapFaultException, InfoException, Exception {
		Transf_MisProductosResponse lRespuesta = new Transf_MisProductosResponse();
		IOperations operation = Utils.getOperations(Entorno.getInstance().getValue());
		CommunicationWS ws = new CommunicationWS(operation.getNAMESPACES(),
				operation.getTRANSFERENCIA_MIS_PRODUCTOS());
		ws.setMethodName("Mvld_Trans_Entre_MisProductos/TransEntreMisProductos");
		ws.setHasSecurityHeader(true);

		HashMap<String, Object> lHmap = new HashMap<String, Object>();
		lHmap.put("TransEntreMisProductosRequest", request);

		try {
			lRespuesta.parse(ws.callWS(lHmap));
		} catch (SoapFaultException e) {
			if (e != null)
				AppLog.d(e.getFault().faultstring);
			throw e;
		} catch (CommunicationException e) {
			if (e.getCode() == Constant.ERROR_SESION_EXPIRADA)
				SecurityHeader.getInstance().getDialog().show();
			else
				throw e;
		} catch (Exception ex) {
			throw ex;
		}

		return lRespuesta;
	}

	@Override
	public void execute() throws SoapFaultException, InfoException, CertificationException, Exception {

		Transf_MisProductosRequest lRequest = new Transf_MisProductosRequest();
		lRequest.setInput(input);
		resp = getTransf_MisProductos(lRequest);

		if (resp.getInfo().getCodError() != null) {
			// Unlike the payment operations, COD_OK_04 is not accepted here.
			if (!resp.getInfo().getCodError().equals(Constant.COD_OK_00))
				throw new InfoException(resp.getInfo());
		}

	}

	public Transf_MisProductosResponse getResult() {
		return resp;
	}

	public void init(ItemProducto cuentaOrigen, ItemProducto cuentaDestino, int monto, String clave, String observacion) throws InfoException {

		AlfaNumerico11 p_Clave = new AlfaNumerico11();
		p_Clave.setValue(clave);

		// A monto of zero or below is rejected before the balance is read.
		if (monto <= 0) {
			throw new InfoException(new Info("16", Constant.ERROR_TRANSF_ENTRE_MIS_PRODUCTOS));
		}
		
		// The stored balance is divided by 100 before the comparison. For example, "1500000"
		// becomes 15000.0, so a monto of 15000 passes and 15001 fails. Double.parseDouble throws
		// on a null or non-numeric balance.
		double p_montoDisponible = Double.parseDouble(cuentaOrigen.getMontoDisponible()) / 100;
		if (monto > p_montoDisponible) {
			throw new InfoException(new Info("16", Constant.ERROR_TRANSF_ENTRE_MIS_PRODUCTOS_SALDO));
		}

		// The amount is sent as a plain decimal string, with none of the zero-padding used by the
		// payment operations.
		input = new InputTransf_MisProductos(
				cuentaOrigen.getNumeroContrato(),
				cuentaOrigen.getCodigoMoneda(), 
				cuentaOrigen.getProducto(),
				cuentaDestino.getNumeroContrato(), 
				cuentaDestino.getCodigoMoneda(), 
				cuentaDestino.getProducto(), 
				p_Clave.getValue(),
				observacion,
				monto+"",
				SecurityHeader.getInstance().getBinarySecurityToken());
	}
	
}

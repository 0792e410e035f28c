/*
 * Carries out a Supergiro transfer and returns the service reply with display fields added.
 * Callers run init first. init keeps the amount, account, RUTs and account type in fields and
 * builds the service input. execute wraps that input, calls the SOAP service through
 * getTranf_Supergiro_Realizar, rejects any error code other than Constant.COD_OK_00, and copies
 * the kept fields onto the response, which getResult then returns.
 */
package cl.santander.santanderCL.operations;

import cl.santander.santanderCL.data.AlfaNumerico11;
import cl.santander.santanderCL.data.DatosSupergiros;
import cl.santander.santanderCL.data.request.InputTranf_Supergiro_Realizar;
import cl.santander.santanderCL.data.response.ItemProducto;
import cl.santander.santanderCL.exceptions.CertificationException;
import cl.santander.santanderCL.exceptions.CommunicationException;
import cl.santander.santanderCL.exceptions.InfoException;
import cl.santander.santanderCL.exceptions.SoapFaultException;
import cl.santander.santanderCL.request.Tranf_Supergiro_RealizarRequest;
import cl.santander.santanderCL.response.Transf_Supergiro_RealizarResponse;
import cl.santander.santanderCL.utils.AppLog;
import cl.santander.santanderCL.utils.Constant;
import cl.santander.santanderCL.utils.Utils;
import cl.santander.santanderCL.ws.CommunicationWS;
import cl.santander.santanderCL.ws.security.SecurityHeader;

import java.util.HashMap;

public class Transf_Supergiro_Realizar implements IBusiness {
	
	InputTranf_Supergiro_Realizar	input;
	
	Transf_Supergiro_RealizarResponse	resp;
	
	/**
	 * These fields are only copied onto the response after a successful call. cuenta holds the
	 * product's screen contract number, not the cuenta argument of init.
	 */
	String		cuenta;
	String		tipoCuenta;
	String		rutOrigen;
	String		rutDestino;
	
	int			monto;
	
	/**
	 * Endpoint and namespaces come from the IOperations chosen for the current Entorno value. On a
	 * CommunicationException with Constant.ERROR_SESION_EXPIRADA, the session dialog is shown and
	 * the new, unparsed response is returned instead of an exception. Other communication errors
	 * are rethrown, and SOAP faults are rethrown after their fault string is logged.
	 */
	private Transf_Supergiro_RealizarResponse getTranf_Supergiro_Realizar(Tranf_Supergiro_RealizarRequest supergiro) throws SoapFaultException,
			InfoException, Exception {

		Transf_Supergiro_RealizarResponse response = new Transf_Supergiro_RealizarResponse();
		IOperations operations = Utils.getOperations(Entorno.getInstance()
				.getValue());
		CommunicationWS ws = new CommunicationWS(operations.getNAMESPACES(),
				operations.getTRANSFERENCIA_SUPERGIRO_REALIZAR());
		ws.setMethodName("Mvld_HS_CCCKC210/RealizaSuperGiro");

		ws.setHasSecurityHeader(true);

		HashMap data = new HashMap();
		// The key is the request element name that callWS receives for this operation.
		data.put("RealizaSuperGiro_Request", supergiro);

		try {
			response.parse(ws.callWS(data));
		} catch (SoapFaultException e) {
			if (e != null)
				AppLog.d(e.getFault().faultstring);
			throw e;
		} catch (CommunicationException e) {
			if (e.getCode() == Constant.ERROR_SESION_EXPIRADA)
				SecurityHeader.getInstance().getDialog().show();
			else
				throw e;
		} catch (Exception e) {
			throw e;
		}

		return response;
	}
	
	@Override
	public void execute() throws SoapFaultException, InfoException,
			CertificationException, Exception {
		Tranf_Supergiro_RealizarRequest tra = new Tranf_Supergiro_RealizarRequest();
		tra.setInput(input);
		// generar el request
		resp = getTranf_Supergiro_Realizar(tra);
		
		// A null error code is taken as success. Only a non-null code that differs from
		// Constant.COD_OK_00 becomes an InfoException carrying the reply's info.
		if (resp.getInfo().getCodError()!=null && !resp.getInfo().getCodError().equals(Constant.COD_OK_00)) {
			// error
			throw new InfoException(resp.getInfo());
		}
		// The amount on the result is rebuilt from the int given to init and formatted with
		// Constant.DIVISA, rather than read from the service reply.
		resp.setMonto(Utils.parseImporte(monto + "", Constant.DIVISA, 0));
		resp.setCuenta(cuenta);
		resp.setRutDestino(Utils.parseRUT(rutDestino));
		resp.setTipoCuenta(tipoCuenta);
	}
	
	/**
	 * @return - Supergiro response of the last execution
	 */
	public Transf_Supergiro_RealizarResponse getResult(){
		return resp;
	}
	
	/***
	 * 
	 * @param producto : source account for the transference
	 * @param datosOperacion : DTO (data transfer object) of operation
	 * @param cuenta : first text field of the request
	 * @param glosa : second text field of the request
	 * @param rutDestino : destination RUT for the transference
	 * @param rutOrigen : source RUT for the transference
	 * @param monto : amount
	 * @throws InfoException 
	 */
	public void init(ItemProducto producto, DatosSupergiros datosOperacion, String cuenta, 
			String glosa, String rutDestino, String rutOrigen, int monto) throws InfoException{
		this.monto = monto;
		// The cuenta parameter goes into the request below, while this field, shown on the result,
		// takes the product's screen contract number.
		this.cuenta = producto.getNumeroContratoScreen();
		this.rutDestino = rutDestino;
		this.rutOrigen = rutOrigen;
		this.tipoCuenta = producto.getDescripcion();
		
		AlfaNumerico11 rut = new AlfaNumerico11();
		rut.setValue(rutOrigen);
		
		AlfaNumerico11 rutD = new AlfaNumerico11();
		rutD.setValue(rutDestino);
		
		// The origin account is the literal "0035" followed by the office and contract numbers;
		// for example, office "0123" and contract "4567" give "003501234567". The destination
		// account is sent as null.
		String cuentaOrigin = "0035" + producto.getOficinaContrato() + producto.getNumeroContrato();
		String cuentaDestino = null;
		
		// The amount goes out as the plain decimal string of the int, so 25000 becomes "25000".
		// The security token is read now, when init runs, not when execute runs.
		input =  new InputTranf_Supergiro_Realizar(datosOperacion.getValue(), cuenta, glosa, 
				rutD.getValue(), rut.getValue(), cuentaDestino, cuentaOrigin, producto.getNumeroContrato(),
				monto+"",SecurityHeader.getInstance().getBinarySecurityToken());
	}
	    

}

/*
 * Submits a Supergiro verification with the origin RUT, the three one-time codes and an operation
 * block built from the transfer details. init builds a DatosSupergiros and the service input, and
 * keeps the DatosSupergiros. execute sends the input through getTranf_Supergiro_Verificar and
 * throws InfoException for any error code other than Constant.COD_OK_00. It then attaches the kept
 * DatosSupergiros to the response; that is the type Transf_Supergiro_Realizar.init takes for the
 * transfer itself.
 */
package cl.santander.santanderCL.operations;

import cl.santander.santanderCL.data.AlfaNumerico11;
import cl.santander.santanderCL.data.DatosSupergiros;
import cl.santander.santanderCL.data.request.InputTranf_Supergiro_Verificar;
import cl.santander.santanderCL.data.response.ItemProducto;
import cl.santander.santanderCL.exceptions.CertificationException;
import cl.santander.santanderCL.exceptions.CommunicationException;
import cl.santander.santanderCL.exceptions.InfoException;
import cl.santander.santanderCL.exceptions.SoapFaultException;
import cl.santander.santanderCL.request.Tranf_Supergiro_VerificarRequest;
import cl.santander.santanderCL.response.Transf_Supergiro_VerificarResponse;
import cl.santander.santanderCL.utils.AppLog;
import cl.santander.santanderCL.utils.Constant;
import cl.santander.santanderCL.utils.Utils;
import cl.santander.santanderCL.ws.CommunicationWS;
import cl.santander.santanderCL.ws.security.SecurityHeader;

import java.util.HashMap;

public class Transf_Supergiro_Verificar implements IBusiness {

	InputTranf_Supergiro_Verificar input;
	
	Transf_Supergiro_VerificarResponse	resp;
	
	/**
	 * Built by init and needed again after the call, so it can be attached to the result.
	 */
	DatosSupergiros datosOperacion;
	
	/**
	 * The endpoint comes from the IOperations for the current Entorno, the security header is on,
	 * and the request goes under "VerificarSuperGiro_Request". An expired session shows the dialog
	 * and returns an unparsed response without throwing. SOAP faults are logged and rethrown, and
	 * other errors propagate.
	 */
	private Transf_Supergiro_VerificarResponse getTranf_Supergiro_Verificar(Tranf_Supergiro_VerificarRequest supergiro) throws SoapFaultException,
	InfoException, Exception {
	
		Transf_Supergiro_VerificarResponse response = new Transf_Supergiro_VerificarResponse();
		IOperations operations = Utils.getOperations(Entorno.getInstance().getValue());
		CommunicationWS ws = new CommunicationWS(operations.getNAMESPACES(),
		operations.getTRANSFERENCIA_SUPERGIRO_VERIFICAR());
		ws.setMethodName("Mvld_WS_Valida_Coordenadas/VerificaSuperGiro");

		ws.setHasSecurityHeader(true);
		
		//Data request
HashMap data = new HashMap();
		data.put("VerificarSuperGiro_Request", supergiro);
		
		try {
			response.parse(ws.callWS(data));
		} catch (SoapFaultException e) {
			if(e!=null)
				AppLog.d(e.getFault().faultstring);
			throw e;
		} catch (CommunicationException e) {
			if(e.getCode()==Constant.ERROR_SESION_EXPIRADA)
				SecurityHeader.getInstance().getDialog().show();
			else throw e;			
		} catch (Exception e) {
			throw e;
		}
	
		return response;
	}
	
	@Override
	public void execute() throws SoapFaultException, InfoException,
	CertificationException, Exception {
		Tranf_Supergiro_VerificarRequest tra = new Tranf_Supergiro_VerificarRequest();
		tra.setInput(input);
		  //generar el request
		resp = getTranf_Supergiro_Verificar(tra);
		
		if (resp.getInfo().getCodError()!=null && !resp.getInfo().getCodError().equals(Constant.COD_OK_00)) {
			// error
			throw new InfoException(resp.getInfo());
		}
		
		// Only reached on success, so a rejected verification never carries the operation data
		// forward.
		resp.setDatosSupergiros(datosOperacion);
	}
	
	/**
	 * @return - Supergiro verification response of the last execution
	 */
	public Transf_Supergiro_VerificarResponse getResult(){
	return resp;
	}
	
	/***
	 * 
	 * @param itemOrigin : Account selected origin to transference.
	 * @param text : text
	 * @param rutOrigin : source RUT for the transference
	 * @param rutDestino : destination RUT for the transference
	 * @param monto : Amount
	 * @param otp1
	 * @param otp2
	 * @param otp3
	 * @throws InfoException 
	 */
	public void init(ItemProducto itemOrigin, String text, String rutOrigin, String rutDestino, int monto,
			String otp1, String otp2, String otp3) throws InfoException {
		
		
		AlfaNumerico11 rut = new AlfaNumerico11();
		rut.setValue(rutOrigin);
		
		AlfaNumerico11 rutD = new AlfaNumerico11();
		rutD.setValue(rutDestino);
		
		// The three codes are joined with ";" in order, so "12", "34" and "56" give "12;34;56". A
		// null code is appended by StringBuffer as the text "null".
		StringBuffer otp = new StringBuffer();
		otp.append(otp1).append(";");
		otp.append(otp2).append(";");
		otp.append(otp3);
		
		
		datosOperacion = new DatosSupergiros();
		
		// Passed to initSupergiros as an empty header value.
		String header = "";
		
		
		 // The origin RUT is passed twice. The amount goes through the two-argument
		 // Utils.parseImporte as the int's decimal string, for example "25000" for 25000.
		 datosOperacion.initSupergiros(rut.getValue(), text, SecurityHeader.getInstance().getSegmento(), 
				 itemOrigin.getNumeroContrato(), Utils.getProductoCuentaCliente(itemOrigin.getProducto()), 
				 header, Utils.parseRUT(rutD.getValue()), "",
				 Utils.parseImporte(monto+"" ,0), rut.getValue(), Constant.BANCO);
		 
		// The segment and security token are read from SecurityHeader here, so they reflect the
		// session when init runs. The fifth argument is sent as null.
		input =  new InputTranf_Supergiro_Verificar(rut.getValue(), otp.toString(), 
				 SecurityHeader.getInstance().getSegmento(), datosOperacion.getValue(), null,
				 SecurityHeader.getInstance().getBinarySecurityToken());
	}

}

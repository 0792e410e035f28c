/*
 * Sends a subscription debt payment over the service's coordinate-card validation method. init
 * rejects a detail with no amount, stores the description, folio and screen amount in fields, and
 * builds the input. execute sends that input, accepts COD_OK_00, COD_OK_04 or a null code, and
 * then fills the parsed response with client data taken from the input and those fields. As a
 * result, getResult only returns the completed response after both init and execute have run.
 */
package cl.santander.santanderCL.operations;

import cl.santander.santanderCL.data.AlfaNumerico11;
import cl.santander.santanderCL.data.request.InputPagoSuscripcion;
import cl.santander.santanderCL.data.response.Info;
import cl.santander.santanderCL.data.response.ItemDetalleSuscripcion;
import cl.santander.santanderCL.data.response.ItemProducto;
import cl.santander.santanderCL.data.response.ItemSuscripcion;
import cl.santander.santanderCL.exceptions.CertificationException;
import cl.santander.santanderCL.exceptions.CommunicationException;
import cl.santander.santanderCL.exceptions.InfoException;
import cl.santander.santanderCL.exceptions.SoapFaultException;
import cl.santander.santanderCL.request.PagoSuscripcionRequest;
import cl.santander.santanderCL.response.PagoSuscripcionResponse;
import cl.santander.santanderCL.utils.AppLog;
import cl.santander.santanderCL.utils.Constant;
import cl.santander.santanderCL.utils.Utils;
import cl.santander.santanderCL.ws.CommunicationWS;
import cl.santander.santanderCL.ws.security.SecurityHeader;

import java.util.HashMap;

public class PagoSuscripcion implements IBusiness{

	InputPagoSuscripcion input;
	PagoSuscripcionResponse resp;
	
	/**
	 * These three values are captured in init and only reach the response in execute. They are not
	 * sent to the service.
	 */
	String descripcion;
	String montoTotal;
	String nrfolio;
	
	/**
	 * Uses the same call pattern as the other operations, with this service's endpoint and method
	 * name. SOAP faults are logged at debug level and rethrown. An expired-session
	 * CommunicationException shows the security header's dialog, and every other code is rethrown.
	 */
	private PagoSuscripcionResponse getPagoSuscripcion(PagoSuscripcionRequest request) throws SoapFaultException, InfoException, Exception {
		PagoSuscripcionResponse lRespuesta = new PagoSuscripcionResponse();
		IOperations operation = Utils.getOperations(Entorno.getInstance().getValue());
		CommunicationWS ws = new CommunicationWS(operation.getNAMESPACES(), operation.getPAGOSUSCRIPCION());
		ws.setMethodName("Mvld_Valida_Coordenadas_PagoDeuda/ValidaTarjetaCoordenadasPagoDeuda");
		ws.setHasSecurityHeader(true);
		
		HashMap<String, Object> lHmap = new HashMap<String, Object>();
		lHmap.put("ValidaTarjetaCoordenadasPagoDeudaRequest", request);
		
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
	
		PagoSuscripcionRequest lRequest = new PagoSuscripcionRequest();
		lRequest.setInput(input);
		resp = getPagoSuscripcion(lRequest);
		
		// The copying below runs only after this check passes, so a rejected code leaves the
		// response without the client fields.
		if (resp.getInfo().getCodError()!=null)
			if (!resp.getInfo().getCodError().equals(Constant.COD_OK_00) && !resp.getInfo().getCodError().equals(Constant.COD_OK_04))
				throw new InfoException(resp.getInfo());
		
		//Cargar en la respuesta el nombre del cliente que viene en el input
		resp.setNombreCliente(input.getNomClie());
		// These values come from the built input rather than from the server reply.
		resp.setDatid01(input.getDatid1());
		resp.setMail(input.getMail());
		resp.setDescripcion(descripcion);
		resp.setMonto(montoTotal);
		resp.setNrFolio(nrfolio);
		resp.setCttcgo(input.getCttcgo());
		
	}
	
	public PagoSuscripcionResponse getResult() {
		return resp;
	}
	
	public void init(ItemSuscripcion suscripcion, ItemDetalleSuscripcion detalleSuscripcion, String superClave, ItemProducto itemProducto, String datid1, String mail, String numcvn, String nomClie) throws InfoException {
		AlfaNumerico11 lClave = new AlfaNumerico11();
		lClave.setValue(superClave);
		
		descripcion = suscripcion.getDescripcion();
		nrfolio = detalleSuscripcion.getNroFolio();
		
		// Rejects the item when the amount is null, whether or not the folio is present. A null
		// folio with an amount present still passes.
		if (detalleSuscripcion.getMonto() == null){
			throw new InfoException(new Info("16", Constant.ERROR_DETALLE_DEUDA));
		}
		
		String lFechaVenc = detalleSuscripcion.getFechaVencimiento();
		// montoTotal keeps the detail's display form of the amount, while lMonto below carries the
		// raw amount sent to the service.
		montoTotal = detalleSuscripcion.getMontoScreen();

		// Two zero digits are appended before padding to width 15. For example, 12990 becomes
		// "1299000". A null amount never reaches this line, since the check above rejects it.
		String lMonto = Utils.rellenarPorIzq((detalleSuscripcion.getMonto()+"00"),15,"0");
		
		// The client values are joined with semicolons, so "a", "b" and "c" become "a;b;c".
		String idCliente = datid1+";"+ mail + ";" + numcvn;
		
		// The binary security token is read from the SecurityHeader singleton at init time, not
		// when execute sends the request.
		input = new InputPagoSuscripcion(
				detalleSuscripcion.getSegmento(),
				lClave.getValue(), 
				idCliente, 
				itemProducto.getOficinaContrato(),
				itemProducto.getNumeroContrato(), 
				suscripcion.getCodEFT(), 
				detalleSuscripcion.getIdDocumento(),
				lFechaVenc, 
				detalleSuscripcion.getTipoDocumento(), 
				suscripcion.getNumCVN(),
				lMonto, 
				nomClie, 
				itemProducto.getGlosaCorta(), 
				suscripcion.getDatID1(), 
				suscripcion.getMail(),
				SecurityHeader.getInstance().getBinarySecurityToken(),
				suscripcion.getEmpresa()
		);
		
	}
	
}

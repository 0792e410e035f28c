/*
 * Requests the challenge details for a subscription payment from a secured SOAP service and merges
 * them with the chosen subscription item. init passes the secure key through AlfaNumerico11 and
 * builds the input from the item, together with the segment and token held by the SecurityHeader
 * singleton. execute sends that input, checks the returned error code and writes the returned
 * segment back into the singleton. getResult then combines the response detail with fields copied
 * from the item, so the three calls must run in that order.
 */
package cl.santander.santanderCL.operations;

import cl.santander.santanderCL.data.AlfaNumerico11;
import cl.santander.santanderCL.data.request.InputDetalleDesafioSuscripciones;
import cl.santander.santanderCL.data.response.ItemDetalleSuscripcion;
import cl.santander.santanderCL.data.response.ItemSuscripcion;
import cl.santander.santanderCL.exceptions.CertificationException;
import cl.santander.santanderCL.exceptions.CommunicationException;
import cl.santander.santanderCL.exceptions.InfoException;
import cl.santander.santanderCL.exceptions.SoapFaultException;
import cl.santander.santanderCL.request.DetalleDesafioSuscripcionesRequest;
import cl.santander.santanderCL.response.DetalleSuscripcionResponse;
import cl.santander.santanderCL.utils.AppLog;
import cl.santander.santanderCL.utils.Constant;
import cl.santander.santanderCL.utils.Utils;
import cl.santander.santanderCL.ws.CommunicationWS;
import cl.santander.santanderCL.ws.security.SecurityHeader;

import java.util.HashMap;

public class DetalleSuscripcion implements IBusiness {

	/**
	 * Built by init and read by execute, so execute needs init to have run first.
	 */
	InputDetalleDesafioSuscripciones input;
	/**
	 * Kept by init. getResult copies the description, company and CVN number from it, so calling
	 * getResult before init throws a NullPointerException.
	 */
	ItemSuscripcion item;
	DetalleSuscripcionResponse resp;

	private DetalleSuscripcionResponse getDetalleSuscripcion(
			DetalleDesafioSuscripcionesRequest request) throws SoapFaultException, InfoException,
			Exception {
		DetalleSuscripcionResponse detalleSuscripcionResponse = new DetalleSuscripcionResponse();
		IOperations operations = Utils.getOperations(Entorno.getInstance().getValue());	
		// The endpoint depends on the current Entorno value through Utils.getOperations, so
		// switching the environment changes which service is called.
		CommunicationWS com = new CommunicationWS(operations
				.getNAMESPACES(), operations.getDETALLESUSCRIPCIONES());
		com.setMethodName("Mvld_WS_Consulta_Deuda_Valida_TarjCoordenadas/InformacionDeuda");
		com.setHasSecurityHeader(true);

		HashMap<String, Object> objectMap = new HashMap<String, Object>();
		objectMap.put("InformacionDeuda_Request", request);
		try {
			detalleSuscripcionResponse.parse(com.callWS(objectMap));
		} catch (SoapFaultException soe){
			if(soe != null) AppLog.d(soe.getFault().faultstring);
			throw soe;
		}
		catch (CommunicationException ce) {
			// expired session: show the session dialog and return the empty response
			if(ce.getCode() == Constant.ERROR_SESION_EXPIRADA){
				SecurityHeader.getInstance().getDialog().show();
				// This response was never parsed; execute goes on to check a freshly constructed
				// object.
				return detalleSuscripcionResponse;
			}
			throw ce;
		}
		 catch (Exception e) {
			throw e;
		}

		return detalleSuscripcionResponse;
	}

	@Override
	public void execute() throws SoapFaultException, InfoException,
			CertificationException, Exception {
		DetalleDesafioSuscripcionesRequest request = new DetalleDesafioSuscripcionesRequest();
		request.setInput(input);
		resp = getDetalleSuscripcion(request);
		// A null code counts as success. Any other code besides COD_OK_00, COD_OK_04 and
		// TARJETAS_ACTIVAS raises InfoException with the response info.
		if (resp.getInfo().getCodError() != null)
			if (!resp.getInfo().getCodError().equals(Constant.COD_OK_00))
				if (!resp.getInfo().getCodError().equals(Constant.COD_OK_04))
					if (!resp.getInfo().getCodError()
							.equals(Constant.TARJETAS_ACTIVAS))
					throw new InfoException(resp.getInfo());
		// Reached only when the code check passed. It stores the returned segment in
		// SecurityHeader for later requests.
		SecurityHeader.getInstance().setSegmento(resp.getSegmento());
	}

	public ItemDetalleSuscripcion getResult() {
		ItemDetalleSuscripcion item2;
		// With no response, or a response without detail, a new item is filled instead, so the
		// item's own fields are still returned.
		if (resp != null)
			if (resp.getDetalle() != null) {
				item2 = resp.getDetalle();
			} else
				item2 = new ItemDetalleSuscripcion();
		else
			item2 = new ItemDetalleSuscripcion();
		item2.setDescripcion(item.getDescripcion());
		item2.setEmpresa(item.getEmpresa());
		// Coordinates are copied only when a response exists; otherwise they are left unset on the
		// returned item.
		if (resp != null) {
			item2.setCoordenada1(resp.getCoordenada1());
			item2.setCoordenada2(resp.getCoordenada2());
			item2.setCoordenada3(resp.getCoordenada3());
		}
		item2.setNumCVN(item.getNumCVN());
		return item2;
	}

	public void init(ItemSuscripcion item, String claveSegura)
		throws InfoException {
		AlfaNumerico11 clave = new AlfaNumerico11();
		clave.setValue(claveSegura);
		this.item = item;
		// The input takes the value returned by AlfaNumerico11, not the raw claveSegura argument.
		input = new InputDetalleDesafioSuscripciones(clave.getValue(), item
				.getCodEFT(), item.getNumCVN(), item.getDatID1(), SecurityHeader
				.getInstance().getSegmento(), SecurityHeader.getInstance()
				.getBinarySecurityToken());
	}
}

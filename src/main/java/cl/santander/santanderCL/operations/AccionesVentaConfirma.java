/*
 * Confirms a share sale through one SOAP call that carries a security header, then checks the
 * returned status code. init normalizes the amount to two decimals, multiplies it by the integer
 * in codigoDepDatos, joins canal, codigoInstrumento and financiero into one key, and stores all of
 * it with the current binary security token in input. execute wraps input in a request, sends it,
 * keeps the parsed reply in resp and throws InfoException for any status other than the two
 * accepted codes. getResult then returns resp, so init must run before execute.
 */
package cl.santander.santanderCL.operations;

import cl.santander.santanderCL.data.AlfaNumerico11;
import cl.santander.santanderCL.data.request.InputAccionesVentaConfirma;
import cl.santander.santanderCL.data.response.ItemProducto;
import cl.santander.santanderCL.exceptions.CertificationException;
import cl.santander.santanderCL.exceptions.InfoException;
import cl.santander.santanderCL.exceptions.SoapFaultException;
import cl.santander.santanderCL.request.AccionesVentaConfirmaRequest;
import cl.santander.santanderCL.response.AccionesVentaConfirmaResponse;
import cl.santander.santanderCL.utils.AppLog;
import cl.santander.santanderCL.utils.Constant;
import cl.santander.santanderCL.utils.Utils;
import cl.santander.santanderCL.ws.CommunicationWS;
import cl.santander.santanderCL.ws.security.SecurityHeader;

import java.math.BigDecimal;
import java.util.HashMap;

public class AccionesVentaConfirma implements IBusiness {


	InputAccionesVentaConfirma input;
	AccionesVentaConfirmaResponse resp;

	/**
	 * The endpoint comes from the IOperations picked for the current Entorno value. The request
	 * goes out under the "ConfirmaVentasAcciones_Request" key, and the reply is parsed into a
	 * freshly built response. A SOAP fault has its fault string logged at debug level and is then
	 * rethrown, while any other exception passes through unchanged.
	 */
	private AccionesVentaConfirmaResponse getAccionesVentaConfirma(AccionesVentaConfirmaRequest param) throws SoapFaultException, InfoException, Exception {
		AccionesVentaConfirmaResponse response = new AccionesVentaConfirmaResponse();
		IOperations op = Utils.getOperations(Entorno.getInstance().getValue());
		CommunicationWS ws = new CommunicationWS(op.getNAMESPACES(), op.getACCIONES_CONFIRMA());
		ws.setMethodName("Mvld_SP_Graba_Orden/ConfirmaVentaAcciones");
		ws.setHasSecurityHeader(true);
		HashMap m = new HashMap<>();
		m.put("ConfirmaVentasAcciones_Request", param);
		try {
			response.parse(ws.callWS(m));
		} catch (SoapFaultException sF) {
			if(sF != null){
				AppLog.d(sF.getFault().faultstring);
			}
			throw sF;
		} catch (Exception e) {
			throw e;
		}
		return response;
	}

	@Override
	public void execute() throws SoapFaultException, InfoException, CertificationException, Exception {
		AccionesVentaConfirmaRequest request = new AccionesVentaConfirmaRequest();
		request.setInput(input);
		resp = getAccionesVentaConfirma(request);
		// A null code counts as success, as do COD_OK_00 and COD_OK_04. resp is assigned before
		// this check, so after an InfoException getResult still returns the rejected reply with
		// its error info.
		if (resp.getInfo().getCodError() != null
				&& !resp.getInfo().getCodError().equals(Constant.COD_OK_00)
				&& !resp.getInfo().getCodError().equals(Constant.COD_OK_04)) {
			throw new InfoException(resp.getInfo());
		}
	}

	public AccionesVentaConfirmaResponse getResult() {
		return resp;
	}

	public void init(ItemProducto producto, String canal,
			String codigoInstrumento, String financiero, String tipo,
			String factor, String codigoDepDatos, String amortizacion,
			String ingreso, String cuentaDestino, String perfil,
			String divisaLiquida, String rutCliente, String oficina) throws InfoException {
		
		AlfaNumerico11 aN11 = new AlfaNumerico11();
		aN11.setValue(divisaLiquida);
		
		// Joins the three values with semicolons, so "1", "2" and "3" become "1;2;3".
		String clave = canal + ";" + codigoInstrumento + ";" + financiero;
		String coma = ".";

		// When a "." is found, the digits after it are counted. For "12.345" the count is 3, so
		// lenCortar is 1 and substring keeps "12.34", cutting without rounding. For "12.5" the
		// count is 1, and rellenarPorDcha is called with target length 4 + 1 = 5 and fill "0". An
		// amount with no dot is left as it is.
		int iIndex = amortizacion.indexOf(coma);
		if (iIndex > -1)
		{
			int cantDecimales = amortizacion.length() - iIndex -1;
			if (cantDecimales < 2)
			{
				amortizacion = Utils.rellenarPorDcha(amortizacion, amortizacion.length()+cantDecimales, "0");
			}
			else if(cantDecimales > 2){
				int lenCortar = cantDecimales - 2;
				amortizacion = amortizacion.substring(0, amortizacion.length()-lenCortar);
			}
			
		}
		// The exact decimal product is truncated to int, so the fraction is dropped: "12.50" times 3 is 37.5,
		// sent as "37". Non-numeric input throws NumberFormatException.
		int x = new BigDecimal(amortizacion.trim()).multiply(new BigDecimal(Integer.parseInt(codigoDepDatos))).intValue();
		
		
		// The security token is read here, when init runs, so a later execute sends the token from
		// that moment.
		input = new InputAccionesVentaConfirma(tipo, factor, codigoDepDatos,
				amortizacion, String.valueOf(x), producto.getOficinaContrato(),
				cuentaDestino, producto.getNumeroContrato(), perfil, aN11.getValue(),
				clave, rutCliente, oficina, 
				SecurityHeader.getInstance().getBinarySecurityToken());
	}


}

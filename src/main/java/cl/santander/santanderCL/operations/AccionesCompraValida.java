/*
 * Validates a share purchase order through a SOAP call carrying a security header. init, which
 * must run first, reformats the quantity, order price, total price and market amount into the
 * strings sent to the service. It packs loader, div and instrument into one field, adds the
 * current binary security token, and stores the result as the input. execute sends the request and
 * throws InfoException unless the error code is null, COD_OK_00 or COD_OK_04. getResult returns
 * null until execute has finished once.
 */
package cl.santander.santanderCL.operations;

import cl.santander.santanderCL.data.AlfaNumerico11;
import cl.santander.santanderCL.data.request.InputAccionesCompraValida;
import cl.santander.santanderCL.exceptions.CertificationException;
import cl.santander.santanderCL.exceptions.InfoException;
import cl.santander.santanderCL.exceptions.SoapFaultException;
import cl.santander.santanderCL.request.AccionesCompraValidaRequest;
import cl.santander.santanderCL.response.AccionesCompraValidaResponse;
import cl.santander.santanderCL.utils.AppLog;
import cl.santander.santanderCL.utils.Constant;
import cl.santander.santanderCL.utils.Utils;
import cl.santander.santanderCL.ws.CommunicationWS;
import cl.santander.santanderCL.ws.security.SecurityHeader;

import java.text.DecimalFormat;
import java.util.HashMap;

public class AccionesCompraValida implements IBusiness {

	InputAccionesCompraValida input;
	AccionesCompraValidaResponse resp;
	@Override
	public void execute() throws SoapFaultException, InfoException, CertificationException, Exception {
		AccionesCompraValidaRequest req = new AccionesCompraValidaRequest();
		req.setInput(input);
		resp = getAccionesCompraValida(req);
		if(resp.getInfo().getCodError()!=null && 
				!(resp.getInfo().getCodError().equals(Constant.COD_OK_00) || resp.getInfo().getCodError().equals(Constant.COD_OK_04))){
			throw new InfoException(resp.getInfo());
		}
	}

	public AccionesCompraValidaResponse getResult() {
		return resp;
	}
	
	
	public void init(	 String cuenta
						,String sucursal
						,String producto
						,String cantidad
						,String sPrecioOrden
						,String sPrecioTotal
						,String montoTabular
						,String numeroMoneda
						,String dias
						,String tipoOrden
						,String rut
						,String loader
						,String div
						,String sInstrumento
						,String canal
						,String clienteVip) throws InfoException{
		
		AlfaNumerico11 oAlfaNumerico = new AlfaNumerico11();
		oAlfaNumerico.setValue(rut);
		
		// validates that the quantity is numeric
		Double.parseDouble(cantidad);
		double dPrecio = Double.parseDouble(sPrecioOrden);
		// The field passed as the normalized order price actually holds loader, div and instrument
		// joined with ';', not a price.
		String sPrecioOrdenNormalizado = loader + ";" + div + ";" +  sInstrumento;
		// The "##0" pattern has no fraction digits and no grouping, so the price is rounded to a
		// whole number with DecimalFormat's default half-even rounding. For example, 1234.5 gives
		// "1234" and 1235.5 gives "1236".
		DecimalFormat df = new DecimalFormat("##0");
		String sPrecioOrden_S = df.format(dPrecio);
		
		
		String cantidad_S = null;
			
		int decs = 0;
		
		// The count of digits after the first '.' is passed on only when the dot is not the first
		// character. For example, "12.345" gives 6 - (2 + 1) = 3, while ".5" gives 0.
		if(cantidad.indexOf(".") > 0){
			decs = cantidad.length() - (cantidad.indexOf(".") + 1);
		}
		
		// After Utils.parseCantidad, every '.' is removed and every ',' becomes '.'. A string such
		// as "1.234,50" therefore ends as "1234.50".
		cantidad_S = Utils.parseCantidad(cantidad, decs, 2).replace(".", "").replace(",", ".");
		
		String sMontoMercado_S = null;
		
		decs = 0;
		
		if(montoTabular.indexOf(".") > 0){
			decs = montoTabular.length() - (montoTabular.indexOf(".") + 1);
		}
		
		// For the market amount only ',' is removed and '.' is kept. A string such as "1,234.50"
		// therefore ends as "1234.50".
		sMontoMercado_S = Utils.parseCantidad(montoTabular, decs, 2).replace(",", "");
		
		String sPrecioTotal_S = null;
		try{
			// The int cast truncates toward zero, so "1999.99" becomes "1999". Text that does not
			// parse, including a null that becomes "null", falls back to the raw argument.
			sPrecioTotal_S = new StringBuilder(  "" + (int) Double.parseDouble( "" + sPrecioTotal )  ).toString();
		}catch (Exception e) {
			sPrecioTotal_S = sPrecioTotal;
		}
		
		input = new InputAccionesCompraValida(
												 cuenta
												 , sucursal
												 , producto
												 , cantidad_S
												 , sPrecioOrden_S
												 , sPrecioTotal_S
												 , sMontoMercado_S
												 , numeroMoneda
												 , dias
												 , tipoOrden
												 , oAlfaNumerico.getValue()
												 ,sPrecioOrdenNormalizado
												 ,canal
												 ,clienteVip
												 ,SecurityHeader.getInstance().getBinarySecurityToken()
		);
	}

	private AccionesCompraValidaResponse getAccionesCompraValida(AccionesCompraValidaRequest oRequest) 
			throws SoapFaultException, InfoException, Exception {
		AccionesCompraValidaResponse out = new AccionesCompraValidaResponse();
		IOperations oIOperations = Utils.getOperations(Entorno.getInstance().getValue());
		
		// The endpoint comes from the operations set chosen by the current Entorno value, under
		// the purchase-validation address.
		CommunicationWS service = new CommunicationWS(oIOperations.getNAMESPACES(), oIOperations.getACCIONES_COMPRA_VALIDA());
		service.setMethodName("Mvld_SP_Graba_Orden_Compra/ValidaCompraAcciones");
		service.setHasSecurityHeader(true);

		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("ValidaCompraAcciones_Request", oRequest);
		try {
			out.parse(service.callWS(params));
		
		} catch (SoapFaultException e) {
			if(e != null)
				AppLog.d(e.getFault().faultstring);
			throw e;
		} 
		catch (Exception e) {
			throw e;
		}
		
		return out;
	}
}

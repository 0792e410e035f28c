/*
 * Looks up nearby branches or ATMs through the georeferencing SOAP service, for use by BuscarPOI.
 * init builds the input from position, radius, count, type code and the current security token.
 * execute sends it and keeps the response, and getResult extracts the point list. The class is
 * package-private, so only code in this package creates it.
 */
package cl.santander.santanderCL.operations.maps;

import cl.santander.santanderCL.data.request.InputBuscarSucursal;
import cl.santander.santanderCL.data.response.ItemPOI;
import cl.santander.santanderCL.exceptions.InfoException;
import cl.santander.santanderCL.exceptions.SoapFaultException;
import cl.santander.santanderCL.operations.Entorno;
import cl.santander.santanderCL.operations.IBusiness;
import cl.santander.santanderCL.operations.IOperations;
import cl.santander.santanderCL.request.BuscarSucursalesRequest;
import cl.santander.santanderCL.response.BuscarSucursalesResponse;
import cl.santander.santanderCL.utils.AppLog;
import cl.santander.santanderCL.utils.Constant;
import cl.santander.santanderCL.utils.Utils;
import cl.santander.santanderCL.ws.CommunicationWS;
import cl.santander.santanderCL.ws.security.SecurityHeader;

import java.util.ArrayList;
import java.util.HashMap;

 class BuscarSucursales implements IBusiness {
     InputBuscarSucursal input;
     BuscarSucursalesResponse resp;

      private BuscarSucursalesResponse getBuscarSucursales(BuscarSucursalesRequest request) throws SoapFaultException, InfoException, Exception {
          BuscarSucursalesResponse response = new BuscarSucursalesResponse();
          IOperations operations = Utils.getOperations(Entorno.getInstance().getValue());
          CommunicationWS ws = new CommunicationWS(operations.getNAMESPACES(), operations.getBUSCARSUCURSALES());
    	  ws.setMethodName("Mvld_HS_Georeferenciacion/ConsultaGeoreferenciacion");
          // Sent without the security header, although the input still carries the binary token
          // read in init.
          ws.setHasSecurityHeader(false);
          HashMap<String, Object> parameters = new HashMap<String, Object>();
          parameters.put("Mvld_HS_Georeferenciacion_Request", request);

          try {
              response.parse(ws.callWS(parameters));
          } catch (SoapFaultException e) {
              // Faults are logged at error level and rethrown unchanged. Other exceptions,
              // including communication errors, propagate as they are, with no session-expiry
              // handling.
              AppLog.e(e.getFault().faultstring);
              throw e;
          } catch (Exception e) {
              throw e;
          }
          return response;
      }

     @Override
     public void execute() throws SoapFaultException, InfoException, Exception {
         BuscarSucursalesRequest request= new BuscarSucursalesRequest();
         request.setInput(input);
         resp = getBuscarSucursales(request);
         // Only COD_OK_00 counts as success here, so COD_OK_04, which the transfer operations
         // accept, raises an InfoException. A null code passes.
         if ((resp.getInfo().getCodError()!=null)&&(!resp.getInfo().getCodError().equals(Constant.COD_OK_00))) {
             throw new InfoException(resp.getInfo());
         }
     }

     public ArrayList<ItemPOI> getResult() {
    	// Without a response or its branch data, this returns an empty list rather than null.
    	if (((resp != null)) && (resp.getSucursales() != null)) {
    		return resp.getSucursales().getPOIS();
    	}
    	return new ArrayList<ItemPOI>(0);
     }

     public void init(double latitudActual, double longitudActual,
                      int radio, int numerPOI, String tipoBusqueda) {
         // The token is read now, so a token refreshed after init is not sent.
         input = new InputBuscarSucursal(latitudActual, longitudActual, radio, SecurityHeader.getInstance().getBinarySecurityToken(), numerPOI, tipoBusqueda);
     }
 }

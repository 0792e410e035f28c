/*
 * Retrieves card movements not yet billed through the SOAP operation TDC_Movimientos_por_Facturar,
 * sent with the security header. init marks the product as national or not, keeps its currency,
 * and builds the input from the contract number, currency, contract office and current binary
 * security token. execute wraps the input and passes the currency to the parser. It raises
 * InfoException for codes other than COD_OK_00 and COD_OK_04. getResult exposes only the parsed
 * list of movements.
 */
package cl.santander.santanderCL.operations;

import cl.santander.santanderCL.data.request.InputMovSinFacturar;
import cl.santander.santanderCL.data.response.ItemMovimiento;
import cl.santander.santanderCL.data.response.ItemProducto;
import cl.santander.santanderCL.exceptions.CertificationException;
import cl.santander.santanderCL.exceptions.CommunicationException;
import cl.santander.santanderCL.exceptions.InfoException;
import cl.santander.santanderCL.exceptions.SoapFaultException;
import cl.santander.santanderCL.request.MovSinFacturarRequest;
import cl.santander.santanderCL.response.MovSinFacturarResponse;
import cl.santander.santanderCL.utils.AppLog;
import cl.santander.santanderCL.utils.Constant;
import cl.santander.santanderCL.utils.Utils;
import cl.santander.santanderCL.ws.CommunicationWS;
import cl.santander.santanderCL.ws.security.SecurityHeader;

import java.util.ArrayList;
import java.util.HashMap;

import org.ksoap2.serialization.SoapObject;

public class MovSinFacturar implements IBusiness {

    InputMovSinFacturar input;
    MovSinFacturarResponse resp;
    String divisa;

    /**
     * The currency arrives as a parameter rather than being read from the field, so a caller could
     * parse with a different currency than the one stored.
     */
    private MovSinFacturarResponse getMovSinFacturar(MovSinFacturarRequest input, String divisa)
            throws SoapFaultException, InfoException, Exception {
        MovSinFacturarResponse response = new MovSinFacturarResponse();
        IOperations operations = Utils.getOperations(Entorno.getInstance().getValue());

        CommunicationWS ws = new CommunicationWS(operations.getNAMESPACES(),
                operations.getMOV_POR_FACTURAR());
        ws.setMethodName("Mvld_HS_SMAMP224/TDC_Movimientos_por_Facturar");
        ws.setHasSecurityHeader(true);
        HashMap<String, Object> request = new HashMap<String, Object>();
        request.put("TDC_Movimientos_por_Facturar_Request", input);
        try {
            final SoapObject result = ws.callWS(request);

            // The parser receives the currency to interpret the movement amounts.
            response.parse(result, divisa);
        } catch (SoapFaultException e) {
            if (e != null) {
                AppLog.d(e.getFault().faultstring);
            }
            throw e;
        } catch (CommunicationException e) {
            // An expired session shows the SecurityHeader dialog and the response comes back
            // unparsed instead of an exception.
            if (e.getCode() == Constant.ERROR_SESION_EXPIRADA) {
                /* Handling SESION EXPIRADA */
                SecurityHeader.getInstance().getDialog().show();
            } else {
                throw e;
            }
        } catch (Exception e) {
            throw e;
        }

        return response;
    }

    @Override
    public void execute() throws SoapFaultException, InfoException, CertificationException,
            Exception {
        MovSinFacturarRequest request = new MovSinFacturarRequest();
        request.setInput(input);
        resp = getMovSinFacturar(request, divisa);
        if ((resp.getInfo().getCodError() != null)
                && (!resp.getInfo().getCodError().equals(Constant.COD_OK_00))
                && (!resp.getInfo().getCodError().equals(Constant.COD_OK_04))) {
            throw new InfoException(resp.getInfo());
        }
    }

    /**
     * Dereferences resp, so it throws NullPointerException if execute has not completed.
     */
    public ArrayList<ItemMovimiento> getResult() {
        return resp.getMovimientos();
    }

    /**
     * setNacional changes the caller's ItemProducto object itself, so the flag stays on that
     * product after this call.
     */
    public void init(ItemProducto producto, boolean isNacional) {
        producto.setNacional(isNacional);
        divisa = producto.getCodigoMoneda();
        input = new InputMovSinFacturar(producto.getNumeroContrato(), producto.getCodigoMoneda(),
                producto.getOficinaContrato(),
                SecurityHeader.getInstance().getBinarySecurityToken());
    }

}

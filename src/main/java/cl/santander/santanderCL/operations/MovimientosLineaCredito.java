/*
 * Queries movements of a credit line through the SOAP operation ConsultaMovLineaCredito, sent with
 * the security header. init stores the product and a summary flag and builds the input from the
 * contract number and current binary security token. execute wraps that input and calls the
 * service, and the parser then receives the product currency and the summary flag. It raises
 * InfoException for codes other than COD_OK_00 and COD_OK_04. The class exposes the same init,
 * execute and getResult calls as the other operations without declaring IBusiness.
 */
package cl.santander.santanderCL.operations;

import cl.santander.santanderCL.data.request.InputMovimientosLineaCredito;
import cl.santander.santanderCL.data.response.ItemProducto;
import cl.santander.santanderCL.exceptions.CertificationException;
import cl.santander.santanderCL.exceptions.CommunicationException;
import cl.santander.santanderCL.exceptions.InfoException;
import cl.santander.santanderCL.exceptions.SoapFaultException;
import cl.santander.santanderCL.request.MovimientosLineaCreditoRequest;
import cl.santander.santanderCL.response.MovimientosLineaCreditoResponse;
import cl.santander.santanderCL.utils.AppLog;
import cl.santander.santanderCL.utils.Constant;
import cl.santander.santanderCL.utils.Utils;
import cl.santander.santanderCL.ws.CommunicationWS;
import cl.santander.santanderCL.ws.security.SecurityHeader;

import java.util.HashMap;

import org.ksoap2.serialization.SoapObject;

public class MovimientosLineaCredito {
    InputMovimientosLineaCredito input;
    MovimientosLineaCreditoResponse resp;
    /**
     * Passed to the parser on each call, so the same request can produce a summary or full parse
     * depending on init.
     */
    boolean resumen;
    /**
     * Needed during the call itself for its currency, so execute throws NullPointerException if
     * init has not set it.
     */
    ItemProducto item;

    private MovimientosLineaCreditoResponse getMovimientosLineaCredito(
            MovimientosLineaCreditoRequest input) throws SoapFaultException, InfoException,
            Exception {
        MovimientosLineaCreditoResponse response = new MovimientosLineaCreditoResponse();
        IOperations operations = Utils.getOperations(Entorno.getInstance().getValue());

        CommunicationWS ws = new CommunicationWS(operations.getNAMESPACES(),
                operations.getMOVLINEACREDITO());
        ws.setMethodName("Mvld_HS_CCCKC157/ConsMovLineaCredito");
        ws.setHasSecurityHeader(true);
        HashMap<String, Object> request = new HashMap<String, Object>();
        request.put("Mvld_HS_CCCKC157_Request", input);

        try {
            SoapObject result = ws.callWS(request);
            response.parse(result, item.getCodigoMoneda(), resumen);
        } catch (SoapFaultException e) {
            if (e != null) {
                AppLog.d(e.getFault().faultstring);
            }
            throw e;
        } catch (CommunicationException e) {
            // An expired session shows the SecurityHeader dialog and returns the response unparsed
            // rather than throwing.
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

    public void execute() throws SoapFaultException, InfoException, CertificationException,
            Exception {
        MovimientosLineaCreditoRequest request = new MovimientosLineaCreditoRequest();
        request.setInput(input);
        resp = getMovimientosLineaCredito(request);
        if ((resp.getInfo().getCodError() != null)
                && (!resp.getInfo().getCodError().equals(Constant.COD_OK_00))
                && (!resp.getInfo().getCodError().equals(Constant.COD_OK_04))) {
            throw new InfoException(resp.getInfo());
        }
    }

    public MovimientosLineaCreditoResponse getResult() {
        return resp;
    }

    /**
     * The token is captured here from SecurityHeader; the request carries only the contract number
     * and token, while the currency and flag affect parsing only.
     */
    public void init(ItemProducto item, boolean resumen)
    {
        this.item = item;
        this.resumen = resumen;
        input = new InputMovimientosLineaCredito(item.getNumeroContrato(),
                SecurityHeader.getInstance().getBinarySecurityToken());
    }

}

/*
 * Fetches deposit and document movements for an account through the SOAP operation
 * ConsultaMvtoDepoDocCta, sent with the security header. init captures the product currency and
 * builds the input from the contract number, the current binary security token, the currency and a
 * date range. execute wraps the input, calls the service, and raises InfoException for codes other
 * than COD_OK_00 and COD_OK_04, leaving the response for getResult. The class is package-private,
 * so it is reached through other operations in this package.
 */
package cl.santander.santanderCL.operations;

import cl.santander.santanderCL.data.request.InputConsultaMvtoDepoDocCta;
import cl.santander.santanderCL.data.response.ItemProducto;
import cl.santander.santanderCL.exceptions.CertificationException;
import cl.santander.santanderCL.exceptions.CommunicationException;
import cl.santander.santanderCL.exceptions.InfoException;
import cl.santander.santanderCL.exceptions.SoapFaultException;
import cl.santander.santanderCL.request.MovLineaCreditoCCRequest;
import cl.santander.santanderCL.response.MovLineaCreditoCCResponse;
import cl.santander.santanderCL.utils.AppLog;
import cl.santander.santanderCL.utils.Constant;
import cl.santander.santanderCL.utils.Utils;
import cl.santander.santanderCL.ws.CommunicationWS;
import cl.santander.santanderCL.ws.security.SecurityHeader;

import java.util.Date;
import java.util.HashMap;

import org.ksoap2.serialization.SoapObject;

class MovLineaCreditoCC implements IBusiness {

    InputConsultaMvtoDepoDocCta input;
    MovLineaCreditoCCResponse resp;
    /**
     * Currency kept from init and passed to the response parser rather than stored on the response
     * before the call.
     */
    String divisa;

    public MovLineaCreditoCC() {
    }

    private MovLineaCreditoCCResponse getMovLineaCreditoCC(MovLineaCreditoCCRequest input)
            throws SoapFaultException, InfoException, Exception {
        MovLineaCreditoCCResponse response = new MovLineaCreditoCCResponse();
        IOperations operations = Utils.getOperations(Entorno.getInstance().getValue());

        CommunicationWS ws = new CommunicationWS(operations.getNAMESPACES(),
                operations.getMOVLINEACREDITOCC());
        // The operation name is combined with the namespace and endpoint from the environment's
        // IOperations.
        ws.setMethodName("Mvld_HS_Consulta_Mvto_Depo_Doc_Cta/ConsultaMvtoDepoDocCta");
        ws.setHasSecurityHeader(true);
        HashMap<String, Object> request = new HashMap<String, Object>();
        request.put("ConsultaMvtoDepoDocCta_Request", input);

        try {
            final SoapObject result = ws.callWS(request);
            // The parser receives the currency explicitly, so it can interpret amounts in the
            // product's currency.
            response.parse(result, divisa);
        } catch (SoapFaultException e) {
            if (e != null) {
                AppLog.d(e.getFault().faultstring);
            }
            throw e;
        } catch (CommunicationException e) {
            // An expired session shows the SecurityHeader dialog and returns the response unparsed
            // instead of throwing.
            if (e.getCode() == Constant.ERROR_SESION_EXPIRADA) {
                /* Handling SESION EXPIRADA */
                SecurityHeader.getInstance().getDialog().show();
            } else {
                // Any other communication error propagates to the caller.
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
        MovLineaCreditoCCRequest request = new MovLineaCreditoCCRequest();
        request.setInput(input);
        resp = getMovLineaCreditoCC(request);
        if ((resp.getInfo().getCodError() != null)
                && (!resp.getInfo().getCodError().equals(Constant.COD_OK_00))
                && (!resp.getInfo().getCodError().equals(Constant.COD_OK_04))) {
            throw new InfoException(resp.getInfo());
        }
    }

    public MovLineaCreditoCCResponse getResult() {
        return resp;
    }

    /**
     * Both dates go into the request input; the token is read from SecurityHeader now, so init
     * must run after a session token exists and again if it changes.
     */
    public void init(ItemProducto producto, Date fechaDesde, Date fechaHasta) {
        divisa = producto.getCodigoMoneda();
        input = new InputConsultaMvtoDepoDocCta(producto.getNumeroContrato(),
                SecurityHeader.getInstance().getBinarySecurityToken(),
                producto.getCodigoMoneda(), fechaDesde, fechaHasta);
    }

}

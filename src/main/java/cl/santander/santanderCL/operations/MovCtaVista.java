/*
 * Queries a demand-account balance through the SOAP operation ConsultaSaldoCtaVista, sent with the
 * security header. init stores the product currency and builds the request input from the contract
 * number, the binary security token of the SecurityHeader singleton and the currency. execute
 * wraps that input, calls the service, and raises InfoException for codes other than COD_OK_00 and
 * COD_OK_04. An expired session shows the SecurityHeader dialog instead of throwing, and the
 * unparsed response is returned.
 */
package cl.santander.santanderCL.operations;

import cl.santander.santanderCL.data.request.InputConsultaMovCtaVista;
import cl.santander.santanderCL.data.response.ItemProducto;
import cl.santander.santanderCL.exceptions.CertificationException;
import cl.santander.santanderCL.exceptions.CommunicationException;
import cl.santander.santanderCL.exceptions.InfoException;
import cl.santander.santanderCL.exceptions.SoapFaultException;
import cl.santander.santanderCL.request.MovCtaVistaRequest;
import cl.santander.santanderCL.response.MovCtaVistaResponse;
import cl.santander.santanderCL.utils.AppLog;
import cl.santander.santanderCL.utils.Constant;
import cl.santander.santanderCL.utils.Utils;
import cl.santander.santanderCL.ws.CommunicationWS;
import cl.santander.santanderCL.ws.security.SecurityHeader;

import java.util.Date;
import java.util.HashMap;

import org.ksoap2.serialization.SoapObject;

public class MovCtaVista implements IBusiness {

    InputConsultaMovCtaVista input;
    MovCtaVistaResponse resp;
    /**
     * Currency of the product, copied into each response before the call so parsing and display
     * can use it.
     */
    String divisa;

    private MovCtaVistaResponse getMovCtaVista(MovCtaVistaRequest input) throws SoapFaultException,
            InfoException, Exception {
        MovCtaVistaResponse response = new MovCtaVistaResponse();
        response.setDivisa(this.divisa);
        IOperations operations = Utils.getOperations(Entorno.getInstance().getValue());

        // The endpoint comes from getMOVLINEACREDITOCC, while the method name below selects the
        // balance operation.
        CommunicationWS ws = new CommunicationWS(operations.getNAMESPACES(),
                operations.getMOVLINEACREDITOCC());
        ws.setMethodName("Mvld_HS_Cons_Saldo_Cta_Vista/ConsultaSaldoCtaVista");
        // The security header carries the session token, which the login call does not send.
        ws.setHasSecurityHeader(true);
        HashMap<String, Object> request = new HashMap<String, Object>();
        request.put("ConsultaSaldoCtaVista_Request", input);

        try {
            SoapObject result = ws.callWS(request);
            response.parse(result);
        } catch (SoapFaultException e) {
            if (e != null) {
                // The fault string is logged at debug level before the fault is rethrown
                // unchanged.
                AppLog.d(e.getFault().faultstring);
            }
            throw e;
        } catch (CommunicationException e) {
            // Session expiry is not rethrown: the dialog is shown and the unparsed response is
            // returned, so execute sees whatever Info a freshly built MovCtaVistaResponse holds.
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
        MovCtaVistaRequest request = new MovCtaVistaRequest();
        request.setInput(this.input);
        this.resp = getMovCtaVista(request);
        if ((this.resp.getInfo().getCodError() != null)
                && (!this.resp.getInfo().getCodError().equals(Constant.COD_OK_00))
                && (!this.resp.getInfo().getCodError().equals(Constant.COD_OK_04))) {
            throw new InfoException(this.resp.getInfo());
        }
    }

    public MovCtaVistaResponse getResult() {
        return this.resp;
    }

    /**
     * The token is read from SecurityHeader at this moment, so a token replaced later is not seen
     * by this instance until init runs again.
     */
    public void init(ItemProducto producto, Date fechaDesde) {

        this.divisa = producto.getCodigoMoneda();
        this.input = new InputConsultaMovCtaVista(producto.getNumeroContrato(),
                SecurityHeader.getInstance().getBinarySecurityToken(), producto.getCodigoMoneda());
    }

}

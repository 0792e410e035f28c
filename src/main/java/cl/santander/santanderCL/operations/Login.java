/*
 * Authenticates a customer by RUT and four-digit PIN against the login service, choosing the
 * transport by the environment held in the Entorno singleton. Callers run init, then execute, then
 * getResult: init builds the InputLoginRequest, execute wraps it in a LoginRequest and dispatches
 * through getLogin, and getResult returns the stored response. The integration environment makes a
 * SOAP call whose response parses itself. The other two environments post form-encoded credentials
 * and build an Info from the plain-text reply by searching for a MSGUSUARIO= marker, and execute
 * turns error codes into exceptions.
 */
package cl.santander.santanderCL.operations;

import cl.santander.santanderCL.data.AlfaNumerico11;
import cl.santander.santanderCL.data.request.InputLoginRequest;
import cl.santander.santanderCL.data.response.Info;
import cl.santander.santanderCL.exceptions.CertificationException;
import cl.santander.santanderCL.exceptions.InfoException;
import cl.santander.santanderCL.exceptions.SoapFaultException;
import cl.santander.santanderCL.request.LoginRequest;
import cl.santander.santanderCL.response.LoginResponse;
import cl.santander.santanderCL.utils.AppLog;
import cl.santander.santanderCL.utils.Constant;
import cl.santander.santanderCL.utils.Utils;
import cl.santander.santanderCL.ws.CommunicationWS;
import cl.santander.santanderCL.ws.security.SecurityHeader;

import java.net.URLEncoder;
import java.util.HashMap;

import org.ksoap2.serialization.SoapObject;

public class Login implements IBusiness {

    /**
     * Set only by init, so init must run before execute.
     */
    InputLoginRequest input;
    /**
     * Stays null until execute has obtained a response, so getResult returns null before that.
     */
    LoginResponse resp;

    /**
     * Selects the transport for the current environment; any environment value not listed falls
     * through to the final return null.
     */
    private LoginResponse getLogin(LoginRequest input) throws SoapFaultException, InfoException,
            Exception {

        switch (Entorno.getInstance().getValue()) {
            case INTEGRACION:
                return getLogin_INTEGRACION(input);
            case HOMOLOGACION:
                return getLogin_POST(input);
            case PRODUCCION:
                return getLogin_POST(input);
        }
        return null;
    }

    /*
     * Login mediante GET
     */
    private LoginResponse getLogin_GET(LoginRequest input) throws SoapFaultException,
            InfoException, CertificationException, Exception {
        LoginResponse response = new LoginResponse();

        StringBuilder urlParameters = new StringBuilder();
        IOperations operations = Utils.getOperations(Entorno.getInstance().getValue());

        urlParameters.append("?");
        urlParameters.append("canal=").append(Constant.CANAL);
        // URLEncoder keeps characters such as '&' or '=' in the RUT or PIN from splitting the
        // query string into extra parameters.
        urlParameters.append("&user=").append(URLEncoder.encode(input.getInput().getRut(), "UTF-8"));
        urlParameters.append("&pwd=").append(URLEncoder.encode(input.getInput().getPin(), "UTF-8"));

        CommunicationWS ws = new CommunicationWS(operations.getLOGIN()
                + urlParameters.toString());
        ws.setHasSecurityHeader(false);
        String resultadoWS = ws.callURLGet();

        Info info = new Info();

        // A missing reply is reported as code "160", which execute turns into a plain Exception
        // rather than an InfoException.
        if (resultadoWS == null) {
            info.setCodError("160");
            response.setInfo(info);
            return response;
        } else {
            // Everything after the marker becomes the user message; for a reply
            // "X;MSGUSUARIO=Clave bloqueada" both desErr and msgUsuario become "Clave bloqueada"
            // with code "16".
            int index = resultadoWS.indexOf("MSGUSUARIO=");
            if (index > -1) {
                info.setCodError("16");
                try {
                    info.setDesErr(resultadoWS.substring(index + "MSGUSUARIO=".length()));
                    info.setMsgUsuario(resultadoWS.substring(index + "MSGUSUARIO=".length()));
                } catch (Exception e) {
                    info.setMsgUsuario("");
                }
                response.setInfo(info);
                return response;
            } else {
                // Any reply without the marker counts as a successful login with code "00".
                info.setCodError("00");
                info.setDesErr("OK");
                info.setMsgUsuario("OK");
                response.setInfo(info);
                return response;
            }
        }
    }

    /**
     * SOAP variant: the response object parses the returned SoapObject itself, and the security
     * header is off because no session exists yet.
     */
    private LoginResponse getLogin_INTEGRACION(LoginRequest input) throws SoapFaultException,
            InfoException, CertificationException, Exception {

        LoginResponse response = new LoginResponse();
        IOperations operations = Utils.getOperations(Entorno.getInstance().getValue());

        CommunicationWS ws = new CommunicationWS(operations.getNAMESPACES(),
                operations.getLOGIN());
        ws.setMethodName("Mvld_LD_Cruce_Producto/LoginCruce");
        ws.setHasSecurityHeader(false);

        HashMap<String, Object> request = new HashMap<String, Object>();
        HashMap<String, String> headers = new HashMap<String, String>();

        request.put("LoginRequest", input);
        // The SecurityHeader session value is set only after this block, so it is set only when
        // the call and the parse both succeed.
        try {
            SoapObject result = ws.callWS(request, headers);
            response.parse(result);
        } catch (SoapFaultException e) {
            // The fault string is logged and the same exception rethrown, so callers still receive
            // the original fault.
            AppLog.e(e.getFault().faultstring);
            throw e;
        } catch (Exception e) {
            throw e;
        }

        /* Valores a enviar al SecurityHeader */
        SecurityHeader.getInstance().setPhSession("INTEGRACION");

        return response;
    }

    /**
     * Same credentials as the GET form, but sent in the request body without the leading '?'.
     */
    private LoginResponse getLogin_POST(LoginRequest input) throws SoapFaultException, InfoException,
            CertificationException, Exception {
        LoginResponse response = new LoginResponse();
        IOperations operations = Utils.getOperations(Entorno.getInstance().getValue());

        String parameters = "canal=" + Constant.CANAL + "&user="
                + URLEncoder.encode(input.getInput().getRut(), "UTF-8")
                + "&pwd=" + URLEncoder.encode(input.getInput().getPin(), "UTF-8");

        CommunicationWS ws = new CommunicationWS(operations.getLOGIN());
        ws.setHasSecurityHeader(false);
        String resultadoWS = ws.callURLPost(parameters);

        Info info = new Info();

        // Unlike the GET form, a missing reply here is code "16" with "Sesion Expirada", so
        // execute raises an InfoException instead of a plain Exception.
        if (resultadoWS == null) {
            info.setCodError("16");
            info.setDesErr("Sesion Expirada");
            response.setInfo(info);
            return response;
        } else {
            int index = resultadoWS.indexOf("MSGUSUARIO=");
            if (index > -1) {
                info.setCodError("16");
                try {
                    info.setDesErr(resultadoWS.substring(index + "MSGUSUARIO=".length()));
                    info.setMsgUsuario(resultadoWS.substring(index + "MSGUSUARIO=".length()));
                } catch (Exception e) {
                    info.setMsgUsuario("");
                }
                response.setInfo(info);
                return response;
            } else {
                info.setCodError("00");
                info.setDesErr("OK");
                info.setMsgUsuario("OK");
                response.setInfo(info);
                return response;
            }
        }
    }

    /**
     * Runs the request and raises on failure; on return resp holds the response for getResult.
     */
    @Override
    public void execute() throws SoapFaultException, InfoException, CertificationException,
            Exception {
        LoginRequest request = new LoginRequest();
        request.setInput(input);
        resp = getLogin(request);

        // Checked first so that code "160" surfaces as a plain Exception and never reaches the
        // InfoException check below.
        if (resp.getInfo().getCodError() != null && resp.getInfo().getCodError().equals("160")) {
            throw new Exception();
        }

        // A null code passes silently; COD_OK_00 and COD_OK_04 are both accepted, and any other
        // code is thrown with the full Info attached.
        if ((resp.getInfo().getCodError() != null)
                && (!resp.getInfo().getCodError().equals(Constant.COD_OK_00))
                && (!resp.getInfo().getCodError().equals(Constant.COD_OK_04))) {
            throw new InfoException(resp.getInfo());
        }
    }

    public LoginResponse getResult() {
        return resp;
    }

    /**
     * The Integer PIN loses leading zeros, which the padding below restores, e.g. 123 becomes
     * "0123"; a null pin throws on toString.
     */
    public void init(String rut, Integer pin) throws InfoException {
        AlfaNumerico11 rutn;
        rutn = new AlfaNumerico11();
        rutn.setValue(rut);
        input = new InputLoginRequest();
        input.setIdCanal(Constant.CANAL);

        // SE AGREGA CERO AL INICIO DEL PIN PARA QUE LLEGUE CON LARGO 4
        final String clave = Utils.rellenarPorIzq(pin.toString(), 4, "0");
        input.setPin(clave);
        input.setRut(rutn.getValue());
    }

}

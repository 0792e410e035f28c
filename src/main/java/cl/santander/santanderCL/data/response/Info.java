package cl.santander.santanderCL.data.response;

import cl.santander.santanderCL.utils.Utils;

import org.ksoap2.serialization.SoapObject;

/**
 * Error block of a response. The two-argument constructor (the app's own checks) shows its text
 * to the user as msgUsuario too. The SOAP constructor reads all three fields, and a null SOAP
 * object leaves all of them null.
 */
public class Info {

    String codError;
    String desErr;
    String msgUsuario;

    public Info(String codError, String desErr) {
        this.codError = codError;
        this.desErr = desErr;
        this.msgUsuario = desErr;
    }

    public Info() {
    }

    public Info(SoapObject soapInfo) {
        if (soapInfo != null) {
            codError = Utils.translateSoapObject("CODERR", soapInfo);
            desErr = Utils.translateSoapObject("DESERR", soapInfo);
            msgUsuario = Utils.translateSoapObject("MSGUSUARIO", soapInfo);
        }
    }

    public String getCodError() {
        return codError;
    }

    public void setCodError(String codError) {
        this.codError = codError;
    }

    public String getDesErr() {
        return desErr;
    }

    public void setDesErr(String desErr) {
        this.desErr = desErr;
    }

    public String getMsgUsuario() {
        return msgUsuario;
    }

    public void setMsgUsuario(String msgUsuario) {
        this.msgUsuario = msgUsuario;
    }
}

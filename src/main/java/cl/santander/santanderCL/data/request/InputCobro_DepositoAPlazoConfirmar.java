/*
 * Carries six strings: rut, numeroOperacion, matrizDesafio, email, cuentaAbono and msgid. The
 * constructor or the setters assign them, getProperty reads them by index 0 to 5, and
 * getPropertyInfo gives each index its element name. The count, the value cases and the name cases
 * must stay aligned for each value to be sent under the right name.
 */
package cl.santander.santanderCL.data.request;

import cl.santander.santanderCL.request.RequestBase;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;

public class InputCobro_DepositoAPlazoConfirmar extends RequestBase {
    String rut;
    String numeroOperacion;
    String matrizDesafio;
    String email;
    String cuentaAbono;
    String msgid;

    /**
     * Stores each argument as given, with no trimming, checking or defaulting, so a null email or
     * account is sent as null.
     */
    public InputCobro_DepositoAPlazoConfirmar(String rut, String numeroOperacion,
                                              String matrizDesafio, String email, String cuentaAbono, String msgId) {
        super();
        this.rut = rut;
        this.numeroOperacion = numeroOperacion;
        this.matrizDesafio = matrizDesafio;
        this.email = email;
        this.cuentaAbono = cuentaAbono;
        this.msgid = msgId;
    }

    @Override
    public Object getProperty(int index) {
        switch (index) {
            case 0:
                return rut;
            case 1:
                return numeroOperacion;
            case 2:
                return matrizDesafio;
            case 3:
                return email;
            case 4:
                return cuentaAbono;
            case 5:
                return msgid;
        }
        // Indexes outside 0 to 5 return null.
        return null;
    }

    @Override
    public int getPropertyCount() {
        // Six matches cases 0 to 5; adding a field requires a new case in both switches and a
        // larger count.
        return 6;
    }

    @Override
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
        switch (index) {

            case 0:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "RUT_CLIENTE";
                break;
            case 1:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "NUMERO_OPERACION";
                break;
            case 2:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "MATRIZ_DESAFIO";
                break;
            case 3:
                info.type = PropertyInfo.STRING_CLASS;
                // The field email is sent as E_MAIL and matrizDesafio as MATRIZ_DESAFIO, so
                // renaming Java fields does not change the element names.
                info.name = "E_MAIL";
                break;
            case 4:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "CUENTA_ABONO";
                break;
            case 5:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "MSGID";
                break;
        }
    }

    public String getRut() {
        return rut;
    }

    public String getNumeroOperacion() {
        return numeroOperacion;
    }

    public String getMatrizDesafio() {
        return matrizDesafio;
    }

    public String getEmail() {
        return email;
    }

    public String getCuentaAbono() {
        return cuentaAbono;
    }

    public String getMsgid() {
        return msgid;
    }

    /**
     * Setters replace values with no validation and only take effect if they are called before the
     * request is serialized.
     */
    public void setRut(String rut) {
        this.rut = rut;
    }

    public void setNumeroOperacion(String numeroOperacion) {
        this.numeroOperacion = numeroOperacion;
    }

    public void setMatrizDesafio(String matrizDesafio) {
        this.matrizDesafio = matrizDesafio;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setCuentaAbono(String cuentaAbono) {
        this.cuentaAbono = cuentaAbono;
    }

    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }


}

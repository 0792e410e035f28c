/*
 * Holds rut, an operation number and a message id and serializes them by index 0 to 2 under
 * RUT_CLIENTE, NUMERO_OPERACION and MSGID. This class also has setters, so any field can be
 * replaced after construction, as long as that happens before serialization reads it.
 */
package cl.santander.santanderCL.data.request;

import cl.santander.santanderCL.request.RequestBase;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;

public class InputCobro_DepositoAPlazoAceptar extends RequestBase {

    String rut;
    String numeroOperacion;
    String msgid;

    public InputCobro_DepositoAPlazoAceptar(String rut, String numeroOperacion,
                                            String msgId) {
        super();
        this.rut = rut;
        this.numeroOperacion = numeroOperacion;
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
                return msgid;
        }
        // Any index other than 0, 1 or 2 returns null.
        return null;
    }

    @Override
    public int getPropertyCount() {
        return 3;
    }

    @Override
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
        // Unknown indexes leave info unchanged, so only indexes below the count of 3 get a name.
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
                info.name = "MSGID";
                break;

        }
    }

    public String getRut() {
        return rut;
    }

    /**
     * Setters assign without checks, so a null set here is returned as null by getProperty.
     */
    public void setRut(String rut) {
        this.rut = rut;
    }

    public String getNumeroOperacion() {
        return numeroOperacion;
    }

    public void setNumeroOperacion(String numeroOperacion) {
        this.numeroOperacion = numeroOperacion;
    }

    public String getMsgid() {
        return msgid;
    }

    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }

}

/*
 * Sends only rut and a message id, as RUT_CLIENTE at index 0 and MSGID at index 1; the constructor
 * stores both unchanged.
 */
package cl.santander.santanderCL.data.request;

import cl.santander.santanderCL.request.RequestBase;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;

public class InputCobro_DepositoAPlazoInicio extends RequestBase {

    String rut;
    String msgid;

    public InputCobro_DepositoAPlazoInicio(String rut, String msgId) {
        super();
        this.rut = rut;
        this.msgid = msgId;
    }

    @Override
    public Object getProperty(int index) {
        switch (index) {
            case 0:
                return rut;
            case 1:
                return msgid;
        }
        // Any other index returns null, in line with the count of 2.
        return null;
    }

    @Override
    public int getPropertyCount() {
        return 2;
    }

    @Override
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
        // Unknown indexes leave info as it was passed in.
        switch (index) {

            case 0:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "RUT_CLIENTE";
                break;
            case 1:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "MSGID";
                break;

        }
    }

    public String getRut() {
        return rut;
    }

    public String getMsgid() {
        return msgid;
    }

}

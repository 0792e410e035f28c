/*
 * Holds a customer rut and a message id for the start step of a time-deposit investment, sent as
 * RUT-CLIENTE at index 0 and MSGID at index 1 during ksoap2-style serialization. It has the same
 * two properties and wire names as the accept request. Both values are fixed at construction, and
 * other indices give null or leave propertyInfo unchanged.
 */
package cl.santander.santanderCL.data.request;

import cl.santander.santanderCL.request.RequestBase;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;

public class InputInversion_DepositoAPlazoIniciar extends RequestBase {

    String  rut;
    String  msgid;

    public InputInversion_DepositoAPlazoIniciar(String rut, String msgid) {
        this.rut = rut;
        this.msgid = msgid;
    }

    public String  getMsgid() {
        return this.msgid;
    }

    public Object getProperty(int i) {
        switch (i) {
        case 0: {
            return this.rut;
        }
        case 1: {
            return this.msgid;
        }
        }
        return null;
    }

    public int getPropertyCount() {
        return 2;
    }

    public void getPropertyInfo(int i, Hashtable hashtable, PropertyInfo propertyInfo) {
        switch (i) {
        case 0: {
            propertyInfo.type = propertyInfo.STRING_CLASS;
            propertyInfo.name = "RUT-CLIENTE";
            break;
        }
        case 1: {
            propertyInfo.type = propertyInfo.STRING_CLASS;
            propertyInfo.name = "MSGID";
            break;
        }
        }
    }

    public String  getRut() {
        return this.rut;
    }
}

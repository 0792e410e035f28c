/*
 * Two-field SOAP request holding the client identifier and the message id. ksoap2 walks indexes 0
 * and 1, taking each value from getProperty and each element name from getPropertyInfo, so rut
 * goes out as RUT_CLIENTE and msgid as MSGID.
 */
package cl.santander.santanderCL.data.request;

import cl.santander.santanderCL.request.RequestBase;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;

public class InputAccionesCompraObtiene extends RequestBase {

    public InputAccionesCompraObtiene(String rut, String msgid) {
        this.rut = rut;
        this.msgid = msgid;
    }

    String rut;
    String msgid;

    public String getMsgid() {
        return msgid;
    }

    @Override
    public Object getProperty(int i) {
        switch (i) {
            case 0:  return rut;
            case 1:  return msgid;
        }
        return null;
    }

    @Override
    public int getPropertyCount() {
        // Must match the number of cases handled in both switches; raising it without adding cases
        // would make getProperty return null for the new indexes.
        return 2;
    }

    @Override
    public void getPropertyInfo(int i, Hashtable hashtable, PropertyInfo propertyInfo) {
        switch (i) {
            case 0:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "RUT_CLIENTE";
                break;
            case 1:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "MSGID";
                break;
        }
    }

    public String getRut() {
        return rut;
    }
}

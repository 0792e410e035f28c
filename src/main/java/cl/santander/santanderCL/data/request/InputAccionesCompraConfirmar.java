/*
 * Carries a three-field SOAP request with the client identifier, the custody account and the
 * message id, which ksoap2 serializes through index-based lookups. getProperty and getPropertyInfo
 * must agree for each index; for example, index 1 yields cuentaCustodia under the element name
 * CUENTA_CUSTODIA.
 */
package cl.santander.santanderCL.data.request;

import cl.santander.santanderCL.request.RequestBase;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;

public class InputAccionesCompraConfirmar extends RequestBase {

    /**
     * Arguments are stored as given, with no checks for null or format, so whatever is passed,
     * null included, is what getProperty later returns.
     */
    public InputAccionesCompraConfirmar(String rut, String cuentaCustodia, String msgid) {
        this.rut = rut;
        this.cuentaCustodia = cuentaCustodia;
        this.msgid = msgid;
    }

    String rut;
    String cuentaCustodia;
    String msgid;

    public String getCuentaCustodia() {
        return cuentaCustodia;
    }

    public String getMsgid() {
        return msgid;
    }

    @Override
    public Object getProperty(int i) {
        switch (i) {
            case 0:  return rut;
            case 1:  return cuentaCustodia;
            case 2:  return msgid;
        }
        return null;
    }

    @Override
    public int getPropertyCount() {
        return 3;
    }

    @Override
    public void getPropertyInfo(int i, Hashtable hashtable, PropertyInfo propertyInfo) {
        // rut is sent under RUT_CLIENTE rather than its field name. An index other than 0 to 2
        // leaves propertyInfo untouched.
        switch (i) {
            case 0:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "RUT_CLIENTE";
                break;
            case 1:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "CUENTA_CUSTODIA";
                break;
            case 2:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "MSGID";
                break;
        }
    }

    public String getRut() {
        return rut;
    }
}

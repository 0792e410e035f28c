/*
 * Builds a three-field SOAP request body for ksoap2 serialization. It pairs a client identifier
 * and a message id with a user value that is looked up from the current environment when the
 * object is created. getPropertyCount, getProperty and getPropertyInfo are all read by index, so
 * indexes 0 to 2 must describe the same field in each of them.
 */
package cl.santander.santanderCL.data.request;

import cl.santander.santanderCL.operations.Entorno;
import cl.santander.santanderCL.request.RequestBase;
import cl.santander.santanderCL.utils.Utils;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;

public class InputAcciones extends RequestBase {

    String rutCliente;
    String msgId;
    String usuarioAlt;

    public InputAcciones(String rutCliente, String msgId) {
        this.rutCliente = rutCliente;
        this.msgId = msgId;
        // Resolved once, here; a later change to the Entorno value does not alter an instance that
        // is already built.
        this.usuarioAlt = Utils.getOperations(Entorno.getInstance().getValue()).getUSUARIO_ALT();
    }

    @Override
    public Object getProperty(int i) {
        // Example: getPropertyCount gives 3, so indexes 0, 1 and 2 are read, and index 1 returns
        // msgId, paired with MSGID in getPropertyInfo; other indexes return null.
        switch (i) {
            case 0:
                return rutCliente;
            case 1:
                return msgId;
            case 2:
                return usuarioAlt;
        }
        return null;
    }

    @Override
    public int getPropertyCount() {
        return 3;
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
            case 2:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "USUARIO-ALT";
                break;
        }
    }
}

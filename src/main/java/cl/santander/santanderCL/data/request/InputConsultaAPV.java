/*
 * Builds a two-element SOAP body from a client RUT and the alternate user taken from the current
 * environment's operations. The serializer reads values by index from getProperty and element
 * names from getPropertyInfo, so both switches and getPropertyCount must stay aligned.
 */
package cl.santander.santanderCL.data.request;

import cl.santander.santanderCL.operations.Entorno;
import cl.santander.santanderCL.request.RequestBase;
import cl.santander.santanderCL.utils.Utils;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;

public class InputConsultaAPV extends RequestBase {

    String rutCliente;
    String usuarioAlt;

    public InputConsultaAPV(String rutCliente ) {
        this.rutCliente = rutCliente;
        // The user is read once here, so changing the environment later does not alter a request
        // that is already built.
        usuarioAlt = Utils.getOperations( Entorno.getInstance().getValue() ).getUSUARIO_ALT();
    }

    @Override
    public Object getProperty(int i) {
        // Index 0 pairs with the element RUTCLIENTE and index 1 with USUARIO in getPropertyInfo.
        // Any other index yields null.
        switch (i){
            case 0: return rutCliente;
            case 1: return usuarioAlt;
            default: return null;
        }
    }

    @Override
    public int getPropertyCount() {
        return 2;
    }

    @Override
    public void getPropertyInfo(int i, Hashtable hashtable, PropertyInfo pi) {
        switch (i){
            case 0:
                pi.type = PropertyInfo.STRING_CLASS;
                pi.name = "RUTCLIENTE";
                break;
            case 1:
                pi.type = PropertyInfo.STRING_CLASS;
                pi.name = "USUARIO";
                break;
            default:
                break;
        }
    }

    public String getRutCliente() {
        return rutCliente;
    }

    public String getUsuarioAlt() {
        return usuarioAlt;
    }
}

/*
 * Builds a request from rut, a custody account and a message id, plus usuarioAlt, and exposes all
 * four by index 0 to 3 with the names from getPropertyInfo. Unlike the values passed in,
 * usuarioAlt comes from shared environment state that is read once in the constructor.
 */
package cl.santander.santanderCL.data.request;

import cl.santander.santanderCL.operations.Entorno;
import cl.santander.santanderCL.request.RequestBase;
import cl.santander.santanderCL.utils.Utils;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;

public class InputAccionesVentaValida extends RequestBase{
    String rut;
    String cuentaCustodia;
    String msgid;
    String usuarioAlt = null;

    public InputAccionesVentaValida(String rut, String cuentaCustodia, String msgId){
        super();
        this.rut = rut;
        this.cuentaCustodia = cuentaCustodia;

        // Reads the value through the operations object chosen by the current Entorno singleton,
        // so the result depends on that state at construction time. A later change of environment
        // does not update a request that already exists.
        usuarioAlt = Utils.getOperations(Entorno.getInstance().getValue()).getUSUARIO_ALT();

        // A null message id is stored as an empty string, so MSGID is sent empty instead of null.
        if(msgId==null){
            this.msgid = "";
        }
        else{
            this.msgid = msgId;
        }

    }

    @Override
    public Object getProperty(int index) {
        switch (index){
            case 0:
                return rut;
            case 1:
                return cuentaCustodia;
            case 2:
                return msgid;
            case 3:
                return usuarioAlt;
        }
        return null;
    }

    @Override
    public int getPropertyCount() {
        return 4;
    }

    @Override
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
        switch (index){

            case 0:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "RUT_CLIENTE";
                break;
            case 1:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "CUENTA_CUSTODIA";
                break;
            case 2:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "MSGID";
                break;
            case 3:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "USUARIO-ALT";
                break;
        }
    }

    public String getRut() {
        return rut;
    }

    public String getCuentaCustodia() {
        return cuentaCustodia;
    }

}

/*
 * Builds the request for a checking account's credit-line movements. It serializes four string
 * elements through ksoap2 in the order USUARIO-ALT, NROCTACTE, IDRECALL, MSGID, which is not the
 * order of the constructor's parameters.
 */
package cl.santander.santanderCL.data.request;

import cl.santander.santanderCL.operations.Entorno;
import cl.santander.santanderCL.request.RequestBase;
import cl.santander.santanderCL.utils.Utils;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;

public class InputMovimientosLineaCredito extends RequestBase {
    String idrecall;
    String msgId;
    String nroctacte;
    /**
     * This is initialized before the constructor body runs, using the operations object that Utils
     * selects for the current Entorno value. Each instance therefore takes the USUARIO_ALT value
     * of whatever environment is active when it is created.
     */
    String usuarioAlt = Utils.getOperations(Entorno.getInstance().getValue()).getUSUARIO_ALT();

    /**
     * idrecall is not a constructor argument. It stays null until setIdrecall is called, so by
     * default IDRECALL is serialized with a null value.
     */
    public InputMovimientosLineaCredito(String nroctacte,  String msgId) {
        super();
        this.nroctacte = nroctacte;
        this.msgId = msgId;
    }

    public String getIdrecall() {
        return idrecall;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getNroctacte() {
        return nroctacte;
    }

    @Override
    public Object getProperty(int index) {
        // Index 0 is the environment-derived value, not a constructor argument. This order must
        // stay in step with getPropertyInfo and getPropertyCount.
        switch (index) {
            case 0:
                return usuarioAlt;
            case 1:
                return nroctacte;
            case 2:
                return idrecall;
            case 3:
                return msgId;
            default:
                return null;
        }
    }

    @Override
    public int getPropertyCount() {
        return 4;
    }

    @Override
    public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
        switch (index) {
            case 0:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "USUARIO-ALT";
                break;
            case 1:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "NROCTACTE";
                break;
            case 2:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "IDRECALL";
                break;
            case 3:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "MSGID";
                break;
            default:
                break;
        }

    }

    public String getUsuarioAlt() {
        return usuarioAlt;
    }

    public void setIdrecall(String idrecall) {
        this.idrecall = idrecall;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setNroctacte(String nroctacte) {
        this.nroctacte = nroctacte;
    }

    public void setUsuarioAlt(String usuarioAlt) {
        this.usuarioAlt = usuarioAlt;
    }

}

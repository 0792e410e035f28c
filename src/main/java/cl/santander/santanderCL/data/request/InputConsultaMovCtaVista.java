/*
 * Builds a five-element SOAP body for an account movements query: the alternate user from the
 * environment, the account number, the channel constant, the rellamada value and msgid. Setters
 * can replace any field, including the environment user and the channel, after construction.
 * getProperty reads the fields on each call, so the replacement takes effect when the request is
 * serialized.
 */
package cl.santander.santanderCL.data.request;

import cl.santander.santanderCL.operations.Entorno;
import cl.santander.santanderCL.request.RequestBase;
import cl.santander.santanderCL.utils.Constant;
import cl.santander.santanderCL.utils.Utils;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;

public class InputConsultaMovCtaVista extends RequestBase{

    String usuarioHost;
    String numero_cuenta;
    String canal;
    String rellamada;
    String msgid;

    public InputConsultaMovCtaVista (final String numero_cuenta, final String msgid, final String rellamada) {
        super();
        // This is the same alternate-user lookup the sibling requests use, but here it is sent
        // under the element name USUARIO_HOST.
        this.usuarioHost = Utils.getOperations( Entorno.getInstance().getValue() ).getUSUARIO_ALT();
        this.canal = Constant.CANAL;
        this.msgid = msgid;
        this.numero_cuenta = numero_cuenta;
        this.rellamada = rellamada;
    }

    public String getCanal() {
        return canal;
    }

    public String getMsgid() {
        return msgid;
    }

    public String getNumero_cuenta() {
        return numero_cuenta;
    }

    @Override
    public Object getProperty(int index) {
        // Index 3 carries rellamada under the element name RELLAMADA_ID, and index 4 carries msgid
        // under MSGID. If the order changes, this switch and getPropertyInfo must be renumbered
        // together.
        switch (index) {
            case 0:  return usuarioHost;
            case 1:  return numero_cuenta;
            case 2:  return canal;
            case 3:  return rellamada;
            case 4:  return msgid;
            default: return null;
        }
    }

    @Override
    public int getPropertyCount() {
        // Five matches indices 0 to 4 in both switches.
        return 5;
    }

    @Override
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
        // All five elements are typed as strings and use underscore names, so they are serialized
        // exactly as spelled.
        switch (index) {
            case 0:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "USUARIO_HOST";
                break;
            case 1:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "NUMERO_CUENTA";
                break;
            case 2:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "CANAL";
                break;
            case 3:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "RELLAMADA_ID";
                break;
            case 4:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "MSGID";
                break;
            default: break;
        }
    }

    public String getRellamada() {
        return rellamada;
    }

    public String getUsuarioHost() {
        return usuarioHost;
    }

    /**
     * Replaces the Constant.CANAL value set by the constructor. It is read at index 2 on the next
     * serialization.
     */
    public void setCanal(String canal) {
        this.canal = canal;
    }

    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }

    public void setNumero_cuenta(String numero_cuenta) {
        this.numero_cuenta = numero_cuenta;
    }

    public void setRellamada(String rellamada) {
        this.rellamada = rellamada;
    }

    /**
     * Overrides the user captured from the environment at construction.
     */
    public void setUsuarioHost(String usuarioHost) {
        this.usuarioHost = usuarioHost;
    }
}

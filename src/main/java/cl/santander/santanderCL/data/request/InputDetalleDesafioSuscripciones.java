/*
 * Packs nine string values for a subscription challenge-detail request and serves them by index to
 * ksoap2-style serialization. The constructor takes six caller values and adds the alternate user
 * from the active environment plus the channel and service constants. There are no setters, so
 * nothing can change after construction. getProperty and getPropertyInfo must list the same nine
 * indices in the same order, matching the count of 9.
 */
package cl.santander.santanderCL.data.request;

import cl.santander.santanderCL.operations.Entorno;
import cl.santander.santanderCL.request.RequestBase;
import cl.santander.santanderCL.utils.Constant;
import cl.santander.santanderCL.utils.Utils;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;

public class InputDetalleDesafioSuscripciones extends RequestBase {

    String  codCanal;
    String  rutCliente;
    String  segmento;
    String  idConvenio;
    String  idCliente;
    String  codEFT;
    String msgId;
    String  servicio;
    String  usuarioAlt;

    public InputDetalleDesafioSuscripciones(String rut, String idConvenio, String codEFT, String idCliente, String segmento, String msgId) {

        // Resolved from Entorno at construction time, so the request carries the environment that
        // was current when it was built.
        this.usuarioAlt = Utils.getOperations(Entorno.getInstance().getValue()).getUSUARIO_ALT();
        this.codCanal = Constant.CANAL;
        this.rutCliente = rut;
        this.segmento = segmento;
        this.idConvenio = idConvenio;
        this.codEFT = codEFT;
        this.servicio = Constant.SERVICIO;
        this.idCliente = idCliente;
        this.msgId = msgId;

    }

    public String  getCodCanal() {
        return this.codCanal;
    }

    public String  getCodEFT() {
        return this.codEFT;
    }

    public String  getIdConvenio() {
        return this.idConvenio;
    }

    /**
     * The constructor's parameter order is not the wire order. usuarioAlt leads at 0, idCliente
     * (passed fourth) goes out at index 7, and msgId (passed last) goes out at index 8.
     * Out-of-range indices return null.
     */
    public Object getProperty(int i) {
        switch (i) {
        case 0: {
            return this.usuarioAlt;
        }
        case 1: {
            return this.codCanal;
        }
        case 2: {
            return this.rutCliente;
        }
        case 3: {
            return this.segmento;
        }
        case 4: {
            return this.idConvenio;
        }
        case 5:{
            return this.codEFT;
        }
        case 6:{
            return this.servicio;
        }
        case 7:{
            return this.idCliente;
        }
        case 8:{
            return this.msgId;
        }
        }

        return null;
    }

    public int getPropertyCount() {
        return 9;
    }

    /**
     * Several wire names differ from the field names: codCanal is sent as CANAL-ID, idConvenio as
     * IDCONVENIO1, codEFT as IDFCONV and idCliente as IDCLIENTE1. Renaming a field does not change
     * what is sent; only these strings do. Indices outside 0..8 leave propertyInfo untouched.
     */
    public void getPropertyInfo(int i, Hashtable hashtable, PropertyInfo propertyInfo) {
        switch (i) {
            case 0:{
                propertyInfo.type = propertyInfo.STRING_CLASS;
                propertyInfo.name = "USUARIO-ALT";
                return;
            }
            case 1:{
                propertyInfo.type = propertyInfo.STRING_CLASS;
                propertyInfo.name = "CANAL-ID";
                return;
            }
            case 2:{
                propertyInfo.type = propertyInfo.STRING_CLASS;
                propertyInfo.name = "RUTCLIENTE";
                return;
            }
            case 3:{
                propertyInfo.type = propertyInfo.STRING_CLASS;
                propertyInfo.name = "SEGMENTO";
                return;
            }
            case 4:{
                propertyInfo.type = propertyInfo.STRING_CLASS;
                propertyInfo.name = "IDCONVENIO1";
                return;
            }
            case 5:{
                propertyInfo.type = propertyInfo.STRING_CLASS;
                propertyInfo.name = "IDFCONV";
                return;
            }
            case 6:{
                propertyInfo.type = propertyInfo.STRING_CLASS;
                propertyInfo.name = "SERVICIO";
                return;
            }
            case 7:{
                propertyInfo.type = propertyInfo.STRING_CLASS;
                propertyInfo.name = "IDCLIENTE1";
                return;
            }
            case 8:{
                propertyInfo.type = propertyInfo.STRING_CLASS;
                propertyInfo.name = "MSGID";
                return;
            }
        }
    }

    public String  getRutCliente() {
        return this.rutCliente;
    }

    public String  getSegmento() {
        return this.segmento;
    }

    public String  getUsuarioAlt() {
        return this.usuarioAlt;
    }

}

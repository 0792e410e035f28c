/*
 * Holds the eleven string values of the confirm step of a time-deposit investment and exposes them
 * by index for ksoap2-style serialization. The constructor's parameters follow the same order as
 * wire indices 0 to 10, and every field has a setter. A caller can therefore build the request and
 * adjust any value until it is serialized, when getProperty reads the current fields. getProperty,
 * getPropertyInfo and the count of 11 list the fields in three places and must change together.
 */
package cl.santander.santanderCL.data.request;

import cl.santander.santanderCL.request.RequestBase;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;

public class InputInversion_DepositoAPlazoConfirmar extends RequestBase {

    String  rut;
    String  cuenta;
    String  monto;
    String  desafio;
    String  subProducto;
    String  plazo;
    String  divisa;
    String  email;
    String  msgid;
    String  indicadorInversion;
    String  fechaInversion;

    /**
     * No value is formatted or checked here: monto, plazo and fechaInversion go out exactly as the
     * strings passed in, and null arguments serialize as null.
     */
    public InputInversion_DepositoAPlazoConfirmar(String rut,
                                                  String cuenta,
                                                  String monto,
                                                  String desafio,
                                                  String producto,
                                                  String plazo,
                                                  String divisa,
                                                  String email,
                                                  String msgid,
                                                  String indicadorInversion,
                                                  String fechaInversion) {
        this.rut = rut;
        this.cuenta = cuenta;
        this.monto = monto;
        this.desafio = desafio;
        // The parameter named producto is stored as subProducto and sent as SUB-PRODUCTO.
        this.subProducto = producto;
        this.plazo = plazo;
        this.divisa = divisa;
        this.email = email;
        this.msgid = msgid;
        this.indicadorInversion = indicadorInversion;
        this.fechaInversion = fechaInversion;
    }

    public String  getCuenta() {
        return this.cuenta;
    }

    public String  getDesafio() {
        return this.desafio;
    }

    public String  getDivisa() {
        return this.divisa;
    }

    public String  getEmail() {
        return this.email;
    }

    public String  getFechaInversion() {
        return this.fechaInversion;
    }

    public String  getIndicadorInversion() {
        return this.indicadorInversion;
    }

    public String  getMonto() {
        return this.monto;
    }

    public String  getMsgid() {
        return this.msgid;
    }

    public String  getPlazo() {
        return this.plazo;
    }

    /**
     * Index i returns the i-th constructor argument, from rut at 0 to fechaInversion at 10. Any
     * other index returns null.
     */
    public Object getProperty(int i) {
        switch (i) {
        case 0: {
            return this.rut;
        }
        case 1: {
            return this.cuenta;
        }
        case 2: {
            return this.monto;
        }
        case 3: {
            return this.desafio;
        }
        case 4: {
            return this.subProducto;
        }
        case 5: {
            return this.plazo;
        }
        case 6: {
            return this.divisa;
        }
        case 7: {
            return this.email;
        }
        case 8: {
            return this.msgid;
        }
        case 9: {
            return this.indicadorInversion;
        }
        case 10: {
            return this.fechaInversion;
        }
        }
        return null;
    }

    public int getPropertyCount() {
        return 11;
    }

    /**
     * Wire names differ from field names in places: desafio is sent as MATRIZ-DESAFIO, email as
     * E-MAIL, rut and cuenta as RUT-CLIENTE and CUENTA-CLIENTE, and monto as MONTO-INVERSION. The
     * last two names use underscores (INDICADOR_INVERSION, FECHA_INVERSION) where the others use
     * hyphens, and each string goes out exactly as written. Indices outside 0..10 leave
     * propertyInfo unchanged.
     */
    public void getPropertyInfo(int i, Hashtable hashtable, PropertyInfo propertyInfo) {
        switch (i) {
        case 0: {
            propertyInfo.type = propertyInfo.STRING_CLASS;
            propertyInfo.name = "RUT-CLIENTE";
            break;
        }
        case 1: {
            propertyInfo.type = propertyInfo.STRING_CLASS;
            propertyInfo.name = "CUENTA-CLIENTE";
            break;
        }
        case 2: {
            propertyInfo.type = propertyInfo.STRING_CLASS;
            propertyInfo.name = "MONTO-INVERSION";
            break;
        }
        case 3: {
            propertyInfo.type = propertyInfo.STRING_CLASS;
            propertyInfo.name = "MATRIZ-DESAFIO";
            break;
        }
        case 4: {
            propertyInfo.type = propertyInfo.STRING_CLASS;
            propertyInfo.name = "SUB-PRODUCTO";
            break;
        }
        case 5: {
            propertyInfo.type = propertyInfo.STRING_CLASS;
            propertyInfo.name = "PLAZO";
            break;
        }
        case 6: {
            propertyInfo.type = propertyInfo.STRING_CLASS;
            propertyInfo.name = "DIVISA";
            break;
        }
        case 7: {
            propertyInfo.type = propertyInfo.STRING_CLASS;
            propertyInfo.name = "E-MAIL";
            break;
        }
        case 8: {
            propertyInfo.type = propertyInfo.STRING_CLASS;
            propertyInfo.name = "MSGID";
            break;
        }
        case 9: {
            propertyInfo.type = propertyInfo.STRING_CLASS;
            propertyInfo.name = "INDICADOR_INVERSION";
            break;
        }
        case 10: {
            propertyInfo.type = propertyInfo.STRING_CLASS;
            propertyInfo.name = "FECHA_INVERSION";
            break;
        }
        }
    }

    public String  getRut() {
        return this.rut;
    }

    public String  getSubProducto() {
        return this.subProducto;
    }

    /**
     * Setters take effect on the next serialization, since getProperty reads the fields each time
     * it is called.
     */
    public void setCuenta(String cuenta) {
        this.cuenta = cuenta;
    }

    public void setDesafio(String desafio) {
        this.desafio = desafio;
    }

    public void setDivisa(String divisa) {
        this.divisa = divisa;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFechaInversion(String fechaInversion) {
        this.fechaInversion = fechaInversion;
    }

    public void setIndicadorInversion(String indicadorInversion) {
        this.indicadorInversion = indicadorInversion;
    }

    public void setMonto(String monto) {
        this.monto = monto;
    }

    /**
     * msgid is sent at index 8 here, while the simulate request sends it at index 1.
     */
    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }

    public void setPlazo(String plazo) {
        this.plazo = plazo;
    }

    public void setRut(String rut) {
        this.rut = rut;
    }

    /**
     * Replaces the value sent at index 4 as SUB-PRODUCTO.
     */
    public void setSubProducto(String sub_producto) {
        this.subProducto = sub_producto;
    }

}

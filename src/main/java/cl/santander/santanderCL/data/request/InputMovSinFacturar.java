/*
 * Carries the parameters for querying an account's unbilled movements. It exposes five of them by
 * index for ksoap2 serialization as the string elements CUENTA, MONEDA, MSGID, ENTIDAD and CENTRO,
 * in that order. The constructor fixes the entity code, and the sucursal field sits outside the
 * serialized set.
 */
package cl.santander.santanderCL.data.request;

import cl.santander.santanderCL.request.RequestBase;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;

/**
 * Request para obtener los movimientos sin facturar
 */
@SuppressWarnings("rawtypes")
public class InputMovSinFacturar extends RequestBase {

    String cuenta;
    String moneda;
    String msgid;
    String entidad;
    String centro;
    String sucursal;

    /**
     * The parameter order (cuenta, moneda, centro, msgid) differs from the serialized order, where
     * MSGID comes before CENTRO, so callers must pass arguments by this signature. entidad is
     * always set to the literal code shown and can only be changed afterwards through setEntidad.
     * sucursal stays null.
     */
    public InputMovSinFacturar(String cuenta, String moneda, String centro, String msgid) {
        super();
        this.cuenta = cuenta;
        this.moneda = moneda;
        this.msgid = msgid;
        this.entidad = "0035";
        this.centro = centro;
    }

    public String getCentro() {
        return centro;
    }

    public String getCuenta() {
        return cuenta;
    }

    public String getEntidad() {
        return entidad;
    }

    public String getMoneda() {
        return moneda;
    }

    public String getMsgid() {
        return msgid;
    }

    @Override
    public Object getProperty(int index) {
        // Index 3 returns entidad, which is the constructor's fixed code unless setEntidad
        // replaced it. Indexes outside 0 to 4 yield null.
        switch (index) {
            case 0:
                return cuenta;
            case 1:
                return moneda;
            case 2:
                return msgid;
            case 3:
                return entidad;
            case 4:
                return centro;
            default:
                return null;
        }
    }

    @Override
    public int getPropertyCount() {
        // The count is five, not six, because sucursal has no index. setSucursal therefore does
        // not change what gets serialized.
        return 5;
    }

    @Override
    public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
        switch (index) {
            case 0:
                info.type = String.class;
                info.name = "CUENTA";
                break;
            case 1:
                info.type = String.class;
                info.name = "MONEDA";
                break;
            case 2:
                info.type = String.class;
                info.name = "MSGID";
                break;
            case 3:
                info.type = String.class;
                info.name = "ENTIDAD";
                break;
            case 4:
                info.type = String.class;
                info.name = "CENTRO";
                break;
            default:
                break;
        }

    }

    public String getSucursal() {
        return sucursal;
    }


    public void setCentro(String centro) {
        this.centro = centro;
    }


    public void setCuenta(String cuenta) {
        this.cuenta = cuenta;
    }


    public void setEntidad(String entidad) {
        this.entidad = entidad;
    }


    public void setMoneda(String moneda) {
        this.moneda = moneda;
    }


    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }

    public void setSucursal(String sucursal) {
        this.sucursal = sucursal;
    }
}

/*
 * Holds the inputs of a sell-order confirmation as 25 strings and hands them to ksoap2
 * serialization by index: getPropertyCount gives the size, getProperty gives the value, and
 * getPropertyInfo gives the element name and string type for the same index. The constructor fills
 * the caller-specific values, while several fields start with fixed defaults that only the setters
 * change. The three index methods read the fields when they are called, so any setter has to run
 * before the request is serialized. The case lists in getProperty and getPropertyInfo must stay in
 * the same order.
 */
package cl.santander.santanderCL.data.request;

import cl.santander.santanderCL.request.RequestBase;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;

public class InputAccionesVentaConfirma extends RequestBase {
    /**
     * These first fields carry literal defaults and the constructor never touches them, so a
     * caller that needs another value has to call the matching setter after construction.
     */
    String tipoOperacion = "V";
    String numeroOrden = "0";
    String correlativo = "0";
    /**
     * Fields from here without an initializer stay null until the constructor or a setter assigns
     * them.
     */
    String cuentaCustodia;
    String nemotecnico;
    String cantidad;
    String precio;
    String monto;
    /**
     * Defaults such as this one are sent exactly as written unless they are replaced through their
     * setter.
     */
    String nagente = "3130";
    String sucursal;
    String forma_pago = "CN";
    String observacion = "";
    String comisionMin = "S";
    String bolsa = "";
    String tipoprecio;
    String instpago = "AT";
    String banco = "SANTANDER";
    String cuenta;
    String diasVigencia;
    String rutcliente;
    String matrizdesafio;
    String numcelular;
    String email;
    String msgid;
    /**
     * Nothing in this class assigns this field after its declaration, so getProperty(24) returns
     * null.
     */
    String usuarioAlt = null;

    /**
     * Copies each argument into its field without checking or converting it, so null or empty
     * arguments reach the request unchanged. Note that rut is stored as rutcliente, matriz as
     * matrizdesafio and tipoPrecio as tipoprecio.
     */
    public InputAccionesVentaConfirma(String cuentaCustodia, String nemotecnico,
                                      String cantidad, String precio, String monto,
                                      String sucursal, String tipoPrecio, String cuenta,
                                      String diasVigencia, String rut,
                                      String matriz, String numeroCelular, String email, String msgId) {
        super();

        this.cuentaCustodia = cuentaCustodia;
        this.nemotecnico = nemotecnico;
        this.cantidad = cantidad;
        this.precio = precio;
        this.monto = monto;
        this.sucursal = sucursal;
        this.tipoprecio = tipoPrecio;
        this.cuenta = cuenta;
        this.diasVigencia = diasVigencia;
        this.rutcliente = rut;
        this.matrizdesafio = matriz;
        this.numcelular = numeroCelular;
        this.email = email;
        this.msgid = msgId;
    }

    @Override
    public Object getProperty(int index) {
        // Each index maps to one field. For example, index 14 returns tipoprecio, which
        // getPropertyInfo names TIPO_PRECIO, so inserting or removing a field means renumbering
        // both switches and the count together.
        switch (index) {
            case 0:
                return tipoOperacion;
            case 1:
                return numeroOrden;
            case 2:
                return correlativo;
            case 3:
                return cuentaCustodia;
            case 4:
                return nemotecnico;
            case 5:
                return cantidad;
            case 6:
                return precio;
            case 7:
                return monto;
            case 8:
                return nagente;
            case 9:
                return sucursal;
            case 10:
                return forma_pago;
            case 11:
                return observacion;
            case 12:
                return comisionMin;
            case 13:
                return bolsa;
            case 14:
                return tipoprecio;
            case 15:
                return instpago;
            case 16:
                return banco;
            case 17:
                return cuenta;
            case 18:
                return diasVigencia;
            case 19:
                return rutcliente;
            case 20:
                return matrizdesafio;
            case 21:
                return numcelular;
            case 22:
                return email;
            case 23:
                return msgid;
            case 24:
                return usuarioAlt;
        }
        // Any index outside 0 to 24, including negatives, falls through to null instead of
        // throwing.
        return null;
    }

    @Override
    public int getPropertyCount() {
        // Must equal the number of cases, 25 for indexes 0 through 24. A smaller value would drop
        // the last fields from the request, and a larger one would ask for indexes that only
        // return null.
        return 25;
    }

    @Override
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
        // Sets only the name and the string type on the supplied info object. An index without a
        // case leaves info as the caller passed it, and the properties table is not read.
        switch (index) {

            case 0:
                info.type = PropertyInfo.STRING_CLASS;
                // Element names are plain string literals, so changing one changes what the
                // receiving side sees, while renaming the Java fields has no effect on what is
                // sent.
                info.name = "TIPO_OPERACION";
                break;
            case 1:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "NUMERO_ORDEN";
                break;
            case 2:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "CORRELATIVO";
                break;
            case 3:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "CUENTA_CUSTODIA";
                break;
            case 4:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "NEMOTECNICO";
                break;
            case 5:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "CANTIDAD";
                break;
            case 6:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "PRECIO";
                break;
            case 7:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "MONTO";
                break;
            case 8:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "NAGENTE";
                break;
            case 9:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "SUCURSAL";
                break;
            case 10:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "FORMA_PAGO";
                break;
            case 11:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "OBSERVACION";
                break;
            case 12:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "COMISION_MIN";
                break;
            case 13:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "BOLSA";
                break;
            case 14:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "TIPO_PRECIO";
                break;
            case 15:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "INSTPAGO";
                break;
            case 16:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "BANCO";
                break;
            case 17:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "CUENTA";
                break;
            case 18:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "DIAS_VIGENCIA";
                break;
            case 19:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "RUT_CLIENTE";
                break;
            case 20:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "MATRIZDESAFIO";
                break;
            case 21:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "NUMCELULAR";
                break;
            case 22:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "EMAIL";
                break;
            case 23:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "MSGID";
                break;
            case 24:
                info.type = PropertyInfo.STRING_CLASS;
                // The hyphen is part of this element name and differs from the underscores used
                // elsewhere, so it is sent exactly as written.
                info.name = "USUARIO-ALT";
                break;
        }
    }

    /**
     * Plain accessors that return the current field values, including the defaults, with no
     * copying or formatting.
     */
    public String getTipoOperacion() {
        return tipoOperacion;
    }

    public String getNumeroOrden() {
        return numeroOrden;
    }

    public String getCorrelativo() {
        return correlativo;
    }

    public String getCuentaCustodia() {
        return cuentaCustodia;
    }

    public String getNemotecnico() {
        return nemotecnico;
    }

    public String getCantidad() {
        return cantidad;
    }

    public String getPrecio() {
        return precio;
    }

    public String getMonto() {
        return monto;
    }

    public String getNagente() {
        return nagente;
    }

    public String getSucursal() {
        return sucursal;
    }

    public String getForma_pago() {
        return forma_pago;
    }

    public String getObservacion() {
        return observacion;
    }

    public String getComisionMin() {
        return comisionMin;
    }

    public String getBolsa() {
        return bolsa;
    }

    public String getTipoprecio() {
        return tipoprecio;
    }

    public String getInstpago() {
        return instpago;
    }

    public String getBanco() {
        return banco;
    }

    public String getCuenta() {
        return cuenta;
    }

    public String getDiasVigencia() {
        return diasVigencia;
    }

    public String getRutcliente() {
        return rutcliente;
    }

    public String getMatrizdesafio() {
        return matrizdesafio;
    }

    public String getNumcelular() {
        return numcelular;
    }

    public String getEmail() {
        return email;
    }

    public String getMsgid() {
        return msgid;
    }

    /**
     * Each setter overwrites one field with no validation. Because serialization reads the fields
     * directly, a change only takes effect if it is made before the request is sent.
     */
    public void setTipoOperacion(String tipoOperacion) {
        this.tipoOperacion = tipoOperacion;
    }

    public void setNumeroOrden(String numeroOrden) {
        this.numeroOrden = numeroOrden;
    }

    public void setCorrelativo(String correlativo) {
        this.correlativo = correlativo;
    }

    public void setCuentaCustodia(String cuentaCustodia) {
        this.cuentaCustodia = cuentaCustodia;
    }

    public void setNemotecnico(String nemotecnico) {
        this.nemotecnico = nemotecnico;
    }

    public void setCantidad(String cantidad) {
        this.cantidad = cantidad;
    }

    public void setPrecio(String precio) {
        this.precio = precio;
    }

    public void setMonto(String monto) {
        this.monto = monto;
    }

    public void setNagente(String nagente) {
        this.nagente = nagente;
    }

    public void setSucursal(String sucursal) {
        this.sucursal = sucursal;
    }

    public void setForma_pago(String forma_pago) {
        this.forma_pago = forma_pago;
    }

    public void setObservacion(String observacion) {
        this.observacion = observacion;
    }

    public void setComisionMin(String comisionMin) {
        this.comisionMin = comisionMin;
    }

    public void setBolsa(String bolsa) {
        this.bolsa = bolsa;
    }

    public void setTipoprecio(String tipoprecio) {
        this.tipoprecio = tipoprecio;
    }

    public void setInstpago(String instpago) {
        this.instpago = instpago;
    }

    public void setBanco(String banco) {
        this.banco = banco;
    }

    public void setCuenta(String cuenta) {
        this.cuenta = cuenta;
    }

    public void setDiasVigencia(String diasVigencia) {
        this.diasVigencia = diasVigencia;
    }

    public void setRutcliente(String rutcliente) {
        this.rutcliente = rutcliente;
    }

    public void setMatrizdesafio(String matrizdesafio) {
        this.matrizdesafio = matrizdesafio;
    }

    public void setNumcelular(String numcelular) {
        this.numcelular = numcelular;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }
}

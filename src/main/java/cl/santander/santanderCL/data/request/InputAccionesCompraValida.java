/*
 * Assembles a 26-field SOAP request by combining 15 values supplied by the caller with 11 fields
 * that carry fixed defaults. ksoap2 reads it by index: getPropertyCount gives the range 0 to 25,
 * and for the same index getProperty returns the value and getPropertyInfo the element name, so
 * all three must be changed together. Every value is a String and nothing is parsed or checked, so
 * amounts, prices and counts must already be formatted by the caller. Each field has a setter, and
 * a change takes effect at the next serialization because the fields are read live.
 */
package cl.santander.santanderCL.data.request;

import cl.santander.santanderCL.request.RequestBase;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;

public class InputAccionesCompraValida extends RequestBase {

    /**
     * Fields initialised inline are not set by the constructor and keep these values unless a
     * setter replaces them: tipoOperacion, numeroOrden, correlativo, nAgente, sucursal, formaPago,
     * observacion, comisionMinima, bolsa, instPago and banco.
     */
    String tipoOperacion = "C";
    String numeroOrden = "0";
    String correlativo = "0";
    String cuentaCustodia;
    String nemoTecnico;
    /**
     * cantidad, precio, monto, comisionMonto and precioActual are strings, so the class neither
     * computes monto from cantidad and precio nor checks that they agree; the caller supplies each
     * one.
     */
    String cantidad;
    String precio;
    String monto;
    String comisionMonto;
    String precioActual;
    String nAgente = "3130";
    String sucursal = "0932";
    String formaPago = "CN2";
    /**
     * observacion and bolsa start as empty strings rather than null.
     */
    String observacion = "";
    String comisionMinima = "S";
    String bolsa = "";
    /**
     * Filled from the constructor's tipoPrecioInteres argument; the differing parameter name maps
     * to this field.
     */
    String tipoPrecio;
    String instPago = "AT";
    String banco = "SANTANDER";
    /**
     * Distinct from cuentaCustodia: the two go out as CUENTA at index 19 and CUENTA_CUSTODIA at
     * index 3.
     */
    String cuenta;
    String diasVigencia;
    String rut;
    /**
     * matrizDesafio, numeroCelular and email are passed through unchanged at indexes 22 to 24.
     */
    String matrizDesafio;
    String numeroCelular;
    String email;
    String msgid;

    /**
     * The argument order does not follow the wire order; for example, rut is the eleventh argument
     * but property index 21.
     */
    public InputAccionesCompraValida(String cuentaCustodia, String nemoTecnico, String cantidad, String precio,
                                     String monto, String comisionMonto, String precioActual, String tipoPrecioInteres,
                                     String cuenta, String diasVigencia, String rut, String matrizDesafio,
                                     String numeroCelular, String email, String msgid) {
        // Nothing is copied, trimmed or checked; a null argument stays null and is what
        // getProperty returns for that index.
        this.cuentaCustodia = cuentaCustodia;
        this.nemoTecnico = nemoTecnico;
        this.cantidad = cantidad;
        this.precio = precio;
        this.monto = monto;
        this.comisionMonto = comisionMonto;
        this.precioActual = precioActual;
        // Stored under tipoPrecio, which index 16 sends as TIPO_PRECIO.
        this.tipoPrecio = tipoPrecioInteres;
        this.cuenta = cuenta;
        this.diasVigencia = diasVigencia;
        this.rut = rut;
        this.matrizDesafio = matrizDesafio;
        this.numeroCelular = numeroCelular;
        this.email = email;
        this.msgid = msgid;
    }

    /**
     * Getters return the current field values, the same references getProperty hands to the
     * serializer.
     */
    public String getBanco() {
        return banco;
    }

    public String getBolsa() {
        return bolsa;
    }

    public String getCantidad() {
        return cantidad;
    }

    public String getComisionMinima() {
        return comisionMinima;
    }

    public String getComisionMonto() {
        return comisionMonto;
    }

    public String getCorrelativo() {
        return correlativo;
    }

    public String getCuenta() {
        return cuenta;
    }

    public String getCuentaCustodia() {
        return cuentaCustodia;
    }

    public String getDiasVigencia() {
        return diasVigencia;
    }

    public String getEmail() {
        return email;
    }

    public String getFormaPago() {
        return formaPago;
    }

    public String getInstPago() {
        return instPago;
    }

    public String getMatrizDesafio() {
        return matrizDesafio;
    }

    public String getMonto() {
        return monto;
    }

    public String getMsgid() {
        return msgid;
    }

    public String getNemoTecnico() {
        return nemoTecnico;
    }

    public String getNumeroCelular() {
        return numeroCelular;
    }

    public String getNumeroOrden() {
        return numeroOrden;
    }

    public String getObservacion() {
        return observacion;
    }

    public String getPrecio() {
        return precio;
    }

    public String getPrecioActual() {
        return precioActual;
    }

    /**
     * Index order follows the field declaration order, from 0 for tipoOperacion to 25 for msgid.
     * Inserting a field means shifting every later case here and in getPropertyInfo, and updating
     * the count.
     */
    @Override
    public Object getProperty(int i) {
        switch (i) {
            case 0:  return tipoOperacion;
            case 1:  return numeroOrden;
            case 2:  return correlativo;
            case 3:  return cuentaCustodia;
            case 4:  return nemoTecnico;
            case 5:  return cantidad;
            case 6:  return precio;
            case 7:  return monto;
            case 8:  return comisionMonto;
            case 9:  return precioActual;
            // Indexes 10 and 11 return the inline defaults unless setnAgente or setSucursal was
            // called.
            case 10: return nAgente;
            case 11: return sucursal;
            case 12: return formaPago;
            case 13: return observacion;
            case 14: return comisionMinima;
            case 15: return bolsa;
            // tipoPrecio at 16 comes from the constructor, while its neighbours at 15 and 17 are
            // defaults.
            case 16: return tipoPrecio;
            case 17: return instPago;
            case 18: return banco;
            case 19: return cuenta;
            case 20: return diasVigencia;
            // rut sits at index 21, after the payment fields, and is sent under RUT_CLIENTE as in
            // the other request types.
            case 21: return rut;
            case 22: return matrizDesafio;
            case 23: return numeroCelular;
            case 24: return email;
            case 25: return msgid;

        }
        // Any index outside 0 to 25 yields null.
        return null;
    }

    /**
     * Equals the number of cases in both switches; ksoap2 asks only for indexes below this value.
     */
    @Override
    public int getPropertyCount() {
        return 26;
    }

    /**
     * Sets each entry to a string type and a fixed element name. Several names differ from the
     * field names, such as NEMOTECNICO for nemoTecnico, COMISION_MIN for comisionMinima,
     * NUMCELULAR for numeroCelular and INSTPAGO for instPago.
     */
    @Override
    public void getPropertyInfo(int i, Hashtable hashtable, PropertyInfo propertyInfo) {
        switch (i) {
            // Example: index 0 gets the name TIPO_OPERACION here, while getProperty(0) returns
            // tipoOperacion, which defaults to C.
            case 0:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "TIPO_OPERACION";
                break;
            case 1:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "NUMERO_ORDEN";
                break;
            case 2:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "CORRELATIVO";
                break;
            case 3:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "CUENTA_CUSTODIA";
                break;
            case 4:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "NEMOTECNICO";
                break;
            case 5:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "CANTIDAD";
                break;
            case 6:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "PRECIO";
                break;
            case 7:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "MONTO";
                break;
            case 8:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "COMISION_MONTO";
                break;
            case 9:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "PRECIO_ACTUAL";
                break;
            case 10:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "NAGENTE";
                break;
            case 11:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "SUCURSAL";
                break;
            case 12:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "FORMA_PAGO";
                break;
            case 13:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "OBSERVACION";
                break;
            case 14:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "COMISION_MIN";
                break;
            case 15:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "BOLSA";
                break;
            case 16:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "TIPO_PRECIO";
                break;
            case 17:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "INSTPAGO";
                break;
            case 18:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "BANCO";
                break;
            case 19:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "CUENTA";
                break;
            case 20:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "DIAS_VIGENCIA";
                break;
            case 21:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "RUT_CLIENTE";
                break;
            case 22:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "MATRIZDESAFIO";
                break;
            case 23:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "NUMCELULAR";
                break;
            case 24:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "EMAIL";
                break;
            case 25:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                // MSGID is the last entry, matching getPropertyCount returning 26 for indexes 0 to
                // 25.
                propertyInfo.name = "MSGID";
                break;


        }
    }

    public String getRut() {
        return rut;
    }

    public String getSucursal() {
        return sucursal;
    }

    /**
     * Returns C unless setTipoOperacion changed it.
     */
    public String getTipoOperacion() {
        return tipoOperacion;
    }

    public String getTipoPrecio() {
        return tipoPrecio;
    }

    public String getnAgente() {
        return nAgente;
    }

    /**
     * Setters overwrite fields in place, including the inline defaults; call them before
     * serialization, since getProperty reads whatever value the field holds at that moment.
     */
    public void setBanco(String banco) {
        this.banco = banco;
    }

    public void setBolsa(String bolsa) {
        this.bolsa = bolsa;
    }

    public void setCantidad(String cantidad) {
        this.cantidad = cantidad;
    }

    public void setComisionMinima(String comisionMinima) {
        this.comisionMinima = comisionMinima;
    }

    public void setComisionMonto(String comisionMonto) {
        this.comisionMonto = comisionMonto;
    }

    public void setCorrelativo(String correlativo) {
        this.correlativo = correlativo;
    }

    public void setCuenta(String cuenta) {
        this.cuenta = cuenta;
    }

    public void setCuentaCustodia(String cuentaCustodia) {
        this.cuentaCustodia = cuentaCustodia;
    }

    public void setDiasVigencia(String diasVigencia) {
        this.diasVigencia = diasVigencia;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFormaPago(String formaPago) {
        this.formaPago = formaPago;
    }

    public void setInstPago(String instPago) {
        this.instPago = instPago;
    }

    public void setMatrizDesafio(String matrizDesafio) {
        this.matrizDesafio = matrizDesafio;
    }

    public void setMonto(String monto) {
        this.monto = monto;
    }

    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }

    public void setNemoTecnico(String nemoTecnico) {
        this.nemoTecnico = nemoTecnico;
    }

    public void setNumeroCelular(String numeroCelular) {
        this.numeroCelular = numeroCelular;
    }

    public void setNumeroOrden(String numeroOrden) {
        this.numeroOrden = numeroOrden;
    }

    public void setObservacion(String observacion) {
        this.observacion = observacion;
    }

    public void setPrecio(String precio) {
        this.precio = precio;
    }

    public void setPrecioActual(String precioActual) {
        this.precioActual = precioActual;
    }

    public void setRut(String rut) {
        this.rut = rut;
    }

    public void setSucursal(String sucursal) {
        this.sucursal = sucursal;
    }

    /**
     * Replaces the default C, which the constructor never touches.
     */
    public void setTipoOperacion(String tipoOperacion) {
        this.tipoOperacion = tipoOperacion;
    }

    public void setTipoPrecio(String tipoPrecio) {
        this.tipoPrecio = tipoPrecio;
    }

    public void setnAgente(String nAgente) {
        this.nAgente = nAgente;
    }
}

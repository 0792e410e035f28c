/*
 * One product row from a SOAP response, with raw getters and Screen getters that format on demand.
 * The constructor reads five keys. divisa is not read from the response and stays null until
 * setDivisa is called. getMontoDisponibleScreen formats with that currency, so it should be called
 * after setDivisa.
 */
package cl.santander.santanderCL.data.response;

import cl.santander.santanderCL.utils.Constant;
import cl.santander.santanderCL.utils.Utils;

import org.ksoap2.serialization.SoapObject;

public class ItemCaptacion {

    String numeroContrato, producto, montoDisponible, numeroPan, cupo, divisa;

    public ItemCaptacion(SoapObject soapObject) {

        if (soapObject != null) {
            numeroContrato = Utils.translateSoapObject("NUMERO-CONTRATO", soapObject);
            producto = Utils.translateSoapObject("PRODUCTO", soapObject);
            montoDisponible = Utils.translateSoapObject("MONTO-DISPONIBLE", soapObject);
            // The key read is NUMERO-PAM, stored in the field numeroPan.
            numeroPan = Utils.translateSoapObject("NUMERO-PAM", soapObject);
            cupo = Utils.translateSoapObject("CUPO", soapObject);

        }
    }

    public String getCupo() {
        return cupo;
    }

    public String getDivisa() {
        return divisa;
    }

    public String getMontoDisponible() {
        return montoDisponible;
    }

    /**
     * Shows "-" when the amount is missing; otherwise it formats with the currency set through
     * setDivisa.
     */
    public String getMontoDisponibleScreen() {
        String valor = "-";
        if (montoDisponible != null) {
            valor = Utils.parseImporte(montoDisponible, divisa);
        }
        return valor;
    }

    public String getNumeroContrato() {
        return numeroContrato;
    }

    public String getNumeroContratoScreen() {
        return Utils.parseNumeroCuenta(numeroContrato);
    }

    public String getNumeroPan() {
        return numeroPan;
    }

    /**
     * Removes every "L" before formatting with Constant.DIVISA and 2. replace is called directly,
     * so numeroPan must be non-null.
     */
    public String getNumeroPanScreen() {
        return Utils.parseImporte(numeroPan.replace("L", ""), Constant.DIVISA, 2);
    }

    public String getProducto() {
        return producto;
    }

    public String getProductoScreen() {
        return Utils.getProductoCuentaCliente(producto);
    }

    /**
     * Unlike the Screen variant, this uses the fixed Constant.DIVISA with 2 and has no null guard.
     */
    public String montoDisponible() {
        return Utils.parseImporte(montoDisponible, Constant.DIVISA, 2);
    }

    public void setDivisa(String divisa) {
        this.divisa = divisa;
    }
}

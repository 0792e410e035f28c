/*
 * Holds one fund line of a SOAP response: description, peso and quota balances, quota value, the
 * date of that value and account type. The three amount getters format on every call through
 * Utils.parseImporte with Constant.DIVISA and 0 as the last argument. The other getters return the
 * raw text.
 */
package cl.santander.santanderCL.data.response;

import cl.santander.santanderCL.utils.Constant;
import cl.santander.santanderCL.utils.Utils;

import org.ksoap2.serialization.SoapObject;

public class ItemAPV {

    String descFondo, saldoPesos, saldoCuotas, valorCuotas, fechaValorCuotas, tipoCuenta;

    public ItemAPV(SoapObject soapObject) {
        if (soapObject != null) {
            descFondo = Utils.translateSoapObject("DESCFONDO", soapObject);
            saldoPesos = Utils.translateSoapObject("SALDOPESOS", soapObject);
            saldoCuotas = Utils.translateSoapObject("SALDOCUOTAS", soapObject);
            valorCuotas = Utils.translateSoapObject("VALORCUOTAS", soapObject);
            // The key is singular (FECHAVALORCUOTA) while the field name is plural.
            fechaValorCuotas = Utils.translateSoapObject("FECHAVALORCUOTA", soapObject);
            tipoCuenta = Utils.translateSoapObject("TIPOCUENTA", soapObject);
        }
    }

    public String getDescFondo() {
        return descFondo;
    }

    public String getFechaValorCuotas() {
        return fechaValorCuotas;
    }

    /**
     * The raw balance is never exposed; each call formats it again.
     */
    public String getSaldoCuotas() {
        return Utils.parseImporte(saldoCuotas, Constant.DIVISA, 0);
    }

    public String getSaldoPesos() {
        return Utils.parseImporte(saldoPesos, Constant.DIVISA, 0);
    }

    public String getTipoCuenta() {
        return tipoCuenta;
    }

    public String getValorCuotas() {
        return Utils.parseImporte(valorCuotas, Constant.DIVISA, 0);
    }
}

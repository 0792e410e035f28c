/*
 * Read-only holder for thirteen scalar strings from a credit-line movements response. Each is
 * copied verbatim from the uppercase SOAP key matching the field name, TIMESTAMP_1 included.
 * Nothing is parsed or formatted, so dates, movement bounds, counts and flags stay in the
 * service's text form, and callers must convert them. With the no-argument constructor or a null
 * SOAP object every getter returns null, and there are no setters to fill the values later.
 */
package cl.santander.santanderCL.data.response;

import cl.santander.santanderCL.utils.Utils;

import org.ksoap2.serialization.SoapObject;

public class EscalaresMovLineaCreditoCC {

    String ccc,divisa,fecdesde,fechasta,movidesde,movihasta,tipregistro,timestamp_1,regrecuper,cobrarcomision,cartola,informados,msgid;

    public EscalaresMovLineaCreditoCC() {
    }


    /**
     * Each lookup is independent, so the order of reads has no effect; a key the response lacks
     * only affects its own field.
     */
    public EscalaresMovLineaCreditoCC(SoapObject object) {
        if (object != null) {
            ccc = Utils.translateSoapObject("CCC",object);
            divisa = Utils.translateSoapObject("DIVISA",object);
            fecdesde = Utils.translateSoapObject("FECDESDE",object);
            fechasta = Utils.translateSoapObject("FECHASTA",object);
            movidesde = Utils.translateSoapObject("MOVIDESDE",object);
            movihasta = Utils.translateSoapObject("MOVIHASTA",object);
            tipregistro = Utils.translateSoapObject("TIPREGISTRO",object);
            timestamp_1 = Utils.translateSoapObject("TIMESTAMP_1",object);
            regrecuper = Utils.translateSoapObject("REGRECUPER",object);
            cobrarcomision = Utils.translateSoapObject("COBRARCOMISION",object);
            cartola = Utils.translateSoapObject("CARTOLA",object);
            informados = Utils.translateSoapObject("INFORMADOS",object);
            msgid = Utils.translateSoapObject("MSGID",object);

        }
    }

    public String getCartola() {
        return cartola;
    }

    public String getCcc() {
        return ccc;
    }

    public String getCobrarcomision() {
        return cobrarcomision;
    }

    public String getDivisa() {
        return divisa;
    }

    public String getFecdesde() {
        return fecdesde;
    }

    public String getFechasta() {
        return fechasta;
    }

    public String getInformados() {
        return informados;
    }

    public String getMovidesde() {
        return movidesde;
    }

    public String getMovihasta() {
        return movihasta;
    }

    public String getMsgid() {
        return msgid;
    }

    public String getRegrecuper() {
        return regrecuper;
    }

    public String getTimestamp_1() {
        return timestamp_1;
    }

    public String getTipregistro() {
        return tipregistro;
    }
}

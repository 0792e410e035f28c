package cl.santander.santanderCL.data.response;

import cl.santander.santanderCL.utils.Utils;

import org.ksoap2.serialization.SoapObject;

/**
 * One row of MatrizPagoDeuda in the subscription-payment reply; fecha and hora come from the
 * reply's scalars.
 */
public class ItemPago {

    String codNor;
    String fecha;
    String hora;

    public ItemPago(SoapObject sobj) {
        codNor = Utils.translateSoapObject("CODNOR", sobj);
    }

    public String getCodNor() {
        return codNor;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public void setHora(String hora) {
        this.hora = hora;
    }
}

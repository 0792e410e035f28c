/*
 * One savings-account movement, serializable. The constructor copies the raw date, description,
 * debit, credit and balance text, then classifies the movement from the debit alone. getFecha
 * parses the stored date text on demand as yyyy-MM-dd.
 */
package cl.santander.santanderCL.data.response;

import cl.santander.santanderCL.utils.AppLog;
import cl.santander.santanderCL.utils.Constant;
import cl.santander.santanderCL.utils.Utils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.ksoap2.serialization.SoapObject;

public class ItemAhorro implements Serializable {

    String fecha;
    String descripcion;
    String abono;
    String cargo;
    String saldoCuenta;
    /**
     * Null when built with the no-argument constructor or from a null SOAP object.
     */
    Constant.TIPO_MOVIMIENTO tipo;

    public ItemAhorro() {
    }

    public ItemAhorro(SoapObject soapObject) {
        if (soapObject != null) {
            fecha = Utils.translateSoapObject("PEFECMOV-MR1", soapObject);
            descripcion = Utils.translateSoapObject("PEDESCRI-MR1", soapObject);
            cargo = Utils.translateSoapObject("PEMOVCAR-MR1", soapObject);
            abono = Utils.translateSoapObject("PEMOVABO-MR1", soapObject);
            saldoCuenta = Utils.translateSoapObject("PESALCON-MR1", soapObject);

            // Only the debit decides: an amount converting to 0 gives ABONO, anything else gives
            // CARGO, whatever the credit field holds.
            double nCargo = Utils.convertirImporteADouble(cargo, 2);
            if (nCargo != 0) {
                tipo = Constant.TIPO_MOVIMIENTO.CARGO;
            } else {
                tipo = Constant.TIPO_MOVIMIENTO.ABONO;
            }

        }
    }

    public String getAbono() {
        return abono;
    }

    public String getCargo() {
        return cargo;
    }

    public String getDescripcion() {
        return descripcion;
    }

    /**
     * Returns null when fecha is null or doesn't match yyyy-MM-dd; the parse error is only logged.
     * A new SimpleDateFormat is built per call, so no formatter is shared.
     */
    public Date getFecha() {
        Date valor = null;
        try{
            if (fecha != null)
                valor =  new SimpleDateFormat("yyyy-MM-dd").parse(fecha);
        }catch (Exception e){
            AppLog.e("ITEM AHORRO VALOR DE FECHA: "+e.getMessage());
            e.printStackTrace();
        }
        return valor;
    }

    public String getSaldoCuenta() {
        return saldoCuenta;
    }

    public Constant.TIPO_MOVIMIENTO getTipoMovimiento() {
        return tipo;
    }

}

/*
 * One shares holding from a portfolio row. producto is the fixed text "Acciones", not read from
 * the response, and is set only when the SOAP object is non-null.
 */
package cl.santander.santanderCL.data.response;

import cl.santander.santanderCL.utils.Constant;
import cl.santander.santanderCL.utils.Utils;

import org.ksoap2.serialization.SoapObject;

public class ItemAccion {

    String producto, descripcion, numeroAcciones, valorMercado;

    public ItemAccion(SoapObject soapObject) {
        if (soapObject != null) {
            producto = "Acciones";
            descripcion = Utils.translateSoapObject("CARTERA_CUENTA_NEMO", soapObject);
            numeroAcciones = Utils.translateSoapObject("CARTERA_CUENTA_CANTIDAD", soapObject);
            valorMercado = Utils.translateSoapObject("CARTERA_VALORIZADA_MERCADO", soapObject);
        }
    }

    public String getDescripcion() {
        return descripcion;
    }

    public String getNumeroAcciones() {
        return numeroAcciones;
    }

    public String getProducto() {
        return producto;
    }

    /**
     * Only the market value is formatted, with Constant.DIVISA and 0. The share count is returned
     * as raw text.
     */
    public String getValorMercado() {
        return Utils.parseImporte(valorMercado, Constant.DIVISA, 0);
    }
}

/*
 * One portfolio position: instrument code, market price, quantity held and market-valued total.
 * Each value has a raw getter and a Screen getter. The Screen getters format through Utils, and
 * two of them fall back when formatting throws.
 */
package cl.santander.santanderCL.data.response;

import cl.santander.santanderCL.utils.Constant;
import cl.santander.santanderCL.utils.Utils;

import org.ksoap2.serialization.SoapObject;

public class ItemCartera {

    String cuentaNemo, precioMercado, cuentaCantidad, carteraValorizadaMercado;

    public ItemCartera(SoapObject soapObject) {
        if (soapObject != null) {
            cuentaNemo = Utils.translateSoapObject("CARTERA_CUENTA_NEMO", soapObject);
            precioMercado = Utils.translateSoapObject("PRECIO_MERCADO", soapObject);
            cuentaCantidad = Utils.translateSoapObject("CARTERA_CUENTA_CANTIDAD", soapObject);
            carteraValorizadaMercado = Utils.translateSoapObject("CARTERA_VALORIZADA_MERCADO", soapObject);
        }
    }

    public String getCarteraValorizadaMercado() {
        return carteraValorizadaMercado;
    }

    public String getCarteraValorizadaMercadoScreen() {
        try {
            // The decimal count is the number of digits after the first dot. "1234.56" gives
            // indexOf 4 and length 7, so 7 - 5 = 2. Text with no dot gives 0.
            int indexOf = carteraValorizadaMercado.indexOf(".");
            int decimales = indexOf > -1 ? carteraValorizadaMercado.length() - (indexOf + 1) : 0;
            return Utils.getSimboloDivisa(Constant.DIVISA) +
                    Utils.parseCantidad(carteraValorizadaMercado, decimales, 0);

        } catch (Exception ignored) {
            // Reached on any exception in the path above, including a null value hitting indexOf.
            return Utils.parseImporte(carteraValorizadaMercado, Constant.DIVISA);
        }
    }

    public String getCuentaCantidad() {
        return cuentaCantidad;
    }

    public String getCuentaCantidadScreen() {
        // Quantities are shown with 0 decimals.
        return Utils.parseCantidad(cuentaCantidad, 0, 0);
    }

    public String getCuentaNemo() {
        return cuentaNemo;
    }

    public String getCuentaNemoScreen() {
        return Utils.parseNumeroCuenta(cuentaNemo);
    }

    public String getPrecioMercado() {
        return precioMercado;
    }

    /**
     * If formatting throws, the raw price text is shown instead.
     */
    public String getPrecioMercadoScreen() {
        try {
            return Utils.parseImporteConDivisa(precioMercado, Constant.DIVISA, 2);
        } catch (Exception ignore) {
            return precioMercado;
        }
    }
}

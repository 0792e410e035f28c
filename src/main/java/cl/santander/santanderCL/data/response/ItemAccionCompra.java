/*
 * Holds a stock's name and its current, minimum and maximum prices from a SOAP row. Each price has
 * a raw getter for calculations and a Screen variant for display. The Screen variant passes the
 * text to Utils.parseImporte with an empty currency string and 0.
 */
package cl.santander.santanderCL.data.response;

import cl.santander.santanderCL.utils.Utils;

import org.ksoap2.serialization.SoapObject;

public class ItemAccionCompra {

    String nombreAccion, precioActual, precioMinimo, precioMaximo;

    public ItemAccionCompra(SoapObject soapObject) {
        if (soapObject != null) {
            nombreAccion = Utils.translateSoapObject("ACCION", soapObject);
            precioActual = Utils.translateSoapObject("PRECIO_ACTUAL", soapObject);
            precioMinimo = Utils.translateSoapObject("PRECIO_MIN", soapObject);
            precioMaximo = Utils.translateSoapObject("PRECIO_MAX", soapObject);
        }
    }

    public String getNombreAccion() {
        return nombreAccion;
    }

    public String getPrecioActual() {
        return precioActual;
    }

    /**
     * Formatted on each call from the raw field, so it reflects whatever text the constructor
     * stored.
     */
    public String getPrecioActualScreen() {
        return Utils.parseImporte(precioActual, "", 0);
    }

    public String getPrecioMaximo() {
        return precioMaximo;
    }

    public String getPrecioMaximoScreen() {
        return Utils.parseImporte(precioMaximo, "", 0);
    }

    public String getPrecioMinimo() {
        return precioMinimo;
    }

    public String getPrecioMinimoScreen() {
        return Utils.parseImporte(precioMinimo, "", 0);
    }
}

/*
 * Builds one nearby-offer entry from a SOAP node: identifiers, name, address, icon URL, offer
 * text, a position parsed leniently into lat and lng, and a whole-number distance. The distance
 * comes from the response when it parses, otherwise from Utils.getDistance between the item and
 * the user position passed in, so lat and lng must be parsed before it. The icon drawable is never
 * read from the node; setIcono supplies it.
 */
package cl.santander.santanderCL.data.response;

import android.graphics.drawable.Drawable;

import cl.santander.santanderCL.utils.AppLog;
import cl.santander.santanderCL.utils.Utils;

import java.io.Serializable;

import org.ksoap2.serialization.SoapObject;

@SuppressWarnings("serial")
public class ItemImperdible implements Serializable {
    String descOferta;
    int distancia;
    String direccion;
    Drawable icono;
    String idCategoria;
    String idComercio;
    double lat;
    double lng;
    String nombre;
    String url;

    public ItemImperdible(SoapObject obj, double ubicacionUsuarioLatitud, double ubicacionUsuarioLongitud) {
        // Starts as an empty string so the error log below prints a value even when reading lat
        // fails.
        String posicion = "";
        if (obj != null) {
            this.idCategoria = Utils.translateSoapObject("idCategoria", obj);
            this.idComercio = Utils.translateSoapObject("idComercio", obj);
            this.nombre = Utils.translateSoapObject("nombre", obj);
            this.direccion = Utils.translateSoapObject("direccion", obj);
            this.url = Utils.translateSoapObject("urlIcono", obj);
            try {
                posicion = Utils.translateSoapObject("lat", obj);
                // A missing lat leaves the default 0.0. A value such as "12,5" fails the first
                // parse, becomes "12.5" and parses; one that fails both tries becomes 0.0. The lng
                // block below follows the same steps.
                if (posicion != null) {
                    try {
                        this.lat = Double.parseDouble(posicion.trim());
                    } catch (Exception e) {
                        // reintenta con coma decimal reemplazada por punto
                        posicion = posicion.replace(",", ".");
                        try {
                            this.lat = Double.parseDouble(posicion.trim());
                        } catch (Exception e2) {
                            this.lat = 0.0d;
                        }
                    }
                }
                posicion = Utils.translateSoapObject("lng", obj);
                if (posicion != null) {
                    try {
                        this.lng = Double.parseDouble(posicion.trim());
                    } catch (Exception e3) {
                        posicion = posicion.replace(",", ".");
                        try {
                            this.lng = Double.parseDouble(posicion.trim());
                        } catch (Exception e22) {
                            this.lng = 0.0d;
                        }
                    }
                }
                this.descOferta = Utils.translateSoapObject("descOferta", obj);
                try {
                    // Parsed as a double and truncated, so "153.9" gives 153; a null or unreadable
                    // value throws into the fallback.
                    this.distancia = (int) Double.parseDouble(Utils.translateSoapObject("distancia", obj));
                } catch (Exception e4) {
                    // sin distancia informada: se calcula desde la ubicacion del usuario
                    this.distancia = Utils.getDistance(this.lat, this.lng, ubicacionUsuarioLatitud, ubicacionUsuarioLongitud);
                }
            } catch (Exception e5) {
                // Reached only by failures not caught by the inner handlers, such as one thrown by
                // a Utils call. Fields already read keep their values, later ones stay unset, and
                // the values known so far are logged.
                AppLog.e("idCategoria:" + this.idCategoria);
                AppLog.e("idComercio:" + this.idComercio);
                AppLog.e("nombre:" + this.nombre);
                AppLog.e("direccion:" + this.direccion);
                AppLog.e("posicion:" + posicion);
                AppLog.e("PARSEO:" + e5.getMessage());
            }
        }
    }

    /**
     * Leaves every field at its default: null strings, 0.0 coordinates and distance 0.
     */
    public ItemImperdible() {

    }

    public String getDescOferta() {
        return this.descOferta;
    }

    public String getDireccion() {
        return this.direccion;
    }

    public int getDistancia() {
        return this.distancia;
    }

    public String getDistanciaScreen() {
        return Utils.formatDistance(this.distancia);
    }

    public Drawable getIcono() {
        return this.icono;
    }

    public void setIcono(Drawable icono) {
        this.icono = icono;
    }

    public String getIdCategoria() {
        return this.idCategoria;
    }

    public String getIdComercio() {
        return this.idComercio;
    }

    public double getLat() {
        return this.lat;
    }

    public double getLng() {
        return this.lng;
    }

    public String getNombre() {
        return this.nombre;
    }

    public String getUrl() {
        return this.url;
    }
}

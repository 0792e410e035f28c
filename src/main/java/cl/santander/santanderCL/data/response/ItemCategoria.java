/*
 * A category with id, name and icon URL. They come either from the lower-case SOAP keys idCat,
 * nombre and urlIcono, or from an id and description alone. The second form leaves urlIcono null.
 */
package cl.santander.santanderCL.data.response;

import android.graphics.drawable.Drawable;

import cl.santander.santanderCL.utils.Utils;

import java.io.Serializable;

import org.ksoap2.serialization.SoapObject;

public class ItemCategoria implements Serializable {
    String idCategoria;
    String nombre;
    String urlIcono;
    /**
     * Transient, so it is not serialized. After deserialization it is null until setIcono is
     * called again.
     */
    transient Drawable icono;

    public ItemCategoria(SoapObject soapObject) {
        if (soapObject != null) {
            idCategoria = Utils.translateSoapObject("idCat", soapObject);
            nombre = Utils.translateSoapObject("nombre", soapObject);
            urlIcono = Utils.translateSoapObject("urlIcono", soapObject);
        }
    }

    public ItemCategoria(String id, String desc) {
        this.idCategoria = id;
        this.nombre = desc;
    }


    public Drawable getIcono() {
        return icono;
    }

    public String getIdCategoria() {
        return idCategoria;
    }

    public String getNombre() {
        return nombre;
    }

    public String getUrlIcono() {
        return urlIcono;
    }

    public void setIcono(Drawable icono) {
        this.icono = icono;
    }
}

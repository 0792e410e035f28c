/*
 * Wraps one InputDetalleDesafioSuscripciones object as the sole indexed property of a ksoap2-style
 * request, so a caller can ask for the count, then the name and type, then the value at index 0.
 * The object is set through setInput and stays null until then.
 */
package cl.santander.santanderCL.request;

import cl.santander.santanderCL.data.request.InputDetalleDesafioSuscripciones;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;

public class DetalleDesafioSuscripcionesRequest extends RequestBase {

    //--------------------------------------------------
    //Parametros
    //--------------------------------------------------
    InputDetalleDesafioSuscripciones input;

    public InputDetalleDesafioSuscripciones getInput() {
        return input;
    }

    public Object getProperty(int pos) {
        // Any position other than 0 falls through to this null.
        final Object obj = null;

        switch (pos) {
            case 0:
                return input;
        }

        return obj;
    }

    public int getPropertyCount() {
        return 1;
    }

    public void getPropertyInfo(int pos, Hashtable hashtable, PropertyInfo info) {
        switch (pos) {
            case 0:
                info.type = PropertyInfo.OBJECT_CLASS;
                info.name = "INPUT";
                break;
            default:
                break;
        }
    }

    public void setInput(InputDetalleDesafioSuscripciones input) {
        this.input = input;
    }
}

/*
 * Exposes an InputConsultaMovCtaVista as the single property, INPUT, of object type. It overrides
 * the supertype's count, info and value methods so that index 0 maps to that object.
 */
package cl.santander.santanderCL.request;

import cl.santander.santanderCL.data.request.InputConsultaMovCtaVista;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;

public class MovCtaVistaRequest extends RequestBase {

    private InputConsultaMovCtaVista input;

    public InputConsultaMovCtaVista getInput() {
        return input;
    }

    @Override
    public Object getProperty(int pos) {
        // Reached for any pos except 0, giving null.
        final Object obj = null;

        switch (pos) {
            case 0:
                return input;
        }

        return obj;
    }

    @Override
    public int getPropertyCount() {
        return 1;
    }

    @Override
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

    public void setInput(InputConsultaMovCtaVista input) {
        this.input = input;
    }
}

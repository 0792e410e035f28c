/*
 * Exposes an InputPagoRecarga as the one property of the request: a count of 1, the name INPUT
 * with object type at position 0, and the stored object as the value there.
 */
package cl.santander.santanderCL.request;

import cl.santander.santanderCL.data.request.InputPagoRecarga;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;

public class PagoRecargaRequest extends RequestBase {

    //--------------------------------------------------
    //Parametros
    //--------------------------------------------------
    InputPagoRecarga input;

    public InputPagoRecarga getInput() {
        return input;
    }

    public Object getProperty(int pos) {
        // Positions other than 0 reach this and return null.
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

    /**
     * Nothing checks for null, so an unset or null input is returned as is from index 0.
     */
    public void setInput(InputPagoRecarga input) {
        this.input = input;
    }
}

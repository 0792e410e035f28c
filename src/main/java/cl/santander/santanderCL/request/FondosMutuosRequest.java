/*
 * Packages an InputFondosMutuos as a single object-typed property at index 0, named INPUT. The
 * count of 1 means that index is the one described and read.
 */
package cl.santander.santanderCL.request;

import cl.santander.santanderCL.data.request.InputFondosMutuos;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;

public class FondosMutuosRequest extends RequestBase {

    //--------------------------------------------------
    //Parametros
    //--------------------------------------------------
    InputFondosMutuos input;

    public InputFondosMutuos getInput() {
        return input;
    }

    public Object getProperty(int pos) {
        // Returned for every index except 0.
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
     * Until this is called, input is null and getProperty(0) returns null.
     */
    public void setInput(InputFondosMutuos input) {
        this.input = input;
    }
}

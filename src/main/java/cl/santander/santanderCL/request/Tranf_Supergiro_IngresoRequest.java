/*
 * Presents an InputTranf_Supergiro_Ingreso as the sole property of this request. A count of 1
 * reports it, index 0 describes it as INPUT of object type, and getProperty returns it at that
 * index.
 */
package cl.santander.santanderCL.request;

import cl.santander.santanderCL.data.request.InputTranf_Supergiro_Ingreso;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;

public class Tranf_Supergiro_IngresoRequest extends RequestBase {

    //--------------------------------------------------
    //Parametros
    //--------------------------------------------------
    InputTranf_Supergiro_Ingreso input;

    public InputTranf_Supergiro_Ingreso getInput() {
        return input;
    }

    public Object getProperty(int pos) {
        // The fallback null for positions other than 0.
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
     * The field starts null, and index 0 returns whatever was last set here.
     */
    public void setInput(InputTranf_Supergiro_Ingreso input) {
        this.input = input;
    }
}

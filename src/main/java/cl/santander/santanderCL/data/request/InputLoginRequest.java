/*
 * Holds the three login values (RUT, PIN and channel ID) and exposes them by index so that ksoap2
 * serialization can write each as a named string element. getPropertyCount, getProperty and
 * getPropertyInfo must stay in step: index 0 is written as Rut, 1 as Pin and 2 as IDCANAL.
 */
package cl.santander.santanderCL.data.request;

import cl.santander.santanderCL.request.RequestBase;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;

/**
 * Request de login
 */
@SuppressWarnings("rawtypes")
public class InputLoginRequest extends RequestBase {

    private String rut;
    private String pin;
    private String idCanal;

    /**
     * Leaves all three fields null until the setters fill them in.
     */
    public InputLoginRequest(){}

    public InputLoginRequest(String rut, String pin, String idCanal) {
        super();
        this.rut = rut;
        this.pin = pin;
        this.idCanal = idCanal;
    }

    public String getIdCanal() {
        return idCanal;
    }

    public String getPin() {
        return pin;
    }

    @Override
    public Object getProperty(int index) {
        // The index order must match getPropertyInfo, and any index outside 0 to 2 yields null.
        switch (index) {
            case 0:
                return rut;
            case 1:
                return pin;
            case 2:
                return idCanal;
            default:
                return null;
        }
    }

    @Override
    public int getPropertyCount() {
        return 3;
    }

    @Override
    public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
        // The element names keep their mixed casing exactly as written. The Hashtable argument is
        // not used, and an out-of-range index leaves info unchanged.
        switch (index) {
            case 0:
                info.type = String.class;
                info.name = "Rut";
                break;
            case 1:
                info.type = String.class;
                info.name = "Pin";
                break;
            case 2:
                info.type = String.class;
                info.name = "IDCANAL";
                break;
            default:
                break;
        }

    }

    public String getRut() {
        return rut;
    }

    public void setIdCanal(String idCanal) {
        this.idCanal = idCanal;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setRut(String rut) {
        this.rut = rut;
    }

}

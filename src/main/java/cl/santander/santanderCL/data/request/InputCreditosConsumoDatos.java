/*
 * Wraps a single RUT as a one-element SOAP body named NUMDOCUMENTO. The no-argument constructor
 * leaves the RUT null until setRut is called.
 */
package cl.santander.santanderCL.data.request;

import cl.santander.santanderCL.request.RequestBase;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;

public class InputCreditosConsumoDatos extends RequestBase {

    String rut;

    public InputCreditosConsumoDatos(final String rut) {
        super();
        this.rut = rut;
    }

    public InputCreditosConsumoDatos( ) { }

    @Override
    public Object getProperty(int index) {
        switch (index){
            case 0: return rut;
            default:return  null;
        }
    }

    @Override
    public int getPropertyCount() {
        return 1;
    }

    @Override
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
        // The element is typed as OBJECT_CLASS rather than the STRING_CLASS the query requests
        // use, although the value is still the String rut. Any index other than 0 leaves the
        // PropertyInfo unchanged.
        switch (index){
            case 0:
                info.type = PropertyInfo.OBJECT_CLASS;
                info.name = "NUMDOCUMENTO";
                break;
        }
    }

    public String getRut() {
        return rut;
    }

    public void setRut(String rut) {
        this.rut = rut;
    }
}

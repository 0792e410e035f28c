/*
 * Four-field SOAP request carrying the client identifier, a qualification flag, an instrument name
 * and a message id. Unlike the shorter request types it has setters, and getProperty reads the
 * fields at call time, so a change made before serialization is what gets sent. The index order
 * rut, calificado, nombreAccion, msgid is shared by getProperty and getPropertyInfo.
 */
package cl.santander.santanderCL.data.request;

import cl.santander.santanderCL.request.RequestBase;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;

public class InputAccionesCompraRiesgo extends RequestBase {

    public InputAccionesCompraRiesgo(String rut, String calificado, String nombreAccion, String msgid) {
        this.rut = rut;
        this.calificado = calificado;
        this.nombreAccion = nombreAccion;
        this.msgid = msgid;
    }

    String rut;
    String calificado;
    String nombreAccion;
    String msgid;

    public String getCalificado() {
        return calificado;
    }

    public String getMsgid() {
        return msgid;
    }

    public String getNombreAccion() {
        return nombreAccion;
    }

    /**
     * nombreAccion at index 2 is paired with the element name INSTRUMENTO, and calificado at index
     * 1 with CLI_CALIFICADO, so field names and wire names differ.
     */
    @Override
    public Object getProperty(int i) {
        switch (i) {
            case 0:  return rut;
            case 1:  return calificado;
            case 2:  return nombreAccion;
            case 3:  return msgid;
        }
        return null;
    }

    @Override
    public int getPropertyCount() {
        // Kept in step with the four switch cases in both methods; indexes past 3 return null, and
        // getPropertyInfo leaves propertyInfo unset for them.
        return 4;
    }

    @Override
    public void getPropertyInfo(int i, Hashtable hashtable, PropertyInfo propertyInfo) {
        switch (i) {
            case 0:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "RUT_CLIENTE";
                break;
            case 1:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "CLI_CALIFICADO";
                break;
            case 2:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "INSTRUMENTO";
                break;
            case 3:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "MSGID";
                break;
        }
    }

    public String getRut() {
        return rut;
    }

    public void setCalificado(String calificado) {
        this.calificado = calificado;
    }

    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }

    public void setNombreAccion(String nombreAccion) {
        this.nombreAccion = nombreAccion;
    }

    public void setRut(String rut) {
        this.rut = rut;
    }
}

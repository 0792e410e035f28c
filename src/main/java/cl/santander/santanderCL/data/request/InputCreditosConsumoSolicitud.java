/*
 * Carries a consumer credit request made of six strings: client name, RUT, email, mobile number,
 * amount and term. Values come from getProperty and element names from getPropertyInfo by the
 * shared index 0 to 5. No environment lookup or constant is involved; every value comes from the
 * caller or the setters.
 */
package cl.santander.santanderCL.data.request;

import cl.santander.santanderCL.request.RequestBase;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;

public class InputCreditosConsumoSolicitud extends RequestBase {
    String nomCliente;
    String numDocumento;
    String email;
    String numCelular;
    String montoSolicitado;
    String plazo;


    /**
     * The rut parameter is stored in numDocumento and sent as NUMDOCUMENTO, and monto is stored in
     * montoSolicitado and sent as MONTOSOLICITADO. The amount and term arrive as strings and are
     * neither parsed nor checked here, so formatting them is the caller's job.
     */
    public InputCreditosConsumoSolicitud(final String nombreCliente,  final String rut, final String email, final String numCelular, final String monto, final String plazo) {
        super();
        this.nomCliente = nombreCliente;
        this.numDocumento = rut;
        this.email = email;
        this.numCelular = numCelular;
        this.montoSolicitado = monto;
        this.plazo = plazo;
    }


    /**
     * All six fields stay null, so each must be filled through its setter before serialization.
     */
    public InputCreditosConsumoSolicitud( ) { }

    @Override
    public Object getProperty(int index) {
        // Index 1 returns numDocumento, the same value that getRut and setRut read and write.
        switch (index){
            case 0: return nomCliente;
            case 1: return numDocumento;
            case 2: return email;
            case 3: return numCelular;
            case 4: return montoSolicitado;
            case 5: return plazo;
            default:return  null;
        }
    }

    @Override
    public int getPropertyCount() {
        return 6;
    }

    @Override
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
        // All six elements are typed as OBJECT_CLASS. There is no default case, so an index
        // outside 0 to 5 leaves the PropertyInfo unchanged.
        switch (index){
            case 0:
                info.type = PropertyInfo.OBJECT_CLASS;
                info.name = "NOMCLIENTE";
                break;
            case 1:
                info.type = PropertyInfo.OBJECT_CLASS;
                info.name = "NUMDOCUMENTO";
                break;
            case 2:
                info.type = PropertyInfo.OBJECT_CLASS;
                info.name = "EMAIL";
                break;
            case 3:
                info.type = PropertyInfo.OBJECT_CLASS;
                info.name = "NUMCELULAR";
                break;
            case 4:
                info.type = PropertyInfo.OBJECT_CLASS;
                info.name = "MONTOSOLICITADO";
                break;
            case 5:
                info.type = PropertyInfo.OBJECT_CLASS;
                info.name = "PLAZO";
                break;
        }
    }

    /**
     * Exposes numDocumento under the name rut, matching the constructor parameter rather than the
     * field.
     */
    public String getRut() {
        return numDocumento;
    }

    public void setRut(String rut) {
        this.numDocumento = rut;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMontoSolicitado(String montoSolicitado) {
        this.montoSolicitado = montoSolicitado;
    }

    public void setNomCliente(String nomCliente) {
        this.nomCliente = nomCliente;
    }

    public void setNumCelular(String numCelular) {
        this.numCelular = numCelular;
    }

    public void setPlazo(String plazo) {
        this.plazo = plazo;
    }

    public String getEmail() {
        return email;
    }

    public String getMontoSolicitado() {
        return montoSolicitado;
    }

    public String getNomCliente() {
        return nomCliente;
    }

    public String getNumCelular() {
        return numCelular;
    }

    public String getPlazo() {
        return plazo;
    }
}

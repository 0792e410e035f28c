/*
 * Holds three strings read from a login response by the keys NOM, ESTADOCAMBIOCLAVE and CUENTA.
 * They stay null with the no-argument constructor or a null SOAP object until the setters fill
 * them.
 */
package cl.santander.santanderCL.data.response;

import cl.santander.santanderCL.utils.Utils;

import org.ksoap2.serialization.SoapObject;

public class EscalaresLogin {

    String nom,estadoCambioDeClave,cuenta;

    public EscalaresLogin() {
    }


    public EscalaresLogin(SoapObject object) {
        if (object != null) {
            nom = Utils.translateSoapObject("NOM",object);
            // The key has no "DE", unlike the field name.
            estadoCambioDeClave = Utils.translateSoapObject("ESTADOCAMBIOCLAVE",object);
            cuenta = Utils.translateSoapObject("CUENTA",object);

        }
    }

    public String getCuenta() {
        return cuenta;
    }

    public void setCuenta(String cuenta) {
        this.cuenta = cuenta;
    }

    public String getEstadoCambioDeClave() {
        return estadoCambioDeClave;
    }

    public void setEstadoCambioDeClave(String estadoCambioDeClave) {
        this.estadoCambioDeClave = estadoCambioDeClave;
    }

    public String getNom() {
        return nom;
    }

    public void setNom(String nom) {
        this.nom = nom;
    }
}

/*
 * Collects the data for paying a recharge and exposes thirteen string values by index for ksoap2
 * serialization. The full constructor fills ten values from the caller plus USUARIO-ALT from the
 * current Entorno. The send date and time are filled only through their setters. getProperty and
 * getPropertyInfo share one index table running from 0 to 12, and getPropertyCount returns its
 * size, so all three must be changed together.
 */
package cl.santander.santanderCL.data.request;

import cl.santander.santanderCL.operations.Entorno;
import cl.santander.santanderCL.request.RequestBase;
import cl.santander.santanderCL.utils.Utils;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;

/**
 * Request para pagar las recargas
 */
@SuppressWarnings("rawtypes")
public class InputPagoRecarga extends RequestBase {

    /**
     * This is not a constructor argument. The full constructor sets it from the operations for the
     * current Entorno value. The no-argument constructor leaves it null unless setUsuarioAlt is
     * called.
     */
    String usuarioAlt;
    String msgid;
    String nrocuenta;
    String rutCliente;
    String matrizDesafio;
    String fechaEnvio;
    String horaEnvio;
    String idConvenio1;
    String nroConvenio;
    String idCliente;
    String monto1;
    String email;
    String numeroCelular;

    /**
     * Leaves every field null, including usuarioAlt. Callers using this constructor must fill all
     * thirteen values through the setters before the request is serialized.
     */
    public InputPagoRecarga() {

    }

    /**
     * The ten arguments map to ten fields. fechaEnvio and horaEnvio are not parameters and stay
     * null unless setFechaEnvio and setHoraEnvio are called afterwards.
     */
    public InputPagoRecarga(String msgid, String nrocuenta, String rutCliente, String matrizDesafio,
                            String idConvenio1, String nroConvenio, String idCliente, String monto1,
                            String email, String numeroCelular) {
        super();
        this.msgid = msgid;
        this.nrocuenta = nrocuenta;
        this.rutCliente = rutCliente;
        this.matrizDesafio = matrizDesafio;
        this.idConvenio1 = idConvenio1;
        this.nroConvenio = nroConvenio;
        this.idCliente = idCliente;
        this.monto1 = monto1;
        this.email = email;
        // This environment lookup sits among the plain assignments, and its position does not
        // matter because none of these assignments reads another field.
        usuarioAlt = Utils.getOperations(Entorno.getInstance().getValue()).getUSUARIO_ALT();
        this.numeroCelular = numeroCelular;
    }

    public String getEmail() {
        return email;
    }

    public String getFechaEnvio() {
        return fechaEnvio;
    }

    public String getHoraEnvio() {
        return horaEnvio;
    }

    public String getIdCliente() {
        return idCliente;
    }

    public String getIdConvenio1() {
        return idConvenio1;
    }

    public String getMatrizDesafio() {
        return matrizDesafio;
    }

    public String getMonto1() {
        return monto1;
    }

    public String getMsgid() {
        return msgid;
    }

    public String getNroConvenio() {
        return nroConvenio;
    }

    public String getNrocuenta() {
        return nrocuenta;
    }

    public String getNumeroCelular() {
        return numeroCelular;
    }

    @Override
    public Object getProperty(int index) {
        // Indexes 5 and 6 return the send date and time as stored, which are null when their
        // setters were never called. Indexes outside 0 to 12 yield null.
        switch (index) {
            case 0:
                return usuarioAlt;
            case 1:
                return msgid;
            case 2:
                return nrocuenta;
            case 3:
                return rutCliente;
            case 4:
                return matrizDesafio;
            case 5:
                return fechaEnvio;
            case 6:
                return horaEnvio;
            case 7:
                return idConvenio1;
            case 8:
                return nroConvenio;
            case 9:
                return idCliente;
            case 10:
                return monto1;
            case 11:
                return email;
            case 12:
                return numeroCelular;
            default:
                return null;
        }
    }

    @Override
    public int getPropertyCount() {
        // This must equal the number of cases in getProperty and getPropertyInfo. Adding a field
        // means raising this count and adding a case to both switches at the same index.
        return 13;
    }

    @Override
    public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
        // Several element names differ from the field names: idCliente is written as IDCLIENTE1,
        // email as E-MAIL and numeroCelular as NROCELULAR. The Hashtable argument is not used, and
        // an index outside 0 to 12 leaves info unchanged.
        switch (index) {
            case 0:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "USUARIO-ALT";
                break;
            case 1:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "MSGID";
                break;
            case 2:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "NROCUENTA";
                break;
            case 3:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "RUTCLIENTE";
                break;
            case 4:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "MATRIZDESAFIO";
                break;
            case 5:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "FECHAENVIO";
                break;
            case 6:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "HORAENVIO";
                break;
            case 7:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "IDCONVENIO1";
                break;
            case 8:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "NROCONVENIO";
                break;
            case 9:
                info.type = PropertyInfo.STRING_CLASS;
                // The trailing 1 is part of the element name even though the field is idCliente.
                // Changing this string changes the element name in the serialized request.
                info.name = "IDCLIENTE1";
                break;
            case 10:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "MONTO1";
                break;
            case 11:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "E-MAIL";
                break;
            case 12:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "NROCELULAR";
                break;
            default:
                break;
        }

    }

    public String getRutCliente() {
        return rutCliente;
    }

    public String getUsuarioAlt() {
        return usuarioAlt;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFechaEnvio(String fechaEnvio) {
        this.fechaEnvio = fechaEnvio;
    }

    public void setHoraEnvio(String horaEnvio) {
        this.horaEnvio = horaEnvio;
    }

    public void setIdCliente(String idCliente) {
        this.idCliente = idCliente;
    }

    public void setIdConvenio1(String idConvenio1) {
        this.idConvenio1 = idConvenio1;
    }

    public void setMatrizDesafio(String matrizDesafio) {
        this.matrizDesafio = matrizDesafio;
    }

    public void setMonto1(String monto1) {
        this.monto1 = monto1;
    }

    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }

    public void setNroConvenio(String nroConvenio) {
        this.nroConvenio = nroConvenio;
    }

    public void setNrocuenta(String nrocuenta) {
        this.nrocuenta = nrocuenta;
    }

    public void setNumeroCelular(String numeroCelular) {
        this.numeroCelular = numeroCelular;
    }

    public void setRutCliente(String rutCliente) {
        this.rutCliente = rutCliente;
    }

    public void setUsuarioAlt(String usuarioAlt) {
        this.usuarioAlt = usuarioAlt;
    }

}

package cl.santander.santanderCL.data.request;

import cl.santander.santanderCL.request.RequestBase;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;

/**
 * Objeto de entrada para la petición de consulta de saldo.
 */
public class InputConsultaSaldo extends RequestBase {
    String numeroCuenta;
    String divisa;
    String msgid;

    /**
     * Leaves all three fields null. msgid has no setter, so it stays null for requests built this
     * way.
     */
    public InputConsultaSaldo() {
        super();
    }


    /**
     * msgid is the second argument, but the property is sent last, after divisa.
     */
    public InputConsultaSaldo(final String numeroCuenta, final String msgid, final String divisa) {
        super();
        this.numeroCuenta = numeroCuenta;
        this.divisa = divisa;
        this.msgid = msgid;
    }

    /**
     * Cambia la divisa
     * @param divisa Divisa
     */
    public void setDivisa(String divisa) {
        this.divisa = divisa;
    }

    /**
     * Cambia el número de cuenta.
     * @param numeroCuenta Número de cuenta
     */
    public void setNumeroCuenta(String numeroCuenta) {
        this.numeroCuenta = numeroCuenta;
    }

    /**
     * Devuelve la divisa
     *
     * @return String Divisa
     */
    public String getDivisa() {
        return divisa;
    }

    /**
     * Devuelve el número de cuenta
     *
     * @return String Número de Cuenta
     */
    public String getNumeroCuenta() {
        return numeroCuenta;
    }

    /**
     * No user or channel is sent here, only account, currency and message id.
     */
    @Override
    public Object getProperty(int index) {
        switch(index) {
            case 0: return numeroCuenta;
            case 1: return divisa;
            case 2: return  msgid;
            default:return null;
        }
    }

    @Override
    public int getPropertyCount() {
        return 3;
    }

    /**
     * There is no default case, so an index outside 0 to 2 leaves info as it was passed in.
     */
    @Override
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
        switch(index) {
            case 0:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "NUMERO_CUENTA";
                break;
            case 1:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "DIVISA";
                break;
            case 2:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "MSGID";
                break;
        }
    }
}

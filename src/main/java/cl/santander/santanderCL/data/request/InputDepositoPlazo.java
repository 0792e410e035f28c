/*
 * Holds the five string values of a time-deposit query for one identification number and exposes
 * them by index for ksoap2-style serialization. Query type and holder-identification type default
 * to "D" and "R" and have no setter, so only the constructor arguments and the record count vary.
 */
package cl.santander.santanderCL.data.request;

import cl.santander.santanderCL.request.RequestBase;
import cl.santander.santanderCL.utils.Constant;
import cl.santander.santanderCL.utils.Utils;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;

public class InputDepositoPlazo extends RequestBase {

    String  cantidadregistros;
    String  msgid;
    String  numeroIdentificacion;
    String  tipoConsulta = "D";
    String  tipoIdentificacionTitular = "R";

    public InputDepositoPlazo(String nIdentificacion,String IdMsg) {
        this.numeroIdentificacion = nIdentificacion;

        // The record-count constant is turned into a string by the + "" and handed to
        // Utils.rellenarPorIzq with width 4 and fill "0". The result is computed once here and
        // never changes afterwards.
        cantidadregistros = Utils.rellenarPorIzq(Constant.TOTAL_REGISTROS_DEPOSITOPLAZO + "", 4, "0");

        msgid = IdMsg;
    }

    public String  getCantidadregistros() {
        return cantidadregistros;
    }

    public String  getMsgid() {
        return msgid;
    }

    public String  getNumeroIdentificacion() {
        return numeroIdentificacion;
    }

    /**
     * Wire order is not field declaration order: the two fixed type codes go first (0 and 1), then
     * the identification number, the record count and the message id. Any other index gives null.
     */
    public Object getProperty(int i) {
        switch (i) {
        case 0: {
            return tipoConsulta;
        }
        case 1: {
            return tipoIdentificacionTitular;
        }
        case 2: {
            return numeroIdentificacion;
        }
        case 3: {
            return cantidadregistros;
        }
        case 4: {
            return msgid;
        }

        }
        return null;
    }

    public int getPropertyCount() {
        return 5;
    }

    /**
     * The field cantidadregistros goes out under the longer name CANTIDADREGISTROSASELECCIONAR.
     * Indices outside 0..4 leave propertyInfo as it was.
     */
    public void getPropertyInfo(int i, Hashtable hashtable, PropertyInfo propertyInfo) {
        switch (i) {
        case 0: {
            propertyInfo.type = propertyInfo.STRING_CLASS;
            propertyInfo.name = "TIPOCONSULTA";
            break;
        }
        case 1: {
            propertyInfo.type = propertyInfo.STRING_CLASS;
            propertyInfo.name = "TIPOIDENTIFICACIONTITULAR";
            break;
        }
        case 2: {
            propertyInfo.type = propertyInfo.STRING_CLASS;
            propertyInfo.name = "NUMEROIDENTIFICACION";
            break;
        }
        case 3: {
            propertyInfo.type = propertyInfo.STRING_CLASS;
            propertyInfo.name = "CANTIDADREGISTROSASELECCIONAR";
            break;
        }
        case 4: {
            propertyInfo.type = propertyInfo.STRING_CLASS;
            propertyInfo.name = "MSGID";
            break;
        }
        }
        return;
    }

    /**
     * @return the tipoConsulta
     */
    public String getTipoConsulta() {
        return tipoConsulta;
    }

    /**
     * @return the tipoIdentificacionTitular
     */
    public String getTipoIdentificacionTitular() {
        return tipoIdentificacionTitular;
    }
}

/*
 * Builds the request that asks for a recharge challenge, sending five string elements through
 * ksoap2: USUARIO-ALT, CANAL-ID, RUTCLIENTE, SEGMENTO and DIVISA. Only rut and segmento come from
 * the caller. The user value comes from the current Entorno, and the channel comes from
 * Constant.CANAL.
 */
package cl.santander.santanderCL.data.request;

import cl.santander.santanderCL.operations.Entorno;
import cl.santander.santanderCL.request.RequestBase;
import cl.santander.santanderCL.utils.Constant;
import cl.santander.santanderCL.utils.Utils;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;

/**
 * Request para pedir el desafio de la recarga
 */
@SuppressWarnings("rawtypes")
public class InputRecargaPideDesafio extends RequestBase {

    String usuario_Alt;
    String canalID;
    String rut;
    String segmento;
    /**
     * No constructor or setter assigns divisa. The DIVISA element at index 4 is therefore null
     * unless code in this package sets the field directly.
     */
    String divisa;

    /**
     * InputSuscripcionPideDesafio also uses this constructor, passing its arguments straight
     * through. Any change to these fields or element names therefore changes both requests.
     */
    public InputRecargaPideDesafio(String rut, String segmento) {
        super();
        this.rut = rut;
        usuario_Alt = Utils.getOperations(Entorno.getInstance().getValue()).getUSUARIO_ALT();
        canalID = Constant.CANAL;
        this.segmento = segmento;
    }

    @Override
    public Object getProperty(int index) {
        switch (index) {
            case 0:
                return usuario_Alt;
            case 1:
                return canalID;
            case 2:
                return rut;
            case 3:
                return segmento;
            case 4:
                return divisa;
            default:
                return null;
        }
    }

    @Override
    public int getPropertyCount() {
        return 5;
    }

    /**
     * The index-to-name table must stay aligned with getProperty. The Hashtable argument is not
     * used.
     */
    @Override
    public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
        switch (index) {
            case 0:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "USUARIO-ALT";
                break;
            case 1:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "CANAL-ID";
                break;
            case 2:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "RUTCLIENTE";
                break;
            case 3:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "SEGMENTO";
                break;
            case 4:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "DIVISA";
                break;
            default:
                break;
        }

    }

}

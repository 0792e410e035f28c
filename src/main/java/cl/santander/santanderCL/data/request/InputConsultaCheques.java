/*
 * Packs a cheque query into a five-element SOAP body: the alternate user from the current
 * environment, the fixed channel constant, and the caller's account code, currency and cheque
 * number. Values come out of getProperty and element names out of getPropertyInfo by the same
 * index, and getPropertyCount bounds that index at five.
 */
package cl.santander.santanderCL.data.request;

import cl.santander.santanderCL.operations.Entorno;
import cl.santander.santanderCL.request.RequestBase;
import cl.santander.santanderCL.utils.Constant;
import cl.santander.santanderCL.utils.Utils;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;

/**
 * Constructor Consulta Cheques.
 * <p>
 *  <b>Ejemplos:</b>
 *  <p>1. new InputConsultaCheques( ccc, divisa, cheque, msgid );
 *  <p>2. new InputConsultaCheques();
 */
public class InputConsultaCheques extends RequestBase {

    String usuarioAlt;
    String canalID;
    String ccc;
    String divisa;
    String cheque;
    String msgid;

    /**
     * Every field stays null, so all five properties serialize from null values unless the fields
     * are filled some other way.
     */
    public InputConsultaCheques() {
        super();
    }

    public InputConsultaCheques (final String ccc, final String divisa, final String cheque, final String msgid ) {
        super();
        // The user is read from whichever environment is active at construction time and is not
        // refreshed afterwards.
        this.usuarioAlt = Utils.getOperations(Entorno.getInstance().getValue()).getUSUARIO_ALT();
        this.canalID = Constant.CANAL;
        this.ccc = ccc;
        this.divisa = divisa;
        this.cheque = cheque;
        this.msgid = msgid;
    }

    public String getCanalID() {
        return canalID;
    }

    public String getCcc() {
        return ccc;
    }

    public String getCheque() {
        return cheque;
    }

    public String getDivisa() {
        return divisa;
    }

    @Override
    public Object getProperty(int index) {
        // The order here must match getPropertyInfo case by case; for example, index 2 returns
        // ccc, and getPropertyInfo names that index CCC.
        switch(index){
            case 0: return usuarioAlt;
            case 1: return canalID;
            case 2: return ccc;
            case 3: return divisa;
            case 4: return cheque;
            default: return null;
        }
    }

    @Override
    public int getPropertyCount() {
        return 5;
    }

    @Override
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
        // The element names, including the hyphenated USUARIO-ALT and CANAL-ID, are sent exactly
        // as spelled here, so renaming one changes the SOAP payload.
        switch(index){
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
                info.name = "CCC";
                break;
            case 3:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "DIVISA";
                break;
            case 4:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "CHEQUE";
                break;
            default:break;
        }
    }

    public String getUsuarioAlt() {
        return usuarioAlt;
    }
}

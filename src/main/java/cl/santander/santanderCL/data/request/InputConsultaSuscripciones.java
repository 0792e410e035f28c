/*
 * Builds a five-element SOAP body for a subscriptions query by document number. It adds the
 * environment's alternate user and two constants, one for the channel code and one for the page
 * number. numConv stays null until setNumConv is called. Values and element names share the index
 * order 0 to 4.
 */
package cl.santander.santanderCL.data.request;

import cl.santander.santanderCL.operations.Entorno;
import cl.santander.santanderCL.request.RequestBase;
import cl.santander.santanderCL.utils.Constant;
import cl.santander.santanderCL.utils.Utils;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;

public class InputConsultaSuscripciones extends RequestBase {

    String usuarioAlt;
    String numDoc;
    String codCana;
    String numConv;
    String numPagi;


    public InputConsultaSuscripciones(final String numDoc) {
        super();
        this.numDoc = numDoc;
        // The user is read from the environment active at construction and is not refreshed
        // afterwards.
        this.usuarioAlt =  Utils.getOperations(Entorno.getInstance().getValue()).getUSUARIO_ALT();
        // This uses Constant.CODCANAL, not the Constant.CANAL used by the sibling requests, and it
        // is sent under the element name CODCANA.
        this.codCana    = (Constant.CODCANAL);
        // The page value starts from a constant; setNumPagi replaces it, and the new value is read
        // at index 4 on the next serialization.
        this.numPagi    = Constant.NUMPAGI;
    }

    public String getCodCana() {
        return codCana;
    }

    public String getNumConv() {
        return numConv;
    }

    public String getNumDoc() {
        return numDoc;
    }

    public String getNumPagi() {
        return numPagi;
    }

    @Override
    public Object getProperty(int index) {

        // Index 1 sends numDoc under the element name NUMDOCU, which differs from the field name.
        // Keep this switch and getPropertyInfo aligned by index.
        switch (index) {
            case 0: return usuarioAlt;
            case 1: return numDoc;
            case 2: return codCana;
            case 3: return numConv;
            case 4: return numPagi;
            default: return null;
        }
    }

    @Override
    public int getPropertyCount() {
        // Five matches indices 0 to 4; index 3 (numConv) is counted even when it is still null.
        return 5;
    }

    @Override
    public void getPropertyInfo(int i, Hashtable hashtable, PropertyInfo propertyInfo) {
        switch (i) {
            case 0:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name ="USUARIO-ALT";
                break;
            case 1:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "NUMDOCU";
                break;
            case 2:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "CODCANA";
                break;
            case 3:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "NUMCONV";
                break;
            case 4:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "NUMPAGI";
                break;
            default:break;
        }
    }

    public String getUsuarioAlt() {
        return usuarioAlt;
    }

    public void setCodCana(String codCana) {
        this.codCana = codCana;
    }

    public void setNumConv(String numConv) {
        this.numConv = numConv;
    }

    public void setNumDoc(String numDoc) {
        this.numDoc = numDoc;
    }

    public void setNumPagi(String numPagi) {
        this.numPagi = numPagi;
    }

    public void setUsuarioAlt(String usuarioAlt) {
        this.usuarioAlt = usuarioAlt;
    }
}

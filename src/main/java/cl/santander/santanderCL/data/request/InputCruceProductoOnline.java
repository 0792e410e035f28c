/*
 * Builds the eight-field string request keyed on one customer document number, for ksoap2-style
 * serialization. The constructor that takes a rut fills every field, taking the alternate user
 * from the current environment's operations object and the fixed values from Constant. The
 * serializer then walks indices 0 to 7, pairing getPropertyInfo (wire name and string type) with
 * getProperty (value). The two switch statements and the count of 8 must stay in step, so adding a
 * field means a new case in each and a higher count.
 */
package cl.santander.santanderCL.data.request;

import cl.santander.santanderCL.operations.Entorno;
import cl.santander.santanderCL.request.RequestBase;
import cl.santander.santanderCL.utils.Constant;
import cl.santander.santanderCL.utils.Utils;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;

public class InputCruceProductoOnline extends RequestBase {

    String  idRecall;
    String  usuarioAlt;
    String  entidad;
    String  tipoDocumento;
    String  numeroDocumento;
    String  canalaConsultar;
    String  cruceaConsultar;
    String  estadoRelacion;

    /**
     * Leaves every field null, so each of the eight properties serializes as null unless filled.
     * Only numeroDocumento and usuarioAlt have setters; the other six stay null.
     */
    public InputCruceProductoOnline() {
    }

    public InputCruceProductoOnline(String rut) {
        this.idRecall = Constant.CADENAVACIA;
        // The alternate user is looked up once, when the object is built, from whatever
        // environment Entorno holds at that moment. A later environment change does not reach a
        // request that already exists.
        this.usuarioAlt = Utils.getOperations(Entorno.getInstance().getValue()).getUSUARIO_ALT();
        this.entidad = Constant.ENTIDAD;
        this.tipoDocumento = Constant.TIPODOCUMENTO;
        // Only the document number varies per request; idRecall and the remaining fields come from
        // Constant.
        this.numeroDocumento = rut;
        this.canalaConsultar = Constant.CANALACONSULTAR;
        this.cruceaConsultar = Constant.CRUCEACONSULTAR;
        this.estadoRelacion = Constant.ESTADORELACION;
    }

    public String getCanalaConsultar() {
        return this.canalaConsultar;
    }

    public String getCruceaConsultar() {
        return this.cruceaConsultar;
    }

    public String getEntidad() {
        return this.entidad;
    }

    public String getEstadoRelacion() {
        return this.estadoRelacion;
    }

    public String getIdRecall() {
        return this.idRecall;
    }

    public String getNumeroDocumento() {
        return this.numeroDocumento;
    }

    /**
     * Index order here is the order the fields go out on the wire, from ID-RECALL at 0 to
     * ESTADORELACION at 7. An index outside 0..7 falls through to null.
     */
    @Override
    public Object getProperty(int i) {
        switch (i) {
            case 0: {
                return this.idRecall;
            }

            case 1: {
                return this.usuarioAlt;
            }

            case 2: {
                return this.entidad;
            }

            case 3: {
                return this.tipoDocumento;
            }

            case 4: {
                return this.numeroDocumento;
            }

            case 5: {
                return this.canalaConsultar;
            }

            case 6: {
                return this.cruceaConsultar;
            }

            case 7: {
                return this.estadoRelacion;
            }
        }

        return null;
    }

    @Override
    public int getPropertyCount() {
        return 8;
    }

    @Override
    public void getPropertyInfo(int i, Hashtable hashtable, PropertyInfo propertyInfo) {
        switch (i) {
            case 0: {
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "ID-RECALL";
                return;
            }

            case 1: {
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "USUARIO-ALT";
                return;
            }

            case 2: {
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "ENTIDAD";
                return;
            }

            case 3: {
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "TIPODOCUMENTO";
                return;
            }

            case 4: {
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "NUMERODOCUMENTO";
                return;
            }

            case 5: {
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "CANALACONSULTAR";
                return;
            }

            case 6: {
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "CRUCEACONSULTAR";
                return;
            }

            case 7: {
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "ESTADORELACION";
                return;
            }
        }

    }

    public String getTipoDocumento() {
        return this.tipoDocumento;
    }

    public String getUsuarioAlt() {
        return this.usuarioAlt;
    }

    public void setNumeroDocumento(String numeroDocumento) {
        this.numeroDocumento = numeroDocumento;
    }

    public void setUsuarioAlt(String usuarioAlt) {
        this.usuarioAlt = usuarioAlt;
    }
}

/*
 * Assembles the payment request for a subscription and exposes twenty-four string values by index
 * for ksoap2 serialization. The full constructor takes seventeen caller values and derives the
 * rest. USUARIO-ALT comes from the current Entorno, the charge type and entity code come from
 * Constant, DOCATZ comes from the client's RUT, and FECATZ and HORATZ come from the clock at
 * construction time. The class has no setters, and getProperty, getPropertyInfo and
 * getPropertyCount must keep one shared index table.
 */
package cl.santander.santanderCL.data.request;

import cl.santander.santanderCL.operations.Entorno;
import cl.santander.santanderCL.request.RequestBase;
import cl.santander.santanderCL.utils.Constant;
import cl.santander.santanderCL.utils.Utils;

import java.util.Date;
import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;

/**
 * Request para la suscripcion
 */
@SuppressWarnings("rawtypes")
public class InputPagoSuscripcion extends RequestBase {

    String usuarioAlt;
    String rutCliente;
    String segmento;
    String matriz;
    String ctocgo;
    String cttcgo;
    String tipoCarr;
    String idfconv;
    String idfdcto;
    String fecven;
    /**
     * Neither constructor assigns this field and it has no setter. The IDFDEUD element at index 10
     * therefore carries null unless code in this package writes the field directly.
     */
    String idfDeud;
    String tpoDcto;
    String numConv;
    String codEnti;
    String docAtz;
    String impTot;
    String nomClie;
    String glosaCortaProducto;
    String mail;
    String datid1;
    String msgid;
    /**
     * fecha and hora hold formatted strings, not Date objects, so they keep whatever
     * Utils.parseFecha returned at construction.
     */
    String fecha;
    String hora;
    String nomConv;

    /**
     * Leaves all twenty-four fields null, including derived ones such as usuarioAlt, fecha and
     * hora, which only the full constructor computes.
     */
    public InputPagoSuscripcion() {
    }

    /**
     * The arguments start with segmento and then rutCliente, the reverse of the serialized order.
     * Because every parameter is a String, swapped arguments compile silently, so callers must
     * match positions against this signature.
     */
    public InputPagoSuscripcion(String segmento, String rutCliente, String matriz, String ctocgo,
                                String cttcgo, String idfconv, String idfdcto, String fecven,
                                String tpoDcto, String numConv, String impTot, String nomClie,
                                String glosaCortaProducto, String datid1, String mail, String msgid,
                                String nomConv) {
        super();
        usuarioAlt = Utils.getOperations(Entorno.getInstance().getValue()).getUSUARIO_ALT();
        this.rutCliente = rutCliente;
        this.segmento = segmento;
        this.matriz = matriz;
        this.ctocgo = ctocgo;
        this.cttcgo = cttcgo;
        // The charge type and entity code come from Constant rather than from the caller. Every
        // request built here therefore carries the same TPOCARR and CODENTI values.
        this.tipoCarr = Constant.TIPO_CARGO;
        this.idfconv = idfconv;
        this.idfdcto = idfdcto;
        this.fecven = fecven;
        this.tpoDcto = tpoDcto;
        this.numConv = numConv;
        this.nomConv = nomConv;
        this.codEnti = Constant.ENTIDAD;
        // DOCATZ is assigned the same value as rutCliente, so the RUT is sent twice, at indexes 1
        // and 14.
        this.docAtz = rutCliente;
        this.impTot = impTot;
        this.nomClie = nomClie;
        this.glosaCortaProducto = glosaCortaProducto;
        this.datid1 = datid1;
        this.mail = mail;
        this.msgid = msgid;
        // The date and time are captured when the object is built, not when it is sent. Two
        // separate Date instances are formatted by Utils.parseFecha with the patterns dd-MM-yyyy
        // and HH:mm.
        this.fecha = Utils.parseFecha(new Date(), "dd-MM-yyyy");
        this.hora = Utils.parseFecha(new Date(), "HH:mm");
    }

    public String getCodEnti() {
        return codEnti;
    }

    public String getCtocgo() {
        return ctocgo;
    }

    public String getCttcgo() {
        return cttcgo;
    }

    public String getDatid1() {
        return datid1;
    }

    public String getDocAtz() {
        return docAtz;
    }

    public String getFecven() {
        return fecven;
    }

    public String getGlosaCortaProducto() {
        return glosaCortaProducto;
    }

    public String getIdfDeud() {
        return idfDeud;
    }

    public String getIdfconv() {
        return idfconv;
    }

    public String getIdfdcto() {
        return idfdcto;
    }

    public String getImpTot() {
        return impTot;
    }

    public String getMail() {
        return mail;
    }

    public String getMatriz() {
        return matriz;
    }

    public String getMsgid() {
        return msgid;
    }

    public String getNomClie() {
        return nomClie;
    }

    public String getNomConv() {
        return nomConv;
    }

    public String getNumConv() {
        return numConv;
    }

    @Override
    public Object getProperty(int index) {
        // Index 3 returns matriz, which getPropertyInfo names MATRIZDESAFIO. Indexes outside 0 to
        // 23 yield null.
        switch (index) {
            case 0:
                return usuarioAlt;
            case 1:
                return rutCliente;
            case 2:
                return segmento;
            case 3:
                return matriz;
            case 4:
                return ctocgo;
            case 5:
                return cttcgo;
            case 6:
                return tipoCarr;
            case 7:
                return idfconv;
            case 8:
                return idfdcto;
            case 9:
                return fecven;
            case 10:
                return idfDeud;
            case 11:
                return tpoDcto;
            case 12:
                return numConv;
            case 13:
                return codEnti;
            case 14:
                return docAtz;
            case 15:
                return impTot;
            case 16:
                return nomClie;
            case 17:
                return glosaCortaProducto;
            case 18:
                return datid1;
            case 19:
                return mail;
            case 20:
                return msgid;
            case 21:
                return fecha;
            case 22:
                return hora;
            case 23:
                return nomConv;
            default:
                return null;
        }
    }

    @Override
    public int getPropertyCount() {
        // This equals the highest case index plus one (23 + 1). A smaller count would leave the
        // trailing elements, such as NOMCONV, out of what is serialized.
        return 24;
    }

    @Override
    public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
        // Several element names differ from the field names. idfdcto becomes IDDOCUMENTO, fecven
        // becomes FECHAVENCIMIENTO, tpoDcto becomes TIPOCTA, glosaCortaProducto becomes GLSCTA,
        // datid1 becomes DATID01, fecha becomes FECATZ and hora becomes HORATZ. The strings here,
        // not the field names, define what is sent. The Hashtable argument is not used.
        switch (index) {
            case 0:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "USUARIO-ALT";
                break;
            case 1:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "RUTCLIENTE";
                break;
            case 2:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "SEGMENTO";
                break;
            case 3:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "MATRIZDESAFIO";
                break;
            case 4:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "CTOCGO";
                break;
            case 5:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "CTTCGO";
                break;
            case 6:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "TPOCARR";
                break;
            case 7:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "IDFCONV";
                break;
            case 8:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "IDDOCUMENTO";
                break;
            case 9:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "FECHAVENCIMIENTO";
                break;
            case 10:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "IDFDEUD";
                break;
            case 11:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "TIPOCTA";
                break;
            case 12:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "NUMCONV";
                break;
            case 13:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "CODENTI";
                break;
            case 14:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "DOCATZ";
                break;
            case 15:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "IMPTOT";
                break;
            case 16:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "NOMCLIE";
                break;
            case 17:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "GLSCTA";
                break;
            case 18:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "DATID01";
                break;
            case 19:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "MAIL";
                break;
            case 20:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "MSGID";
                break;
            case 21:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "FECATZ";
                break;
            case 22:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "HORATZ";
                break;
            case 23:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "NOMCONV";
                break;
            default:
                break;
        }

    }

    public String getRutCliente() {
        return rutCliente;
    }

    public String getSegmento() {
        return segmento;
    }

    public String getTipoCarr() {
        return tipoCarr;
    }

    public String getTpoDcto() {
        return tpoDcto;
    }

    public String getUsuarioAlt() {
        return usuarioAlt;
    }

}

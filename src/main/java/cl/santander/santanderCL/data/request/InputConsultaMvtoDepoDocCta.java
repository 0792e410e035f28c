/*
 * Builds a fourteen-element SOAP body for a movements query on an account code. The constructor
 * fills the user, channel, account code, currency, msgid, a constant REGRECUPERAR and two dates
 * formatted as yyyyMMdd strings. The other six fields (MOVDESDE, MOVHASTA, TIPOREGISTRO,
 * TIMESTAMP, INDCOBRARCOMIS, CARTOLA) stay null unless their setters are called before
 * serialization. getProperty and getPropertyInfo share the index order 0 to 13.
 */
package cl.santander.santanderCL.data.request;

import cl.santander.santanderCL.operations.Entorno;
import cl.santander.santanderCL.request.RequestBase;
import cl.santander.santanderCL.utils.Constant;
import cl.santander.santanderCL.utils.Utils;

import java.util.Date;
import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;

public class InputConsultaMvtoDepoDocCta extends RequestBase {

    String usuarioAlt;
    String canalId;
    String codctacte;
    String divisa;
    String fechadesde;
    String fechahasta;
    String movdesde;
    String movhasta;
    String tiporegistro;
    String timestamp;
    String regrecuperar;
    String indcobrarcomis;
    String cartola;
    String msgid;

    /**
     * The parameter order is account code, msgid, currency, then the two dates, which differs from
     * the field order. Callers passing positional strings must follow this signature, or msgid and
     * divisa end up swapped.
     */
    public InputConsultaMvtoDepoDocCta (final String codctacte, final String msgid, final String divisa, final Date fechaDesde, final Date fechaHasta) {
        super();
        // The user is captured once from the environment active at construction.
        this.usuarioAlt = Utils.getOperations(Entorno.getInstance().getValue()).getUSUARIO_ALT();
        this.canalId = Constant.CANAL;
        this.codctacte = codctacte;
        this.divisa = divisa;
        this.msgid = msgid;
        // This is a fixed value from Constant rather than a parameter; setRegrecuperar can replace
        // it before serialization.
        this.regrecuperar = Constant.REGRECUPERAR;

        // A null date skips formatting and leaves fechadesde null, so index 4 returns null. A
        // non-null Date becomes eight characters with no separators: a four-digit year, a
        // two-digit month and a two-digit day.
        if( fechaDesde != null )
            this.fechadesde  = Utils.parseFecha( fechaDesde, "yyyyMMdd" );

        // The same null rule applies to the upper bound. The two dates are formatted
        // independently, and nothing here compares them.
        if( fechaHasta != null )
            this.fechahasta = Utils.parseFecha( fechaHasta, "yyyyMMdd" );
    }

    public String getCanalId() {
        return canalId;
    }

    public String getCartola() {
        return cartola;
    }

    public String getCodctacte() {
        return codctacte;
    }

    public String getDivisa() {
        return divisa;
    }

    public String getFechadesde() {
        return fechadesde;
    }

    public String getFechahasta() {
        return fechahasta;
    }

    public String getIndcobrarcomis() {
        return indcobrarcomis;
    }

    public String getMovdesde() {
        return movdesde;
    }

    public String getMovhasta() {
        return movhasta;
    }

    public String getMsgid() {
        return msgid;
    }

    @Override
    public Object getProperty(int index) {
        // Each index must map to the same field that getPropertyInfo names; for example, index 9
        // returns timestamp, named TIMESTAMP. Inserting a field means renumbering both switches
        // and raising getPropertyCount.
        switch (index) {
            case 0:  return usuarioAlt;
            case 1:  return canalId;
            case 2:  return codctacte;
            case 3:  return divisa;
            case 4:  return fechadesde;
            case 5:  return fechahasta;
            case 6:  return movdesde;
            case 7:  return movhasta;
            case 8:  return tiporegistro;
            case 9:  return timestamp;
            case 10: return regrecuperar;
            case 11: return indcobrarcomis;
            case 12: return cartola;
            case 13: return msgid;
            default: return null;
        }
    }

    @Override
    public int getPropertyCount() {
        // Fourteen covers indices 0 to 13. A larger value would yield null values and unnamed
        // entries for the extra indices.
        return 14;
    }

    @Override
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
        // All fourteen elements are typed as strings. Only the first two names are hyphenated, and
        // all names are sent exactly as spelled.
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
                info.name = "CODCTACTE";
                break;
            case 3:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "DIVISA";
                break;
            case 4:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "FECHADESDE";
                break;
            case 5:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "FECHAHASTA";
                break;
            case 6:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "MOVDESDE";
                break;
            case 7:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "MOVHASTA";
                break;
            case 8:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "TIPOREGISTRO";
                break;
            case 9:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "TIMESTAMP";
                break;
            case 10:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "REGRECUPERAR";
                break;
            case 11:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "INDCOBRARCOMIS";
                break;
            case 12:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "CARTOLA";
                break;
            case 13:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "MSGID";
                break;
            default: break;
        }
    }

    public String getRegrecuperar() {
        return regrecuperar;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getTiporegistro() {
        return tiporegistro;
    }

    public String getUsuarioAlt() {
        return usuarioAlt;
    }

    public void setCanalId(String canalId) {
        this.canalId = canalId;
    }

    public void setCartola(String cartola) {
        this.cartola = cartola;
    }

    public void setCodctacte(String codctacte) {
        this.codctacte = codctacte;
    }

    public void setDivisa(String divisa) {
        this.divisa = divisa;
    }

    /**
     * The string is stored as given, bypassing the yyyyMMdd formatting the constructor applies, so
     * the caller must supply it already in that form.
     */
    public void setFechadesde(String fechadesde) {
        this.fechadesde = fechadesde;
    }

    /**
     * The same precondition applies: the value must already be formatted, because no conversion
     * happens here.
     */
    public void setFechahasta(String fechahasta) {
        this.fechahasta = fechahasta;
    }

    public void setIndcobrarcomis(String indcobrarcomis) {
        this.indcobrarcomis = indcobrarcomis;
    }

    public void setMovdesde(String movdesde) {
        this.movdesde = movdesde;
    }

    public void setMovhasta(String movhasta) {
        this.movhasta = movhasta;
    }

    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }

    public void setRegrecuperar(String regrecuperar) {
        this.regrecuperar = regrecuperar;
    }

    /**
     * There is no constructor default; the timestamp stays null at index 9 until this setter is
     * called.
     */
    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setTiporegistro(String tiporegistro) {
        this.tiporegistro = tiporegistro;
    }

    public void setUsuarioAlt(String usuarioAlt) {
        this.usuarioAlt = usuarioAlt;
    }
}

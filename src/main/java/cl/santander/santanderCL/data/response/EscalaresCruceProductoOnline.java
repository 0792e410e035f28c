/*
 * Turns a person-data SOAP response into plain strings and a profile enum. Each string is read by
 * its uppercase key through Utils.translateSoapObject. PERFIL is parsed from text into a
 * Constant.PERFIL value. A null SOAP object, or the no-argument constructor, leaves every field
 * null, perfil included. Getters and setters read and overwrite the fields afterwards, while
 * segmento has only a getter.
 */
package cl.santander.santanderCL.data.response;

import cl.santander.santanderCL.utils.AppLog;
import cl.santander.santanderCL.utils.Constant;
import cl.santander.santanderCL.utils.Utils;

import org.ksoap2.serialization.SoapObject;

public class EscalaresCruceProductoOnline {

    String numeroPersona, tipoDocumento, numeroDocumento, tipoPersona, apellidoPaterno, apellidoMaterno, nombrePersona, nombreFantasia, msgid, segmento;
    /**
     * Filled from the numeric PERFIL text, with PERFIL1 as the fallback when that text can't be
     * mapped.
     */
    Constant.PERFIL perfil;

    public EscalaresCruceProductoOnline() {
    }

    public EscalaresCruceProductoOnline(SoapObject soapObject) {
        if (soapObject != null) {
            numeroPersona = Utils.translateSoapObject("NUMEROPERSONA", soapObject);
            tipoDocumento = Utils.translateSoapObject("TIPODOCUMENTO", soapObject);
            numeroDocumento = Utils.translateSoapObject("NUMERODOCUMENTO", soapObject);
            tipoPersona = Utils.translateSoapObject("TIPOPERSONA", soapObject);
            apellidoPaterno = Utils.translateSoapObject("APELLIDOPATERNO", soapObject);
            apellidoMaterno = Utils.translateSoapObject("APELLIDOMATERNO", soapObject);
            nombrePersona = Utils.translateSoapObject("NOMBREPERSONA", soapObject);
            nombreFantasia = Utils.translateSoapObject("NOMBREFANTASIA", soapObject);
            msgid = Utils.translateSoapObject("MSGID", soapObject);
            segmento =  Utils.translateSoapObject("SEGMENTO", soapObject);
            try {
                // PERFIL is one-based: "1" selects values()[0] and "2" selects values()[1].
                // Non-numeric or null text makes parseInt throw. An out-of-range number such as
                // "0" (index -1) makes the array lookup throw. Both cases land in the catch.
                String s = Utils.translateSoapObject("PERFIL", soapObject);
                int i = Integer.parseInt(s);
                perfil = Constant.PERFIL.values()[i - 1];
            } catch (Exception ex) {
                // The key is read again only to log the raw value. The profile then falls back to
                // PERFIL1, so a non-null SOAP object always yields a non-null perfil.
                AppLog.e("VALOR PERFIL:" + Utils.translateSoapObject("PERFIL", soapObject) + " Err:" + ex.getMessage());
                perfil = Constant.PERFIL.PERFIL1;
            }
        }
    }


    public String getApellidoMaterno() {
        return apellidoMaterno;
    }


    public void setApellidoMaterno(String apellidoMaterno) {
        this.apellidoMaterno = apellidoMaterno;
    }

    public String getApellidoPaterno() {
        return apellidoPaterno;
    }

    public void setApellidoPaterno(String apellidoPaterno) {
        this.apellidoPaterno = apellidoPaterno;
    }

    public String getMsgid() {
        return msgid;
    }

    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }

    public String getNombreFantasia() {
        return nombreFantasia;
    }

    public void setNombreFantasia(String nombreFantasia) {
        this.nombreFantasia = nombreFantasia;
    }

    public String getNombrePersona() {
        return nombrePersona;
    }

    public void setNombrePersona(String nombrePersona) {
        this.nombrePersona = nombrePersona;
    }

    public String getNumeroDocumento() {
        return numeroDocumento;
    }

    public void setNumeroDocumento(String numeroDocumento) {
        this.numeroDocumento = numeroDocumento;
    }

    public String getNumeroPersona() {
        return numeroPersona;
    }

    public void setNumeroPersona(String numeroPersona) {
        this.numeroPersona = numeroPersona;
    }

    public Constant.PERFIL getPerfil() {
        return perfil;
    }

    public void setPerfil(Constant.PERFIL perfil) {
        this.perfil = perfil;
    }

    public String getTipoDocumento() {
        return tipoDocumento;
    }

    public void setTipoDocumento(String tipoDocumento) {
        this.tipoDocumento = tipoDocumento;
    }

    public String getTipoPersona() {
        return tipoPersona;
    }

    public void setTipoPersona(String tipoPersona) {
        this.tipoPersona = tipoPersona;
    }

    public String getSegmento() {
        return segmento;
    }
}

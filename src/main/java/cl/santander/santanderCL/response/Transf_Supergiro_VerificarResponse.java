/*
 * Holds the reply to verifying a supergiro. parse copies INFO into an Info object, and copies the
 * ESCALARES result, phone, email, message id, transaction id and code into strings.
 * getTipoNotificacion turns the code into a notification channel, and getNumeroTelefonoScreen
 * masks the phone for display. DatosSupergiros is not parsed; the caller attaches it with
 * setDatosSupergiros.
 */
package cl.santander.santanderCL.response;

import cl.santander.santanderCL.data.DatosSupergiros;
import cl.santander.santanderCL.data.response.Info;
import cl.santander.santanderCL.exceptions.ErrorParseException;
import cl.santander.santanderCL.utils.Constant;
import cl.santander.santanderCL.utils.Utils;

import org.ksoap2.serialization.SoapObject;

public class Transf_Supergiro_VerificarResponse implements ResponseBase{
	
	Info info;
	String msgid;
	String idtrx;
	String resultado;
	String numeroTelefono;
	String mail;
	String cod;
	DatosSupergiros datosSupergiros;
	
	public DatosSupergiros getDatosSupergiros() {
		return datosSupergiros;
	}

	public String getIdtrx() {
		return idtrx;
	}

	public Info getInfo() {
		return info;
	}

	public String getMail() {
		return mail;
	}

	public String getMsgid() {
		return msgid;
	}

	public String getNumeroTelefono() {
		return numeroTelefono;
	}

	public String getNumeroTelefonoScreen() {
		return Utils.enmascararTelefono(numeroTelefono);
	}

	public String getResultado() {
		return resultado;
	}

	/**
	 * Maps cod by exact match: "000" gives SMS and "001" gives EMAIL. Null or any other value,
	 * such as "002" or " 000", stays SIN_TIPO.
	 */
	public Constant.TIPO_DE_NOTIFICACION getTipoNotificacion(){
		Constant.TIPO_DE_NOTIFICACION tipo = Constant.TIPO_DE_NOTIFICACION.SIN_TIPO;
		if(cod != null){
			if (cod.equals("000")){
				tipo = Constant.TIPO_DE_NOTIFICACION.SMS;
			}else{
				if (cod.equals("001")){
					tipo = Constant.TIPO_DE_NOTIFICACION.EMAIL;
				}
			}
		}
		return tipo;
	}
	
	@Override
	public void parse(SoapObject jsonEntrada) throws ErrorParseException	{
		if (jsonEntrada != null) {
			Object obj = null;
	
			obj = jsonEntrada.getProperty("OUTPUT");
			// OUTPUT is cast without a type check, so whenever it is present it must be a
			// SoapObject.
			if(obj != null) 
			{
				Object objInfo = ((SoapObject) obj).getProperty("INFO");
				if(objInfo != null){
					info = new Info((SoapObject) objInfo);
				}
	
				Object objEscalares = ((SoapObject) obj).getProperty("ESCALARES");
				if(objEscalares != null){
					resultado = Utils.translateSoapObject("RESULTADO", (SoapObject)objEscalares);
					numeroTelefono = Utils.translateSoapObject("NUMCEL", (SoapObject)objEscalares);
					mail = Utils.translateSoapObject("EMAIL", (SoapObject)objEscalares);
					msgid = Utils.translateSoapObject("MSGID", (SoapObject) objEscalares);
					idtrx = Utils.translateSoapObject("IDTRX", (SoapObject) objEscalares);
					// cod is the value getTipoNotificacion reads.
					cod = Utils.translateSoapObject("COD", (SoapObject) objEscalares);
				}
			}	
		}
	}	

	public void setDatosSupergiros(DatosSupergiros datosSupergiros) {
		this.datosSupergiros = datosSupergiros;
	}
}

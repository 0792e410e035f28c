/*
 * Parses the reply to validating a transfer with the super key: parse fills Info and the
 * transaction number, phone, OTP transaction id, OTP code and message id. peditOTP uses the
 * transaction number to decide whether an OTP step follows. getTipoNotificacion picks SMS or email
 * from the OTP code, and getNumeroTelefonoScreen masks the phone for display.
 */
package cl.santander.santanderCL.response;

import cl.santander.santanderCL.data.response.Info;
import cl.santander.santanderCL.exceptions.ErrorParseException;
import cl.santander.santanderCL.utils.Constant;
import cl.santander.santanderCL.utils.Utils;

import org.ksoap2.serialization.SoapObject;

public class Transf_Terceros_Valida_SuperClaveResponse implements ResponseBase{
	
	Info info;
	String numeroTransacion;
	String numeroTelefono;
	String otpIdtrx;
	String otpCodotp;
	String msgid;
	
	public Info getInfo() {
		return info;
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

	public String getNumeroTransacion() {
		return numeroTransacion;
	}

	public String getOtpCodotp() {
		return otpCodotp;
	}

	public String getOtpIdtrx() {
		return otpIdtrx;
	}

	/**
	 * Uses the same mapping as the supergiro verification response but reads otpCodotp: "000" is
	 * SMS, "001" is EMAIL, and null or anything else is SIN_TIPO.
	 */
	public Constant.TIPO_DE_NOTIFICACION getTipoNotificacion(){
		Constant.TIPO_DE_NOTIFICACION tipo = Constant.TIPO_DE_NOTIFICACION.SIN_TIPO;
		if(otpCodotp != null){
			if (otpCodotp.equals("000")){
				tipo = Constant.TIPO_DE_NOTIFICACION.SMS;
			}else{
				if (otpCodotp.equals("001")){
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
			if((obj != null) && (obj instanceof SoapObject)) 
			{
				Object objInfo = ((SoapObject) obj).getProperty("INFO");
				if(objInfo != null){
					info = new Info((SoapObject) objInfo);
				}
	
				Object objEscalares = ((SoapObject) obj).getProperty("ESCALARES");
				if(objEscalares != null){
					numeroTransacion = Utils.translateSoapObject("NUMERO-TRANSACCION", (SoapObject)objEscalares);
					numeroTelefono = Utils.translateSoapObject("NRO_CELULAR", (SoapObject)objEscalares);
					otpIdtrx = Utils.translateSoapObject("OTP-IDTRX", (SoapObject)objEscalares);
					otpCodotp = Utils.translateSoapObject("OTP-CODOTP", (SoapObject)objEscalares);
					msgid = Utils.translateSoapObject("MSGID", (SoapObject)objEscalares);
				}
			}
		}
	}
	
	// Se pide OTP cuando no vino numero de transaccion
	public boolean peditOTP(){
		// Null and CADENAVACIA both count as missing and return true. Any other value, even
		// whitespace, returns false, so this is meaningful only after parse.
		if (((numeroTransacion == null) || (numeroTransacion.equals(Constant.CADENAVACIA)))){
			return true;
		}else{
			return false;
		}
	}
	
}

/*
 * Parses the reply to verifying a third-party transfer. From ESCALARES, parse fills the three
 * challenge coordinates, the client and recipient names, the recipient product, email, card number
 * and message id; INFO goes into an Info object. The coordinates come from one semicolon-separated
 * MATRIZDESAFIO value and are set only when it splits into exactly three parts.
 */
package cl.santander.santanderCL.response;

import cl.santander.santanderCL.data.response.Info;
import cl.santander.santanderCL.exceptions.ErrorParseException;
import cl.santander.santanderCL.utils.Utils;

import org.ksoap2.serialization.SoapObject;

public class Transf_Terceros_VerificaResponse implements ResponseBase{
	
	Info info;
	String coordenada1;
	String coordenada2;
	String coordenada3;
	String nombreCliente;
	String nombreDestinatario;
	String productoDestinatario;
	String email;
	String numeroTarjeta;
	String msgid;
	
	
	
	
	public String getCoordenada1() {
		return coordenada1;
	}


	public String getCoordenada2() {
		return coordenada2;
	}


	public String getCoordenada3() {
		return coordenada3;
	}


	public String getEmail() {
		return email;
	}


	public Info getInfo() {
		return info;
	}


	public String getMsgid() {
		return msgid;
	}


	public String getNombreCliente() {
		return nombreCliente;
	}


	public String getNombreDestinatario() {
		return nombreDestinatario;
	}


	public String getNumeroTarjeta() {
		return numeroTarjeta;
	}


	public String getProductoDestinatario() {
		return productoDestinatario;
	}


	/**
	 * The OUTPUT type check skips every field when OUTPUT is absent or not a SoapObject. When only
	 * some sections are present, only their own fields are filled.
	 */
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
					// split runs on the raw result, so MATRIZDESAFIO must yield a non-null string.
					// For example, "X;Y;Z" fills all three coordinates, while "X;Y" leaves them
					// unchanged.
					String[] matrizDesafioList = Utils.translateSoapObject("MATRIZDESAFIO", (SoapObject)objEscalares).split(";");
					if((matrizDesafioList != null) && (matrizDesafioList.length == 3))
					{
						coordenada1 = matrizDesafioList[0];
						coordenada2 = matrizDesafioList[1];
						coordenada3 = matrizDesafioList[2];
					}
					nombreCliente = Utils.translateSoapObject("NOMBRE-CLIENTE", (SoapObject)objEscalares);
					nombreDestinatario = Utils.translateSoapObject("NOMBRE-DESTINATARIO-MB", (SoapObject)objEscalares);
					productoDestinatario = Utils.translateSoapObject("PRODUCTO-CUENTA-DESTINATARIO", (SoapObject)objEscalares);
					email = Utils.translateSoapObject("E-MAIL", (SoapObject)objEscalares);
					numeroTarjeta = Utils.translateSoapObject("NUMEROTARJETA", (SoapObject)objEscalares);
					msgid = Utils.translateSoapObject("MSGID", (SoapObject)objEscalares);
				}
				
			}	
		}
	}	
}

/*
 * Holds the data returned when a supergiro transfer is entered, read from a SOAP reply by parse
 * and shown through getters. parse walks OUTPUT, copies INFO into an Info object and ESCALARES
 * into string fields, and splits the challenge matrix into three coordinates. The origin and
 * destination RUTs are not in the reply, so the caller must set them with the setters. The Screen
 * getters format the amount and both RUTs for display.
 */
package cl.santander.santanderCL.response;

import cl.santander.santanderCL.data.response.Info;
import cl.santander.santanderCL.exceptions.ErrorParseException;
import cl.santander.santanderCL.utils.Constant;
import cl.santander.santanderCL.utils.Utils;

import org.ksoap2.serialization.SoapObject;

public class Transf_Supergiro_IngresoResponse implements ResponseBase{
	
	Info info;
	String numeroTarjeta;
	String coordenada1;
	String coordenada2;
	String coordenada3;
	String segmento;
	String nombrePersona;
	String tipoCuenta;
	String cuenta;
	String banco;
	String monto;
	//No viene en el response, se asigna con setRutOrigen
	String rutOrigen;
	//No viene en el response, se asigna con setRutDestino
	String rutDestino;
	
	//GETS y SETS
	
	public String getBanco() {
		return banco;
	}

	public String getCoordenada1() {
		return coordenada1;
	}

	public String getCoordenada2() {
		return coordenada2;
	}

	
	public String getCoordenada3() {
		return coordenada3;
	}

	public String getCuenta() {
		return cuenta;
	}

	
	public Info getInfo() {
		return info;
	}

	
	public String getMonto() {
		return monto;
	}
	
	public String getMontoScreen() {
		// Formats the amount with the currency constant and 0 as the last argument, where the
		// new-balance getter of the realizar response passes 2.
		return Utils.parseImporte(monto, Constant.DIVISA, 0);
	}

	
	public String getNombrePersona() {
		return nombrePersona;
	}

	
	public String getNumeroTarjeta() {
		return numeroTarjeta;
	}

	
	public String getRutDestino() {
		return rutDestino;
	}

	
	public String getRutDestinoScreen() {
		// Any exception from parseRUT falls back to the stored text, which stays null until
		// setRutDestino is called.
		try{
			return Utils.parseRUT(rutDestino);
		}catch (Exception e) {
			return rutDestino;
		}
	}

	
	public String getRutOrigen() {
		return rutOrigen;
	}

	
	public String getRutOrigenScreen() {
		// Same fallback for the origin RUT, which only setRutOrigen fills.
		try{
			return Utils.parseRUT(rutOrigen);
		}catch (Exception e) {
			return rutOrigen;
		}
	}

	
	public String getSegmento() {
		return segmento;
	}

	public String getTipoCuenta() {
		return tipoCuenta;
	}

	/**
	 * Fields whose section is missing keep their previous values, because nothing is cleared
	 * before parsing.
	 */
	@Override
	public void parse(SoapObject jsonEntrada) throws ErrorParseException	{
		if (jsonEntrada != null) {
			Object obj = null;
	
			obj = jsonEntrada.getProperty("OUTPUT");
			if (obj != null) {
				Object objInfo = ((SoapObject) obj).getProperty("INFO");
				if(objInfo != null){
					info = new Info((SoapObject) objInfo);
				}
				Object objEscalares = ((SoapObject) obj).getProperty("ESCALARES");
				if(objEscalares != null){
					numeroTarjeta = Utils.translateSoapObject("NUMEROTARJETA", (SoapObject) objEscalares);
					String temporal = Utils.translateSoapObject("MATRIZDESAFIO", (SoapObject) objEscalares);
					// temporal must be non-null for split to run. The parts are kept only when
					// there are exactly three: "A;B;C" gives coordinates A, B and C, while "A;B"
					// or "A;B;C;D" leaves all three coordinates unchanged.
					String[] matrizDesafioList = temporal.split(";");
					if((matrizDesafioList != null) && (matrizDesafioList.length==3)){
						coordenada1 = matrizDesafioList[0];
						coordenada2 = matrizDesafioList[1];
						coordenada3 = matrizDesafioList[2];
					}
					segmento = Utils.translateSoapObject("SEGMENTO", (SoapObject) objEscalares);
					nombrePersona = Utils.translateSoapObject("NOMPERSONA", (SoapObject) objEscalares);
					tipoCuenta = Utils.translateSoapObject("TIPOCUENTA", (SoapObject) objEscalares);
					cuenta = Utils.translateSoapObject("CUENTA", (SoapObject) objEscalares);
					banco = Utils.translateSoapObject("BANCO", (SoapObject) objEscalares);
					monto = Utils.translateSoapObject("MONTO", (SoapObject) objEscalares);
				}
			}
		}
	}

	public void setRutDestino(String rutDestino) {
		this.rutDestino = rutDestino;
	}

	public void setRutOrigen(String rutOrigen) {
		this.rutOrigen = rutOrigen;
	}
}

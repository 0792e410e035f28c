package cl.santander.santanderCL.data.response;

import cl.santander.santanderCL.utils.Constant;
import cl.santander.santanderCL.utils.Utils;

import java.io.Serializable;

import org.ksoap2.serialization.SoapObject;

/**
 * Clase generica que modela la información de los documentos (cheques o boletas) asociados a un movimiento.
 */

@SuppressWarnings("serial")
public class ItemChequeAsociado implements Serializable {
	
	
	String fecha;
	String montoDocumento;
	String serieDocumento;
	String cuenta;
	String banco;
	String tipoDocto;
	Constant.TIPO_DOCUMENTO tipo;
	boolean btieneImagen;
	String tipoDoctoScreen;
	
	
	/**
	 * Starts every text field as an empty string and the type as BOLETA, while btieneImagen stays
	 * false.
	 */
	public ItemChequeAsociado(){
		fecha="";
		montoDocumento="";
		serieDocumento="";
		cuenta="";
		banco="";
		tipoDocto="";
		tipo=Constant.TIPO_DOCUMENTO.BOLETA;
		tipoDoctoScreen="";
	}
	/**
	 * Construye el item a partir del "SoapObject" de la respuesta del servicio.
	 * @param sobj nodo con los datos del documento.
	 */
	public ItemChequeAsociado(SoapObject sobj){
		
		// With a null node every field stays null, tipo included, unlike the no-argument
		// constructor.
		if(sobj != null){
			fecha=Utils.translateSoapObject("FECHAMOVTO", sobj);
			// A date that fails to convert from yyyy-MM-dd is shown as "-". A null or empty date
			// is kept as received.
			try {
				if(fecha!=null && !fecha.equals(""))fecha=Utils.parseFecha(fecha, "yyyy-MM-dd", "dd/MM/yyyy");
			} catch (Exception e) {
				fecha="-";
			}	
			montoDocumento=Utils.translateSoapObject("MONTODOCUM", sobj);
			serieDocumento=Utils.translateSoapObject("SERIEDOCUM", sobj);
			cuenta=Utils.translateSoapObject("CUENTACORRIENTE", sobj);
			banco=Utils.translateSoapObject("DESCRIPCIONBANCO", sobj);
			tipoDocto=Utils.translateSoapObject("TIPODOCTO", sobj);
			// Codes outside the cases below, and non-numeric codes, keep SIN_TIPO with
			// tipoDoctoScreen null and no image.
			tipo=Constant.TIPO_DOCUMENTO.SIN_TIPO;
			if(tipoDocto!=null){
			try {
			// Only the listed codes set the screen label, the type and the image flag. Cheques are
			// the only documents marked as having an image.
			switch(Integer.parseInt(tipoDocto)){
			case 6 :
			case 9 :
			case 30 :
			case 31 :
			case 33 :
				tipoDoctoScreen="Boleta Depósito";
				tipo=Constant.TIPO_DOCUMENTO.BOLETA;
				btieneImagen=false;
				break;
			case 1 :
			case 2 :
			case 3 :
			case 4 :
			case 11 :
				tipoDoctoScreen="Cheque";
				tipo=Constant.TIPO_DOCUMENTO.CHEQUE;
				btieneImagen=true;
				break;
			
			}
			} catch (Exception e) {
				tipo=Constant.TIPO_DOCUMENTO.SIN_TIPO;
			}
			}
		}
	}
	
	


	/**
	 * Retorna la descripcion del banco del documento.
	 * @return banco descripcion del banco.
	 */
	public String getBanco() {
		return banco;
	}
	
	/**
	 * Retorna el numero de cuenta corriente del documento.
	 * @return cuenta numero de cuenta.
	 */
	public String getCuenta() {
		return cuenta;
	}
	
	/**
	 * Retorna el numero de cuenta con un formato especifico.
	 * @return cuenta con un formato especifico.
	 */
	public String getCuentaScreen() {
		// Formats the raw account on each call and leaves the stored value unchanged.
		return Utils.parseNumeroCuenta(cuenta);
	}
	
	/**
	 * Retorna la fecha del movimiento.
	 * @return fecha
	 */
	public String getFecha() {
		return fecha;
	}
	
	/**
	 * Retorna el monto del documento.
	 * @return montoDocumento Monto del documento.
	 */
	public String getMontoDocumento() {
		return montoDocumento;
	}

	/**
	 * Retorna el monto del documento con un formato especifico.
	 * @return montoDocumento Monto del documento con un formato especifico.
	 */
	public String getMontoDocumentoScreen() {
		// Formats the amount on each call with two decimals and Constant.DIVISA.
		return Utils.parseImporte(montoDocumento, Constant.DIVISA, 2);
	}
	
	/**
	 * Retorna la serieDocumento (Numero).
	 * @return serieDocumento (Numero).
	 */
	public String getSerieDocumento() {
		return serieDocumento;
	}

	/**
	 * Retorna el tipo de documento.
	 * @return tipo.
	 */
	public Constant.TIPO_DOCUMENTO getTipo() {
		return tipo;
	}
	/**
	 * Retorna el codigo que representa el tipo de documento.
	 * @return tipoDocumento.
	 */
	public String getTipoDocto() {
		return tipoDocto;
	}

	/**
	 * Retorna el un String que representa el tipo de documento (usado en pantalla).
	 * @return tipoDocumento.
	 */
	public String getTipoDoctoScreen() {
		return tipoDoctoScreen;
	}

	
	
	/**
	 * Setea la descripcion del banco.
	 * @param banco
	 */
	public void setBanco(String banco) {
		this.banco = banco;
	}

	/**
	 * Setea el numero de cuenta.
	 * @param accnumo cuenta
	 */
	public void setCuenta(String accnumo) {
		this.cuenta = accnumo;
	}


	public void setFecha(String fecha) {
		this.fecha = fecha;
	}

	public void setMontoDocumento(String montoDocumento) {
		this.montoDocumento = montoDocumento;
	}
	public void setSerieDocumento(String serieDocumento) {
		this.serieDocumento = serieDocumento;
	}

	public void setTipo(Constant.TIPO_DOCUMENTO tipo) {
		this.tipo = tipo;
	}
	
	public void setTipoDocto(String tipoDocto) {
		this.tipoDocto = tipoDocto;
	}
	
	public void setTipoDoctoScreen(String tipoDoctoScreen) {
		this.tipoDoctoScreen = tipoDoctoScreen;
	}


	/**
	 * True only for codes mapped to CHEQUE by the SoapObject constructor. setTipo does not change
	 * it.
	 */
	public boolean tieneImagen() {
		return btieneImagen;
	}

	
	
}

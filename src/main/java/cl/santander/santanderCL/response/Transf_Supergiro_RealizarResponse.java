/*
 * Holds the result of completing a supergiro transfer. parse fills the Info block and the new
 * balance, code and transfer key from the reply, while the caller supplies account, account type,
 * amount and destination RUT through the setters. parse reads OUTPUT only when it is a SoapObject,
 * and leaves fields untouched when their section is absent.
 */
package cl.santander.santanderCL.response;

import cl.santander.santanderCL.data.response.Info;
import cl.santander.santanderCL.exceptions.ErrorParseException;
import cl.santander.santanderCL.utils.Constant;
import cl.santander.santanderCL.utils.Utils;

import org.ksoap2.serialization.SoapObject;

public class Transf_Supergiro_RealizarResponse implements ResponseBase{
	
	Info info;
	String nuevoSaldo;
	String cod;
	String claveTransf;
	//No viene en el response, se asigna con setCuenta
	String cuenta;
	//No viene en el response, se asigna con setTipoCuenta
	String tipoCuenta;
	//No viene en el response, se asigna con setMonto
	String monto;
	//No viene en el response, se asigna con setRutDestino
	String rutDestino;
	String telefono;
	
	public String getClaveTransf() {
		return claveTransf;
	}
	
	public String getCod() {
		return cod;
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
	
	public String getNuevoSaldo() {
		return nuevoSaldo;
	}
	
	public String getNuevoSaldoScreen() {
		// Formats the new balance with the currency constant and 2 as the last argument, where the
		// entered-amount getter of the ingreso response passes 0.
		return Utils.parseImporte(nuevoSaldo, Constant.DIVISA, 2);
	}
	
	public String getRutDestino() {
		return rutDestino;
	}
	
	public String getTipoCuenta() {
		return tipoCuenta;
	}
	
	@Override
	public void parse(SoapObject jsonEntrada) throws ErrorParseException	{
		if (jsonEntrada != null) {
			Object obj = null;
	
			obj = jsonEntrada.getProperty("OUTPUT");
			// With the instanceof test, an OUTPUT of another type is skipped rather than cast.
			// instanceof is already false for null.
			if((obj != null) && (obj instanceof SoapObject)) 
			{
				Object objInfo = ((SoapObject) obj).getProperty("INFO");
				if(objInfo != null){
					info = new Info((SoapObject) objInfo);
				}
	
				Object objEscalares = ((SoapObject) obj).getProperty("ESCALARES");
				if(objEscalares != null){
					nuevoSaldo = Utils.translateSoapObject("NUEVO_SALDO", (SoapObject) objEscalares);
					cod = Utils.translateSoapObject("COD", (SoapObject) objEscalares);
					claveTransf = Utils.translateSoapObject("CLAVE_TRANSFER", (SoapObject) objEscalares);
				}
			}	
		}
	}	

	public void setCuenta(String cuenta) {
		this.cuenta = cuenta;
	}

	public void setMonto(String monto) {
		this.monto = monto;
	}

	public void setRutDestino(String rutDestino) {
		this.rutDestino = rutDestino;
	}

	public void setTipoCuenta(String tipoCuenta) {
		this.tipoCuenta = tipoCuenta;
	}

}

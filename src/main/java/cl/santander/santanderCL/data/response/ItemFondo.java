package cl.santander.santanderCL.data.response;

import cl.santander.santanderCL.utils.Constant;
import cl.santander.santanderCL.utils.Utils;

import java.io.Serializable;

import org.ksoap2.serialization.SoapObject;

/**
 * Clase generica que modela la información de un fondo con su moneda y saldo.
 */

@SuppressWarnings("serial")
public class ItemFondo implements Serializable {
	
	
	String glosaFondo;
	String moneda;
	String saldo;
	String simboloMoneda;
	

	/**
	 * Construye el item a partir del "SoapObject" de la respuesta del servicio.
	 * @param sobj nodo con los datos del fondo.
	 */
	public ItemFondo(SoapObject sobj){
		
		if(sobj != null){
			glosaFondo = Utils.translateSoapObject("GLOSAFONDO", sobj);
			// Only "$", "DO" and "EU" are mapped. Any other code is kept as the symbol, and moneda
			// stays null.
			simboloMoneda = Utils.translateSoapObject("MONEDA", sobj);
			if(simboloMoneda!=null){
				if(simboloMoneda.equals("$")){
					simboloMoneda =Constant.DIVISA;
					moneda = "Pesos";
				}else if(simboloMoneda.equals("DO")){
					moneda = "Dólares";
					simboloMoneda="USD";
				}else if(simboloMoneda.equals("EU")){
					moneda = "Euros";
					simboloMoneda="EUR";
				}
			}
			try {
				saldo = Utils.translateSoapObject("SALDO", sobj);
				if(saldo!=null && !saldo.equals(Constant.CADENAVACIA)){
					// Dots are removed before formatting. After construction saldo holds the
					// formatted text with two decimals, not the raw value. A formatting failure
					// leaves "-".
					saldo=saldo.replace(".", "");
					saldo = Utils.parseImporte(saldo, simboloMoneda, 2);
				}
			} catch (Exception e) {
				saldo="-";
			}		
		}
	}
	
	


	/**
	 * Retorna la glosa del fondo.
	 * @return glosaFondo glosa del fondo.
	 */
	public String getGlosaFondo() {
		return glosaFondo;
	}
	
	public String getMoneda() {
		return moneda;
	}

	public String getSaldo() {
		return saldo;
	}

	
}

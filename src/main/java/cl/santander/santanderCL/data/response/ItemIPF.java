/*
 * Holds one deposit operation read from a SOAP node, with its operation number, deposit number,
 * type description and whether it can be collected.
 */
package cl.santander.santanderCL.data.response;

import cl.santander.santanderCL.utils.Utils;

import java.io.Serializable;

import org.ksoap2.serialization.SoapObject;

@SuppressWarnings("serial")
public class ItemIPF implements Serializable { 
	
	String numeroOperacion;
	String numeroDeposito;
	String descripcion;
	boolean cobrable;
	
	
	public ItemIPF(SoapObject sobj){
		if(sobj != null){
			String condCobrable = Utils.translateSoapObject("COBRABLE", sobj);
			// Only the exact text "SI" makes the item collectable; a null value leaves the default
			// false.
			if(condCobrable!=null)cobrable = condCobrable.equals("SI");
			numeroDeposito = Utils.translateSoapObject("NUMERO_DEPOSITO", sobj);
			descripcion= Utils.translateSoapObject("DESCRIPCION_TIPO_DEPOSITO", sobj);
			numeroOperacion = Utils.translateSoapObject("NUMERO_OPERACION", sobj);
		}

	}
	
	public String getDescripcion() {
		return descripcion;
	}

	public String getNumeroDeposito() {
		return numeroDeposito;
	}

	public String getNumeroOperacion() {
		return numeroOperacion;
	}

	public boolean isCobrable() {
		return cobrable;
	}

	
}

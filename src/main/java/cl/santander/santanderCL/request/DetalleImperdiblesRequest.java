/*
 * Carries two string values, idComercio and ratio, as indexed properties 0 and 1 for ksoap2-style
 * serialization. getPropertyInfo gives each one a string type and the same name it has as a field.
 */
package cl.santander.santanderCL.request;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;

public class DetalleImperdiblesRequest extends RequestBase {

	//--------------------------------------------------
	//Parametros
	//--------------------------------------------------
	String idComercio, ratio;

	//--------------------------------------------------
	//Constructor
	//--------------------------------------------------
	public DetalleImperdiblesRequest() {}

	/**
	 * Both values can also be set later through the setters. The no-argument constructor leaves
	 * both null.
	 */
	public DetalleImperdiblesRequest(String idComercio, String ratio) {
		this.idComercio = idComercio;
		this.ratio = ratio;
	}

	public String getIdComercio() {
		return idComercio;
	}

	public Object getProperty(int pos) {
		switch (pos) {
			case 0:
				return this.idComercio;
			case 1:
				return this.ratio;
		}
		// Positions outside 0 and 1 yield null.
		return null;
	}


	public String getRatio() {
		return ratio;
	}

	public int getPropertyCount() {
		return 2;
	}

	public void getPropertyInfo(int pos, Hashtable hashtable, PropertyInfo info) {
		// There is no default branch, so an index past 1 leaves info unchanged.
		switch (pos) {
			case 0:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "idComercio";
				break;
			case 1:
				info.type = PropertyInfo.STRING_CLASS;
				info.name = "ratio";
				break;
		}
	}

	public void setIdComercio(String idComercio) {
		this.idComercio = idComercio;
	}

	public void setRatio(String ratio) {
		this.ratio = ratio;
	}
}

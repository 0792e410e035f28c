/*
 * Exposes one InputIndicadoresEconomicos, kept in a private field, as property 0 named INPUT of
 * object type. It follows the count, info and value methods that ksoap2 serialization reads.
 */
package cl.santander.santanderCL.request;

import cl.santander.santanderCL.data.request.InputIndicadoresEconomicos;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;

public class IndicadoresEconomicosRequest extends RequestBase {

	//--------------------------------------------------
	//Parametros
	//--------------------------------------------------
	private InputIndicadoresEconomicos input;

	public InputIndicadoresEconomicos getInput() {
		return input;
	}

	public Object getProperty(int pos) {
		final Object obj = null;

		// Index 0 returns the field even while it is still null. Other indexes reach the null
		// below.
		switch (pos) {
			case 0:
				return input;
		}

		return obj;
	}

	public int getPropertyCount() {
		return 1;
	}

	public void getPropertyInfo(int pos, Hashtable hashtable, PropertyInfo info) {
		switch (pos) {
			case 0:
				info.type = PropertyInfo.OBJECT_CLASS;
				info.name = "INPUT";
				break;
			default:
				break;
		}
	}

	public void setInput(InputIndicadoresEconomicos input) {
		this.input = input;
	}
}

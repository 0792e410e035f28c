/*
 * Exposes an InputInversion_DepositoAPlazoIniciar as the one object-typed property, INPUT, of this
 * request. getPropertyCount, getPropertyInfo and getProperty must agree on index 0 so that the
 * name and the value pair up.
 */
package cl.santander.santanderCL.request;

import cl.santander.santanderCL.data.request.InputInversion_DepositoAPlazoIniciar;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;

public class Inversion_DepositoAPlazoIniciarRequest extends RequestBase {

	//--------------------------------------------------
	//Parametros
	//--------------------------------------------------
	private InputInversion_DepositoAPlazoIniciar input;

	public InputInversion_DepositoAPlazoIniciar getInput() {
		return input;
	}

	public Object getProperty(int pos) {
		// Any index except 0 ends here and yields null.
		final Object obj = null;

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

	public void setInput(InputInversion_DepositoAPlazoIniciar input) {
		this.input = input;
	}
}

/*
 * Sends an InputInversion_DepositoAPlazoConfirmar as a single ksoap2-style property named INPUT at
 * index 0, with a property count of 1.
 */
package cl.santander.santanderCL.request;

import cl.santander.santanderCL.data.request.InputInversion_DepositoAPlazoConfirmar;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;

public class Inversion_DepositoAPlazoConfirmarRequest extends RequestBase {

	/**
	 * Package-private and null until setInput runs. getProperty(0) hands it out as is.
	 */
	InputInversion_DepositoAPlazoConfirmar input;

	public InputInversion_DepositoAPlazoConfirmar getInput() {
		return input;
	}

	public Object getProperty(int pos) {
		// Fallback for any position but 0.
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

	public void setInput(InputInversion_DepositoAPlazoConfirmar input) {
		this.input = input;
	}
	
}

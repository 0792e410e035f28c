/*
 * Wraps an InputInversion_DepositoAPlazoSimular as property 0, named INPUT and typed as an object.
 * It uses the indexed-property shape that ksoap2 serialization reads: the count first, then the
 * name and type, then the value.
 */
package cl.santander.santanderCL.request;

import cl.santander.santanderCL.data.request.InputInversion_DepositoAPlazoSimular;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;

public class Inversion_DepositoAPlazoSimularRequest extends RequestBase {

	//--------------------------------------------------
	//Parametros
	//--------------------------------------------------
	private InputInversion_DepositoAPlazoSimular input;

	public InputInversion_DepositoAPlazoSimular getInput() {
		return input;
	}

	public Object getProperty(int pos) {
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

	/**
	 * Replaces the object returned at index 0; before any call it is null.
	 */
	public void setInput(InputInversion_DepositoAPlazoSimular input) {
		this.input = input;
	}
}

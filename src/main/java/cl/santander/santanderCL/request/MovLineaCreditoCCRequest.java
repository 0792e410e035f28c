/*
 * Wraps an InputConsultaMvtoDepoDocCta as the one property of this request. It is described at
 * index 0 as INPUT with object type, and getProperty returns it from there.
 */
package cl.santander.santanderCL.request;

import cl.santander.santanderCL.data.request.InputConsultaMvtoDepoDocCta;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;

public class MovLineaCreditoCCRequest extends RequestBase {

	//--------------------------------------------------
	//Parametros
	//--------------------------------------------------
	private InputConsultaMvtoDepoDocCta input;

	public InputConsultaMvtoDepoDocCta getInput() {
		return input;
	}

	public Object getProperty(int pos) {
		// Indexes other than 0 fall through to this null.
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
	 * Before this call the field is null, and index 0 returns that null.
	 */
	public void setInput(InputConsultaMvtoDepoDocCta input) {
		this.input = input;
	}



}

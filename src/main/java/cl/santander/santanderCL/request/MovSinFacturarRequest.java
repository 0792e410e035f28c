/*
 * Presents an InputMovSinFacturar as property 0, named INPUT and typed as an object. The count of
 * 1 means no other index is described.
 */
package cl.santander.santanderCL.request;

import cl.santander.santanderCL.data.request.InputMovSinFacturar;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;

public class MovSinFacturarRequest extends RequestBase {

	//--------------------------------------------------
	//Parametros
	//--------------------------------------------------
	private InputMovSinFacturar input;

	public InputMovSinFacturar getInput() {
		return input;
	}

	public Object getProperty(int pos) {
		// Any position but 0 returns this null.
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

	/**
	 * The hashtable is ignored, and the default case leaves info as passed.
	 */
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

	public void setInput(InputMovSinFacturar input) {
		this.input = input;
	}


}

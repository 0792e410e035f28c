/*
 * Holds one InputCruceProductoOnline as the single ksoap2 property of a request, serialized as an
 * object-typed element named INPUT. The field is null until setInput assigns it.
 */
package cl.santander.santanderCL.request;

import cl.santander.santanderCL.data.request.InputCruceProductoOnline;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;

public class CruceProductoOnlineRequest extends RequestBase  {
	private InputCruceProductoOnline input;

	public Object getProperty(int paramInt) {
		// Index 0 returns the input; other indexes return null.
		switch (paramInt) {
		case 0:
			return this.input;
		}
		return null;
	}

	public int getPropertyCount() {
		return 1;
	}

	public void getPropertyInfo(int paramInt, Hashtable paramHashtable,
			PropertyInfo paramPropertyInfo) {
		// Other indexes leave the supplied PropertyInfo unchanged.
		switch (paramInt) {
		case 0:
			paramPropertyInfo.type = PropertyInfo.OBJECT_CLASS;
			paramPropertyInfo.name = "INPUT";
			return;
		}
	}

	public InputCruceProductoOnline getInput() {
		return input;
	}
	
	public void setInput(InputCruceProductoOnline paramInputInputCruceProductoOnline) {
			this.input = paramInputInputCruceProductoOnline;
	}
}

/*
 * Exposes one InputCobro_DepositoAPlazoInicio as the only ksoap2 property of a request, serialized
 * as an object-typed element named INPUT. The field is null until setInput assigns it.
 */
package cl.santander.santanderCL.request;

import cl.santander.santanderCL.data.request.InputCobro_DepositoAPlazoInicio;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;

public class Cobro_DepositoAPlazoInicioRequest extends RequestBase {
	private InputCobro_DepositoAPlazoInicio input;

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

	public void getPropertyInfo(int paramInt, Hashtable paramHashtable, PropertyInfo paramPropertyInfo) {
		// Indexes other than 0 change nothing in the PropertyInfo.
		switch (paramInt) {
		case 0:
			paramPropertyInfo.type = PropertyInfo.OBJECT_CLASS;
			paramPropertyInfo.name = "INPUT";
			return;
		}
	}

	public InputCobro_DepositoAPlazoInicio getInput() {
		return input;
	}

	public void setInput(InputCobro_DepositoAPlazoInicio paramObject) {
			this.input = paramObject;
	}
	
}

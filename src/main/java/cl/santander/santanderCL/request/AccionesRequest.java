/*
 * Wraps one InputAcciones as the single ksoap2 property of a request, serialized as an
 * object-typed element named INPUT. The field stays null until setInput assigns it.
 */
package cl.santander.santanderCL.request;

import cl.santander.santanderCL.data.request.InputAcciones;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;

public class AccionesRequest extends RequestBase {
    InputAcciones input;

    @Override
	public Object getProperty(int paramInt) {
        // Index 0 yields the input; other indexes yield null.
        switch (paramInt) {
            case 0:
                return this.input;
        }
        return null;
    }

    @Override
	public int getPropertyCount() {
        // One property, so 0 is the only valid index.
        return 1;
    }

    @Override
	public void getPropertyInfo(int paramInt, Hashtable paramHashtable,
			PropertyInfo paramPropertyInfo) {
        switch (paramInt) {
            case 0:
                paramPropertyInfo.type = PropertyInfo.OBJECT_CLASS;
                paramPropertyInfo.name = "INPUT";
                return;
        }
    }

    public InputAcciones getInput() {
        return input;
    }

    public void setInput(InputAcciones paramInputAcciones) {
        this.input = paramInputAcciones;
    }

}

/*
 * Holds one InputAccionesCompraValida as the only ksoap2 property of a request, serialized as an
 * object-typed element named INPUT. The input is null until setInput runs.
 */
package cl.santander.santanderCL.request;

import cl.santander.santanderCL.data.request.InputAccionesCompraValida;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;

public class AccionesCompraValidaRequest extends RequestBase {
    private InputAccionesCompraValida input;

    @Override
	public Object getProperty(int paramInt) {
        // Returns the input for index 0 and null for every other index.
        switch (paramInt) {
            case 0:
                return this.input;
        }

        return null;
    }

    @Override
	public int getPropertyCount() {
        return 1;
    }

    @Override
	public void getPropertyInfo(int paramInt, Hashtable paramHashtable,
			PropertyInfo paramPropertyInfo) {
        // Only index 0 is described; any other index leaves the PropertyInfo as it was.
        switch (paramInt) {
            case 0:
                paramPropertyInfo.type = PropertyInfo.OBJECT_CLASS;
                paramPropertyInfo.name = "INPUT";
                return;
        }
    }

    public InputAccionesCompraValida getInput() {
        return input;
    }

    public void setInput(InputAccionesCompraValida paramInputAccionesMisAcciones) {
        this.input = paramInputAccionesMisAcciones;
    }

}

/*
 * Holds one InputAccionesVentaSolicitud as the sole ksoap2 property of a request, serialized as an
 * object-typed element named INPUT. It remains null until setInput is called.
 */
package cl.santander.santanderCL.request;

import cl.santander.santanderCL.data.request.InputAccionesVentaSolicitud;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;

public class AccionesVentaSolicitudRequest extends RequestBase {
    private InputAccionesVentaSolicitud input;

    @Override
	public Object getProperty(int paramInt) {
        // Only index 0 is mapped; any other index gives null.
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
        // Fills the PropertyInfo for index 0 only, as object type and name INPUT; other indexes
        // change nothing.
        switch (paramInt) {
            case 0:
                paramPropertyInfo.type = PropertyInfo.OBJECT_CLASS;
                paramPropertyInfo.name = "INPUT";
                return;
        }
    }

    public InputAccionesVentaSolicitud getInput() {
        return input;
    }

    public void setInput(InputAccionesVentaSolicitud paramInputAccionesMisAccionesSolicitud) {
        this.input = paramInputAccionesMisAccionesSolicitud;
    }

}

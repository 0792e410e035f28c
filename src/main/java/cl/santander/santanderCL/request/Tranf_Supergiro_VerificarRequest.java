/*
 * Exposes an InputTranf_Supergiro_Verificar as property 0, named INPUT and typed as an object,
 * overriding the supertype's count, info and value methods.
 */
package cl.santander.santanderCL.request;

import cl.santander.santanderCL.data.request.InputTranf_Supergiro_Verificar;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;

public class Tranf_Supergiro_VerificarRequest extends RequestBase
{
    /**
     * Package-private and null until setInput is called. getProperty(0) then hands it out as is.
     */
    InputTranf_Supergiro_Verificar input;

    public InputTranf_Supergiro_Verificar getInput() {
        return input;
    }

    @Override
    public Object getProperty(int pos)
    {
        // Null result for every position other than 0.
        final Object obj = null;

        switch (pos)
        {
            case 0:
                return input;
        }

        return obj;
    }

    @Override
    public int getPropertyCount()
    {
        return 1;
    }

    @Override
    public void getPropertyInfo(int pos, Hashtable hashtable, PropertyInfo info)
    {
        switch (pos)
        {
            case 0:
                info.type = PropertyInfo.OBJECT_CLASS;
                info.name = "INPUT";
                break;
            default:
                break;
        }
    }

    public void setInput(InputTranf_Supergiro_Verificar input) {
        this.input = input;
    }
}

/*
 * Wraps one InputTransf_Terceros_Verifica as a ksoap2 request body. The serializer reads a single
 * property, index 0, and writes it as an object element named INPUT. Until setInput is called,
 * that property is null.
 */
package cl.santander.santanderCL.request;

import cl.santander.santanderCL.data.request.InputTransf_Terceros_Verifica;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;

public class Transf_Terceros_VerificaRequest extends RequestBase
{
	InputTransf_Terceros_Verifica input;

	@Override
	public int getPropertyCount()
	{
		return 1;
	}

	@Override
	public Object getProperty(int index)
	{
		switch (index)
		{
			case 0:
			return input;
		}
		return null;
	}


	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info)
	{
		switch (index) 
		{
		case 0:
			info.type = PropertyInfo.OBJECT_CLASS;
			info.name = "INPUT";
			break;

		default:
			break;
		}

	}

	public InputTransf_Terceros_Verifica getInput()
	{
		return input;
	}

	public void setInput(InputTransf_Terceros_Verifica input)
	{
		this.input = input;
	}

}
